/*
 * Helpers for the Robolectric tests: start the local ApiServer and point the app's static
 * configuration at it, pump the main looper until a condition holds, and read a list row back as
 * text. startServer has to run before any activity launch, because the background tasks read the
 * configured addresses when they run.
 */
package com.teldenor.seriestv;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.teldenor.seriestv.config.ConfigurationApp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.ApiServer;

/** Starts the API stand-in for a test and waits for the app's background tasks. */
public final class TestSupport {

    /** Starts the stand-in and points both address settings at it. */
    public static ApiServer startServer() throws IOException {
        ApiServer server = new ApiServer("stubs/api-data.json");
        // Both the data API and the validation check go to the same server.
        ConfigurationApp.urlApi = server.baseUrl();
        ConfigurationApp.urlValidaApp = server.baseUrl();
        return server;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs everything queued on the main looper, including the EventBus deliveries
            // that the background tasks posted.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The condition is always checked at least once after idling, and again just before
            // the deadline test, so a step that completes on the last pass still counts.
            if (System.currentTimeMillis() > deadline) {
                fail("timed out");
            }
            // The short sleep lets background threads progress between pumps instead of spinning.
            Thread.sleep(20);
        }
    }

    /** The texts of a list row's text views, joined by " | ". */
    public static String row(ListView list, int position) {
        List<String> texts = new ArrayList<>();
        // A fresh row view is built with no view to reuse, so the texts reflect this position
        // alone.
        collect(list.getAdapter().getView(position, null, list), texts);
        return String.join(" | ", texts);
    }

    /**
     * Depth-first walk: a TextView adds its text, a group is searched child by child in order, and
     * any other view is skipped, which gives strings such as "Dark Harbor | 1 - season".
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
