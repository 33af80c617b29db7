/*
 * Checks the ad helper's gate: init creates and shows an interstitial only when isAppRunning is
 * true and isViewPlayer is false, while initForce ignores both flags. The flags are statics shared
 * with the activities, so each test sets them before calling.
 */
package com.teldenor.seriestv.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdSenseTest {
    /**
     * Built on the application context rather than an activity.
     */
    private final InterstitialAdSense ads = new InterstitialAdSense(RuntimeEnvironment.getApplication());

    @Test
    public void initShowsAnAdOnlyWhileTheAppRunsOffThePlayer() {
        InterstitialAdSense.setIsAppRunning(false);
        InterstitialAdSense.setIsViewPlayer(false);
        ads.init();
        // When the gate fails, no ad object is created at all.
        assertNull(ads.mInterstitialAd);

        InterstitialAdSense.setIsAppRunning(true);
        InterstitialAdSense.setIsViewPlayer(true);
        ads.init();
        assertNull(ads.mInterstitialAd);

        InterstitialAdSense.setIsViewPlayer(false);
        ads.init();
        // Ad loading completes on the main looper, so it is idled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ads.mInterstitialAd.isLoaded());
        // The ad opened.
        assertFalse(InterstitialAdSense.isAppRunning);
    }

    @Test
    public void initForceShowsAnAdWhateverTheFlags() {
        InterstitialAdSense.setIsAppRunning(true);
        InterstitialAdSense.setIsViewPlayer(true);
        ads.initForce();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ads.mInterstitialAd.isLoaded());
        // Showing the ad sets isAppRunning to false, just as pausing the app does.
        assertFalse(InterstitialAdSense.isAppRunning);
    }
}
