// Stand-in for Google Mobile Ads' RewardedVideoAd (the ad SDK is not served here): a load completes
// on the main looper and is reported to the listener; show() plays the video, which opens, grants
// one reward item and closes, each through the listener.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(final String adUnitId, AdRequest request) {
        Log.i("Ads", "Rewarded video loading: " + adUnitId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            Log.w("Ads", "Rewarded video not loaded");
            return;
        }
        loaded = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                listener.onRewardedVideoCompleted();
                // Always grants 100 "coins", whatever the ad unit; the SDK takes the type and
                // amount from the ad unit.
                listener.onRewarded(new RewardItem("coins", 100));
                listener.onRewardedVideoAdClosed();
            }
        });
    }
}
