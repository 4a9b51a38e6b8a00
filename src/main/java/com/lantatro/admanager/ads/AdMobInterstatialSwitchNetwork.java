/*
 * Shows an interstitial ad through the Google Mobile Ads SDK for an activity that is not marked
 * "premium" in the default shared preferences. The ad unit id is the "InterstatialAdID"
 * preference, or a named string resource when that preference is absent, with "ca-app-pub-" in
 * front. The lifecycle hooks call showInterstitial, which shows a loaded ad if more than 15
 * seconds have passed since the last one was shown, or otherwise starts a load. The fields
 * interstitial and adIsLoading are shared by loadAd and its callbacks, and they keep at most one
 * ad loaded or pending. The SDK is initialized once per instance, and settings must be set by init
 * or a lifecycle hook before loadAd runs.
 */
package com.lantatro.admanager.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.lantatro.admanager.service.SwitchNetwork;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class AdMobInterstatialSwitchNetwork extends SwitchNetwork {
	private Activity activity;
	private SharedPreferences settings;
	private String defaultInterAdUnitId;
	private String defaultInterAdUnitIdLong;
	private InterstitialAd interstitial;
	/**
	 * True from the start of a load in loadAd until its load callback fires; together with a
	 * non-null interstitial it stops a second request.
	 */
	private boolean adIsLoading;
	/**
	 * getAndSet makes MobileAds.initialize run at most once per instance, even when onCreate is
	 * called again from onResume.
	 */
	final private AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

	public AdMobInterstatialSwitchNetwork(Activity activity, String defaultInterAdUnitId) {
		this.activity = activity;
		this.defaultInterAdUnitId = defaultInterAdUnitId;
	}

	public AdMobInterstatialSwitchNetwork(Activity activity) {
		this.activity = activity;
		this.defaultInterAdUnitId = "inter_ad_unit_id_x";
	}

	/**
	 * Resolves the full ad unit id: an empty stored id selects the fixed id, and anything else is
	 * prefixed, so a stored "123/456" becomes "ca-app-pub-123/456". The fallback resource string
	 * is evaluated eagerly, so the named resource must exist even when the preference is set.
	 */
	@Override
	public void init(Activity activity) {
		settings = PreferenceManager.getDefaultSharedPreferences(activity);
		if(!settings.getBoolean("premium", false)) {
			Log.i("com.lantatro.tabuu.tr", "interstatial Activity init " + activity.getTitle());
		}

		if(settings.getString("InterstatialAdID", getStringResourceByName(defaultInterAdUnitId)).isEmpty()) {
			defaultInterAdUnitIdLong= "ca-app-pub-0000000000000000/0000000000";
		}else{
			defaultInterAdUnitIdLong = "ca-app-pub-" + settings.getString("InterstatialAdID", getStringResourceByName(defaultInterAdUnitId));
		}
	}

	/**
	 * getIdentifier returns 0 when no string resource has this name, and getString then throws
	 * Resources.NotFoundException.
	 */
	private String getStringResourceByName(String aString) {
		String packageName = activity.getPackageName();
		int resId = activity.getResources().getIdentifier(aString, "string", packageName);
		return activity.getString(resId);
	}

	/**
	 * These overrides store a load result from a request that passes this object as the callback;
	 * unlike loadAd's own callback, they leave adIsLoading unchanged.
	 */
	@Override
	public void onAdLoaded(final InterstitialAd interstitialAd) {
		interstitial = interstitialAd;

	}

	@Override
	public void onAdFailedToLoad(LoadAdError loadAdError) {
		interstitial = null;
	}

	@Override
	public void onCreate(final Activity activity, boolean x) {

		settings = PreferenceManager.getDefaultSharedPreferences(activity);
		Log.i("com.lantatro.tabuu.tr", "interstatial Activity onCreate " + activity.getTitle());

		Log.d("com.lantatro.tabuu.tr", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());

		// On a first call interstitial is null, so showInterstitial reaches loadAd; when SDK
		// initialization then completes, its loadAd call returns early while that load is still
		// pending.
		if (!settings.getBoolean("premium", false)) {
			initializeMobileAdsSdk();
			showInterstitial();
		}
	}

	private void showInterstitial(){
		SharedPreferences  newPrefs = activity.getPreferences(Context.MODE_PRIVATE);

		// Both timestamps are in whole seconds, the same unit that onAdShowedFullScreenContent
		// writes under "timekey".
		long tsLong = Calendar.getInstance().getTime().getTime()/1000;
		long lastime = newPrefs.getLong("timekey",0);

		// Show only when at least 15 seconds passed since the last shown ad
		if (interstitial != null && (tsLong-lastime>15 || lastime==0)) {
			interstitial.show(activity);
			Log.i("com.lantatro.tabuu.tr", "showInterstitial show case");
		}else if(interstitial==null){
			Log.i("com.lantatro.tabuu.tr", "showInterstitial loadAd case");
			loadAd();
		}else{
			Log.i("com.lantatro.tabuu.tr", "showInterstitial else case");
		}

		// Runs on every branch, so a loaded ad skipped by the 15-second rule is dropped, and the
		// next call starts a new load.
		interstitial = null;

	}

	private void initializeMobileAdsSdk() {
		if (isMobileAdsInitializeCalled.getAndSet(true)) {

			return;
		}

		// The completion callback starts the first load; loadAd itself returns if a load is
		// already pending.
		MobileAds.initialize(activity.getApplicationContext(), new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				loadAd();
			}
		});
	}

	private void requestNewInterstitial() {
		settings = PreferenceManager.getDefaultSharedPreferences(activity);

		if(!settings.getBoolean("premium", false)) {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			InterstitialAd.load(activity, defaultInterAdUnitIdLong, adRequest,
					this);
		}
	}



	public void loadAd(){
		// Do not load ad if there is an unused ad or one is already loading.
		if (adIsLoading || interstitial != null){
			return;
		}


		// The id is resolved again on each load, so a changed "InterstatialAdID" preference takes
		// effect on the next request.
		if (settings.getString("InterstatialAdID", getStringResourceByName(defaultInterAdUnitId)).isEmpty()) {
			defaultInterAdUnitIdLong= "ca-app-pub-0000000000000000/0000000000";
		}else{
			defaultInterAdUnitIdLong = "ca-app-pub-" + settings.getString("InterstatialAdID", getStringResourceByName(defaultInterAdUnitId));
		}

		adIsLoading = true;

		AdRequest adRequest = new AdRequest.Builder().build();


		// Loading uses the application context, while showing later needs the activity.
		InterstitialAd.load(activity.getApplicationContext(),
				defaultInterAdUnitIdLong,
				adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interAd) {
						interstitial = interAd;
						adIsLoading = false;
						Log.i("com.lantatro.tabuu.tr","onAdLoaded");
						// Dismissal or a failure to show clears the reference so the next loadAd
						// proceeds, and a successful show records the time.
						interstitial.setFullScreenContentCallback(
								new FullScreenContentCallback() {
									@Override
									public void onAdDismissedFullScreenContent() {
										interstitial = null;
										Log.d("com.lantatro.tabuu.tr", "The ad was dismissed.");
									}

									@Override
									public void onAdFailedToShowFullScreenContent(AdError adError) {
										interstitial = null;
										Log.d("com.lantatro.tabuu.tr", "The ad failed to show.");
									}

									@Override
									public void onAdShowedFullScreenContent() {
										Log.d("com.lantatro.tabuu.tr", "The ad was shown.");
										// Save last ad show datetime
										SharedPreferences.Editor newPrefsEditor = activity.getPreferences(Context.MODE_PRIVATE).edit();

										newPrefsEditor.putLong("timekey", Calendar.getInstance().getTime().getTime()/1000);
										newPrefsEditor.apply();

									}
								});
					}
					// Both fields are reset so a later loadAd call can retry.
					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						Log.i("com.lantatro.tabuu.tr","***TABUUX*** "+loadAdError.getMessage());
						interstitial = null;
						adIsLoading = false;
						Log.i("com.lantatro.tabuu.tr", String.format(Locale.US, "domain: %s, code: %d, message: %s",
								loadAdError.getDomain(), loadAdError.getCode(), loadAdError.getMessage()));


					}
				});
	}


	/**
	 * Unlike showInterstitial, this skips the 15-second check and keeps the reference; the
	 * full-screen callback clears it after dismissal.
	 */
	public void displayInterstitial() {
   		Log.i("com.lantatro.tabuu.tr", "interstatial Activity displayInter " + activity.getTitle());
   		// Wait for an ad to be loaded before invoking show.
		if (interstitial != null) {
			interstitial.show(activity);
		}
		System.out.println("interstitial is called!");
   	}

	@Override
	public void onResume(Activity activity) {
		settings = PreferenceManager.getDefaultSharedPreferences(activity);

		Log.i("com.lantatro.tabuu.tr","AdIsLoading: "+adIsLoading);
		if(!settings.getBoolean("premium", false)) {

			Log.i("com.lantatro.tabuu.tr", "interstatial Activity onResume " + activity.getTitle());

			// While a load is pending, init and onCreate run again; init re-resolves the id, and
			// onCreate skips SDK initialization because the flag is already set.
			if (interstitial == null && adIsLoading == true) {
				init(activity);
				onCreate(activity, false);
			} else {
				showInterstitial();
			}
		}
	}

	@Override
	public void onStart(Activity activity) {
		Log.i("com.lantatro.tabuu.tr", "interstatial Activity onStart " + activity.getTitle());
		settings = PreferenceManager.getDefaultSharedPreferences(activity);

		Log.i("com.lantatro.tabuu.tr","AdIsLoading: "+adIsLoading);
   		if(!settings.getBoolean("premium", false)) {

			// Runs when an ad is ready or no load is pending, which lets showInterstitial start a
			// load; the reset that follows repeats what showInterstitial already did.
			if (interstitial != null || adIsLoading==false) {
				Log.i("com.lantatro.tabuu.tr", "interstatial Activity onStart " + activity.getTitle());
				showInterstitial();
				interstitial  = null;
			}
   		}
	}

	@Override
	public void onPause(Activity activity) {
		settings = PreferenceManager.getDefaultSharedPreferences(activity);

		Log.i("com.lantatro.tabuu.tr","AdIsLoading: "+adIsLoading);
		if(!settings.getBoolean("premium", false)) {
			// Same condition as onStart, so pausing can also show a ready ad or start a new load.
			if (interstitial != null || adIsLoading==false){
				Log.i("com.lantatro.tabuu.tr", "interstatial Activity onPause " + activity.getTitle());
				showInterstitial();
				interstitial = null;
			}
		}
	}

	@Override
	public void onDestroy(Activity activity) {

		settings = PreferenceManager.getDefaultSharedPreferences(activity);

		Log.i("com.lantatro.tabuu.tr","AdIsLoading: "+adIsLoading);
		if(!settings.getBoolean("premium", false)) {
			// Only drops the reference; the ad object itself is not released.
			if (interstitial != null || adIsLoading == false) {
				Log.i("com.lantatro.tabuu.tr", "interstatial Activity onDestroy " + activity.getTitle());
				interstitial = null;
			}
		}
	}


   @Override
   public String getId() {
   		return "admobinter";
   }
}
