/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not served here: just the members
 * that the app's ad networks call. Loads answer on the main looper with a blank ad.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
