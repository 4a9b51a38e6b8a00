/*
 * Stand-in for the Google Mobile Ads SDK, an ad service that is not served here: just the members
 * that the app's ad networks call. Loads answer on the main looper with a blank ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** The log tag under which the stand-in reports what it loads and shows. */
    public static final String TAG = "AdsStandIn";

    public static String getVersion() {
        return "stand-in";
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus());
            }
        });
    }
}
