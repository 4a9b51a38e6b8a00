/*
 * Stand-in for Facebook Audience Network, an ad service that is not served here: just the members
 * that the app's ad network calls. A load answers on the main looper with a blank ad.
 */
package com.facebook.ads;

public interface InterstitialAdListener {
    void onError(Ad ad, AdError adError);

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
