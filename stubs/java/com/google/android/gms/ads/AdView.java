/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not served here: just the members
 * that the app's ad networks call. Loads answer on the main looper with a blank ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

/** A blank banner view. */
public class AdView extends View {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
        Log.i(MobileAds.TAG, "banner loaded " + adUnitId);
    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
    }
}
