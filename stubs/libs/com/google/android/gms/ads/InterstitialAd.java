// Stand-in for Google's ads SDK, which no registry serves: an interstitial that loads at once and
// reports on the main thread, after the call, as the SDK does. Nothing closes it here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * This stub always loads and ignores the request, whereas the SDK can fail and call
     * onAdFailedToLoad.
     */
    public void loadAd(AdRequest request) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * This stub only calls onAdOpened and shows no full-screen ad.
     */
    public void show() {
        if (loaded) {
            adListener.onAdOpened();
        }
    }
}
