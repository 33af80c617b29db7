/*
 * Main screen. It starts the app check and the catalogue load as background tasks, and each task
 * reports back through EventBus to onEvent, which swaps the single list's adapter. Tapping a row
 * either fetches that serie's seasons the same way or opens EpisodeActivity with the episode. The
 * search field filters whichever adapter is current, and the ad helper's static flags follow this
 * screen's pause and resume.
 */
package com.teldenor.seriestv.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.teldenor.seriestv.R;
import com.teldenor.seriestv.adapters.EpisodeAdapter;
import com.teldenor.seriestv.adapters.SerieAdapter;
import com.teldenor.seriestv.adapters.SerieTemporadaAdapter;
import com.teldenor.seriestv.asynctask.SerieTemporadaGetApiAsync;
import com.teldenor.seriestv.asynctask.SeriesGetApiAsync;
import com.teldenor.seriestv.asynctask.SeriesGetMaisRecenteApiAsync;
import com.teldenor.seriestv.asynctask.VerificaAppApiAsync;
import com.teldenor.seriestv.eventbus.MessageEB;
import com.teldenor.seriestv.fragments.SettingsFragment;
import com.teldenor.seriestv.models.Episode;
import com.teldenor.seriestv.models.Serie;
import com.teldenor.seriestv.models.SerieTemporada;
import com.teldenor.seriestv.utils.InterstitialAdSense;
import com.teldenor.seriestv.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The launcher. One list shows the catalogue, a serie's seasons or the latest episodes, whichever
 * loaded last; the text field filters it, and the settings open in a container over it.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Shared by all three list kinds; the class of its current adapter is how filtra and onEvent
     * tell which kind is shown.
     */
    ListView listView;
    /**
     * Holds the settings fragment and is visible only while the fragment back stack has entries.
     */
    View container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        PreferenceUtils.setDefault(this);
        listView = (ListView) findViewById(R.id.listView);
        container = findViewById(R.id.container);
        ((EditText) findViewById(R.id.editTextPesquisa)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Called after every edit, including clearing the field, which reaches filtra as
                // an empty string.
                filtra(s.toString());
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                // A season row matches neither branch, so tapping one does nothing.
                if (item instanceof Serie) {
                    // The seasons arrive later through onEvent and replace the catalogue adapter.
                    new SerieTemporadaGetApiAsync(MainActivity.this, (Serie) item).execute();
                } else if (item instanceof Episode) {
                    Intent intent = new Intent(MainActivity.this, EpisodeActivity.class);
                    intent.putExtra("episode", (Episode) item);
                    startActivity(intent);
                }
            }
        });
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // Recomputed on every back stack change, so popping the settings with back hides
                // the container again.
                container.setVisibility(getSupportFragmentManager().getBackStackEntryCount() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Registered before the tasks start so that no posted list can arrive unheard; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        // The check's reply carries no list and onEvent drops it; only the catalogue task fills
        // the list at start.
        new VerificaAppApiAsync(this).execute();
        new SeriesGetApiAsync(this).execute();
        new InterstitialAdSense(this).run();
    }

    /**
     * Shows a loaded list with the adapter of its kind. A message with no list, such as the app
     * check's "Sucesso", is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unchecked")
    public void onEvent(MessageEB messageEB) {
        // The first element alone picks the adapter, so a posted list must hold a single model
        // type.
        List<?> list = messageEB.getList();
        if (list == null) {
            return;
        }
        Object first = list.get(0);
        if (first instanceof Serie) {
            listView.setAdapter(new SerieAdapter(this, (List<Serie>) list));
            // Only a catalogue load records the sync time; season and episode loads do not.
            PreferenceUtils.setDataUltimaSinc(this);
        } else if (first instanceof SerieTemporada) {
            listView.setAdapter(new SerieTemporadaAdapter(this, (List<SerieTemporada>) list));
        } else if (first instanceof Episode) {
            listView.setAdapter(new EpisodeAdapter(this, (List<Episode>) list));
        }
    }

    private void filtra(String texto) {
        // Before the first load there is no adapter, and typing does nothing.
        ListAdapter adapter = listView.getAdapter();
        if (adapter instanceof SerieAdapter) {
            ((SerieAdapter) adapter).filterShearc(texto);
        } else if (adapter instanceof SerieTemporadaAdapter) {
            ((SerieTemporadaAdapter) adapter).filterShearc(texto);
        } else if (adapter instanceof EpisodeAdapter) {
            ((EpisodeAdapter) adapter).filterShearc(texto);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_recentes:
                // The latest episodes come back through onEvent like any other list and replace
                // what is shown.
                new SeriesGetMaisRecenteApiAsync(this).execute();
                return true;
            case R.id.action_settings:
                // Because the transaction is added to the back stack, back removes the fragment,
                // and the listener above then hides the container.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, SettingsFragment.newInstance())
                        .addToBackStack(null)
                        .commit();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad helper reads these static flags; coming back to this screen also means the player
        // is no longer in front.
        InterstitialAdSense.setIsAppRunning(true);
        InterstitialAdSense.setIsViewPlayer(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared while this screen is in the background; the ad helper's init shows nothing while
        // this flag is false.
        InterstitialAdSense.setIsAppRunning(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep delivering to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
