/*
 * Runs EpisodeActivity under Robolectric with one Gson-built episode and checks what the screen
 * shows, how the validation result controls the play icon, and what a tap on the image starts.
 * ConfigurationApp.appInfor is a static shared by every test, so setUp and tearDown both reset it
 * to a fresh App with both flags false.
 */
package com.teldenor.seriestv.activitys;

import static com.teldenor.seriestv.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.teldenor.seriestv.R;
import com.teldenor.seriestv.TestSupport;
import com.teldenor.seriestv.config.ConfigurationApp;
import com.teldenor.seriestv.models.App;
import com.teldenor.seriestv.models.Episode;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class EpisodeActivityTest {
    private static final String EPISODE = "{\"videoTitle\":\"Show - Dub - Pilot\",\"categoryName\":\"Show\","
            + "\"videoDuration\":\"41:00\",\"episode\":3,\"season\":2,\"videoDescription\":\"<p>It <b>begins</b>.</p>\","
            + "\"videoUrl\":\"https://series-api.example/video/1.mp4\",\"videoImg\":\"https://series-api.example/img/1.png\"}";
    private ApiServer server;
    private ActivityController<EpisodeActivity> controller;
    private EpisodeActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Each test starts in the refused state unless it sets appInfor itself.
        ConfigurationApp.appInfor = new App();
    }

    @After
    public void tearDown() {
        // Every test calls launch, so controller is set by the time this runs.
        controller.destroy();
        server.stop();
        // Reset again so that a test that set appInfor cannot carry it into the next one.
        ConfigurationApp.appInfor = new App();
    }

    private void launch() {
        // Built through Gson because Episode has no setters.
        Intent intent = new Intent().putExtra("episode", new Gson().fromJson(EPISODE, Episode.class));
        controller = Robolectric.buildActivity(EpisodeActivity.class, intent).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEpisodeAndTheUpArrowCloses() {
        launch();
        // The part of videoTitle after its second dash, with its leading space kept.
        assertEquals(" Pilot", text(R.id.txtTituloEpsode));
        assertEquals("Show", text(R.id.txtTitulo));
        // The Dub part of videoTitle is shown as Dubbed.
        assertEquals("Dubbed", text(R.id.txtLinguagem));
        assertEquals("41:00", text(R.id.txtDuration));
        // Episode 3 and season 2 are formatted into one text.
        assertEquals("episode - 3, 2 - season", text(R.id.txtEpisode));
        WebView webView = activity.findViewById(R.id.webView);
        // The description's HTML reaches the WebView unchanged.
        assertEquals("<p>It <b>begins</b>.</p>", shadowOf(webView).getLastLoadData().data);

        // The home item in the toolbar finishes the activity.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theValidationServiceRefusesAndPlayStaysHidden() throws Exception {
        App before = ConfigurationApp.appInfor;
        launch();
        // Waiting until the activity has left the bus is how the test knows the check reply has
        // been handled; appInfor is then a new object with ativa false.
        waitUntil(() -> !EventBus.getDefault().isRegistered(activity));
        assertNotSame(before, ConfigurationApp.appInfor);
        assertFalse(ConfigurationApp.appInfor.isAtiva());
        assertEquals(View.GONE, activity.findViewById(R.id.imgViewPlay).getVisibility());
    }

    @Test
    public void behindTheCheckPlayShowsAndATapStartsTheVideo() {
        // Set before launch, so the play icon is already visible right after setup.
        ConfigurationApp.appInfor = new Gson().fromJson("{\"ativa\":true,\"ativaImage\":true}", App.class);
        launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imgViewPlay).getVisibility());
        // The tap goes to the image, not to the play icon.
        activity.findViewById(R.id.imgView).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("https://series-api.example/video/1.mp4", started.getDataString());
        // The video is offered to any player by MIME type rather than to a fixed component.
        assertEquals("video/*", started.getType());
    }
}
