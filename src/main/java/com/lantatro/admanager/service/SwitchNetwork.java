package com.lantatro.admanager.service;

import android.app.Activity;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * One ad network that SwitchManager drives through the lifecycle of the screen that shows it. init
 * runs before onCreate.
 */
public abstract class SwitchNetwork extends InterstitialAdLoadCallback {

	public abstract void init(Activity activity);

	public abstract void onCreate(Activity activity, boolean x);

	public abstract void onStart(Activity activity);

	public abstract void onResume(Activity activity);

	public abstract void onPause(Activity activity);

	public void onDestroy(Activity activity) {
	}

	public abstract String getId();
}
