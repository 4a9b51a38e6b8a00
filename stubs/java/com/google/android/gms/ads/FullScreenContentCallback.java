/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not served here: just the members
 * that the app's ad networks call. Loads answer on the main looper with a blank ad.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
