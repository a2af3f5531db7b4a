// Stand-in for Google Mobile Ads' MobileAds (the ad SDK is not served here): a plain entry point
// that hands out the stand-in rewarded video ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
        Log.i("Ads", "Mobile Ads initialized: " + applicationCode);
    }

    /**
     * Gives a new ad on each call; the SDK returns a singleton.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
