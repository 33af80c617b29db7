/*
 * Drives MainActivity under Robolectric against the local ApiServer fed from stubs/api-data.json,
 * covering the start load, search filtering, seasons, latest episodes, a failed request, the ad
 * flags and the settings screen. setUp starts a fresh server for each test. launch runs create,
 * start and resume, and launchAndLoad also waits for the first adapter.
 */
package com.teldenor.seriestv.activitys;

import static com.teldenor.seriestv.TestSupport.row;
import static com.teldenor.seriestv.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.teldenor.seriestv.R;
import com.teldenor.seriestv.TestSupport;
import com.teldenor.seriestv.adapters.EpisodeAdapter;
import com.teldenor.seriestv.adapters.SerieTemporadaAdapter;
import com.teldenor.seriestv.fragments.SettingsFragment;
import com.teldenor.seriestv.models.Episode;
import com.teldenor.seriestv.utils.InterstitialAdSense;
import com.teldenor.seriestv.utils.PreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ApiServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private ListView list;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Guarded because a failure inside launch would leave controller null.
        if (controller != null) {
            controller.destroy();
        }
        server.stop();
    }

    private void launch() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.listView);
    }

    private void launchAndLoad() throws Exception {
        launch();
        waitUntil(() -> list.getAdapter() != null);
    }

    @Test
    public void startListsTheCatalogueHidesTheProgressAndStoresTheSyncDate() throws Exception {
        launchAndLoad();
        // The data file holds three series, and each row shows only the title.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Dark Harbor", row(list, 0));
        assertEquals("The Long Road", row(list, 2));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The switch being true and a stored sync value show that start wrote the defaults and the
        // sync date.
        assertTrue(preferences.getBoolean("notificacao", false));
        assertNotNull(preferences.getString("editTextKey", null));
    }

    @Test
    public void typingFiltersTheShownListFromTheFullOne() throws Exception {
        launchAndLoad();
        EditText search = activity.findViewById(R.id.editTextPesquisa);
        // "da" keeps Dark Harbor and Guardians of Dawn but not The Long Road; both matches spell
        // it "Da", so the filter ignores case.
        search.setText("da");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Guardians of Dawn", row(list, 1));
        // Clearing the text brings back all three, so each filter runs against the full list, not
        // the last filtered one.
        search.setText("");
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void tappingASerieListsItsSeasons() throws Exception {
        launchAndLoad();
        // Row 0 is Dark Harbor, which has two seasons in the data.
        shadowOf(list).performItemClick(0);
        waitUntil(() -> list.getAdapter() instanceof SerieTemporadaAdapter);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Dark Harbor | 1 - season", row(list, 0));
        assertEquals("Dark Harbor | 2 - season", row(list, 1));
    }

    @Test
    public void theMenuListsTheLatestEpisodesAndATapOpensOne() throws Exception {
        launchAndLoad();
        shadowOf(activity).clickMenuItem(R.id.action_recentes);
        waitUntil(() -> list.getAdapter() instanceof EpisodeAdapter);
        assertEquals(5, list.getAdapter().getCount());
        // An episode row shows the title part, the serie, the language with the duration, and the
        // episode and season; row 4 has an empty title part.
        assertEquals(" Departure | The Long Road | Dubbed - 38:45 | episode - 1, 1 - season", row(list, 0));
        assertEquals(" High Water | Dark Harbor | Dubbed - 47:30 | episode - 1, 2 - season", row(list, 1));
        assertEquals(" | Dark Harbor | Dubbed - 42:10 | episode - 1, 1 - season", row(list, 4));
        // Row 4 is drawn into row 0's view, which checks that a recycled view's episode title is
        // cleared rather than kept.
        View recycled = list.getAdapter().getView(4, list.getAdapter().getView(0, null, list), list);
        assertEquals("", ((TextView) recycled.findViewById(R.id.txtTituloEpisode)).getText().toString());

        // The whole Episode object travels in the intent, with its full videoTitle intact.
        shadowOf(list).performItemClick(3);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(EpisodeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Dark Harbor - Leg - Fog", ((Episode) started.getSerializableExtra("episode")).getVideoTitle());
    }

    @Test
    public void aFailedRequestPostsNothingAndHidesTheProgress() throws Exception {
        // Stopped before launch, so every request fails; nothing is posted, no adapter is set, and
        // the progress bar must still hide.
        server.stop();
        launch();
        View progressBar = activity.findViewById(R.id.progressBar);
        waitUntil(() -> progressBar.getVisibility() == View.GONE);
        assertNull(list.getAdapter());
    }

    @Test
    public void pauseAndResumeSetTheAdFlags() throws Exception {
        launch();
        // Set to true first, so that resume's reset to false can be observed.
        InterstitialAdSense.setIsViewPlayer(true);
        controller.pause();
        assertFalse(InterstitialAdSense.isAppRunning);
        controller.resume();
        assertTrue(InterstitialAdSense.isAppRunning);
        assertFalse(InterstitialAdSense.isViewPlayer);
    }

    private SettingsFragment openSettings() {
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        // Fragment commits run later on the main looper; idling applies the commit before the
        // container is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container).getVisibility());
        return (SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * The three notification boxes always share one enabled state; the helper asserts that and
     * returns it.
     */
    private static boolean boxesEnabled(SettingsFragment settings) {
        boolean toque = settings.findPreference("notificacaoToque").isEnabled();
        assertEquals(toque, settings.findPreference("notificacaoVibrar").isEnabled());
        assertEquals(toque, settings.findPreference("notificacaoLed").isEnabled());
        return toque;
    }

    @Test
    public void theSettingsSwitchTogglesTheBoxesAndTheChoicePersists() throws Exception {
        launch();
        SettingsFragment settings = openSettings();
        assertTrue(boxesEnabled(settings));
        SwitchPreferenceCompat notificacao = (SwitchPreferenceCompat) settings.findPreference("notificacao");
        notificacao.performClick();
        assertFalse(boxesEnabled(settings));
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        assertFalse(preferences.getBoolean("notificacao", true));

        // Writing the defaults again must not overwrite the choice the user already stored.
        PreferenceUtils.setDefault(activity);
        // Back pops the fragment, and the back stack listener then hides the container.
        activity.onBackPressed();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.container).getVisibility());
        settings = openSettings();
        // The reopened fragment reads the stored false, and its boxes start disabled to match.
        assertFalse(((SwitchPreferenceCompat) settings.findPreference("notificacao")).isChecked());
        assertFalse(boxesEnabled(settings));
        notificacao = (SwitchPreferenceCompat) settings.findPreference("notificacao");
        notificacao.performClick();
        assertTrue(boxesEnabled(settings));
    }
}
