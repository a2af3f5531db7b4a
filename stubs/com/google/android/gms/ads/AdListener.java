// Stand-in for Google Mobile Ads' AdListener (the ad SDK is not served here): the interstitial's
// callbacks, empty unless overridden.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
