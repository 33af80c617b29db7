/*
 * Boots the main screen under Robolectric against the local ApiServer and prints the texts of each
 * catalogue row, a manual way to see what the start load shows.
 */
package com.teldenor.seriestv;

import android.widget.ListView;

import com.teldenor.seriestv.activitys.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.ApiServer;

/**
 * The README's start command, not part of the test run: launches MainActivity under Robolectric
 * against the API stand-in and prints the catalogue's rows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Started first because its address must be in the configuration before the activity's
        // tasks read it.
        ApiServer server = TestSupport.startServer();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ListView list = controller.get().findViewById(R.id.listView);
        // The adapter appears only after the background load posts its list, so the main looper is
        // pumped until then.
        TestSupport.waitUntil(() -> list.getAdapter() != null);
        System.out.println("Main screen, " + list.getAdapter().getCount() + " series:");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println("  " + TestSupport.row(list, i));
        }
        controller.destroy();
        server.stop();
    }
}
