package com.lantatro.admanager.service;

import android.app.Activity;

/**
 * Forwards a screen's lifecycle to the ad networks it was given.
 */
public class SwitchManager {
	private final SwitchNetwork[] networks;

	private SwitchManager(SwitchNetwork[] networks) {
		this.networks = networks;
	}

	/**
	 * Returns a manager over the given networks, each already init-ed with the activity.
	 */
	public static SwitchManager getInstance(Activity activity, SwitchNetwork... networks) {
		for (SwitchNetwork network : networks) {
			network.init(activity);
		}
		return new SwitchManager(networks);
	}

	public void onCreate(Activity activity, boolean x) {
		for (SwitchNetwork network : networks) {
			network.onCreate(activity, x);
		}
	}

	public void onStart(Activity activity) {
		for (SwitchNetwork network : networks) {
			network.onStart(activity);
		}
	}

	public void onResume(Activity activity) {
		for (SwitchNetwork network : networks) {
			network.onResume(activity);
		}
	}

	public void onPause(Activity activity) {
		for (SwitchNetwork network : networks) {
			network.onPause(activity);
		}
	}

	/**
	 * The networks have nothing to do on stop.
	 */
	public void onStop(Activity activity) {
	}

	public void onDestroy(Activity activity) {
		for (SwitchNetwork network : networks) {
			network.onDestroy(activity);
		}
	}
}
