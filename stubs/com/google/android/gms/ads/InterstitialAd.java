// Stand-in for Google Mobile Ads' InterstitialAd (the ad SDK is not served here): a load completes
// on the main looper; show() plays the ad, which then closes through the AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Always loads and needs no ad unit id, unlike the SDK, which throws when none is set.
     */
    public void loadAd(AdRequest request) {
        Log.i("Ads", "Interstitial loading: " + adUnitId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                Log.i("Ads", "Interstitial loaded: " + adUnitId);
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.w("Ads", "Interstitial not loaded: " + adUnitId);
            return;
        }
        loaded = false;
        Log.i("Ads", "Interstitial shown: " + adUnitId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdClosed();
                }
            }
        });
    }
}
