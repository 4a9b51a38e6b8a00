/*
 * Shows interstitials from the Facebook Audience Network library. init creates an ad and starts a
 * load, and onCreate destroys it and creates a replacement whose listener shows the ad as soon as
 * it loads and reports errors in a toast. The placement id comes from the "StandardAdID"
 * preference, or from a named string resource when that preference is absent. onPause destroys the
 * ad and clears the reference, and onResume then repeats init and onCreate.
 */
package com.lantatro.admanager.ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.lantatro.admanager.service.SwitchNetwork;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class FacebookAudienceSwitchNetwork extends SwitchNetwork {

	private InterstitialAd interstitialAd;
	private String defaultInterAdUnitId;
	private Activity activity;
	
	public FacebookAudienceSwitchNetwork(Activity activity, String defaultInterAdUnitId) {
		this.activity = activity;
		this.defaultInterAdUnitId = defaultInterAdUnitId;
	}

	public FacebookAudienceSwitchNetwork(Activity activity) {
		this.activity = activity;
		this.defaultInterAdUnitId = "DEFAULT_FB_INTERSTITIAL_KEY";
	}
	
	@Override
	public void init(Activity activity) {
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
		// Creates an ad and starts its load. onCreate then destroys this instance and replaces it
		// with a new one.
		interstitialAd = new InterstitialAd(activity, settings.getString("StandardAdID", getStringResourceByName(defaultInterAdUnitId)));
		requestNewInterstitial();
	}
	
	/**
	 * getIdentifier returns 0 for an unknown name, and getString(0) then throws, so the default
	 * resource must exist.
	 */
	private String getStringResourceByName(String aString) {
		String packageName = activity.getPackageName();	    
		int resId = activity.getResources().getIdentifier(aString, "string", packageName);
		return activity.getString(resId);
	}
   
	   @Override
	   public void onCreate(final Activity activity, boolean x) {

		  SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);

		  // The previous instance, including the one init just started loading, is destroyed
		  // before it is replaced.
		  if (interstitialAd != null) interstitialAd.destroy();
		  interstitialAd = new InterstitialAd(activity, settings.getString("StandardAdID", getStringResourceByName(defaultInterAdUnitId)));
		  
		  interstitialAd.setAdListener(new InterstitialAdListener() {
			  
			  @Override
			  public void onError(Ad ad, AdError adError) {
				  Toast.makeText(activity, "Error: " + adError.getErrorMessage(), Toast.LENGTH_LONG).show();
			  }
			  
			  @Override
			  public void onInterstitialDisplayed(Ad ad) {
				  
			  }
			  
			  @Override
			  public void onInterstitialDismissed(Ad ad) {
			  }
			  
			  @Override
			  public void onAdLoaded(Ad ad) {
				  // Showing in onAdLoaded means every onCreate displays an ad once its load
				  // succeeds.
				  interstitialAd.show();
			  }
			  
			  @Override
			  public void onAdClicked(Ad ad) {
				  
			  }
		  });
		  
		   requestNewInterstitial();
   		// Shows only if the ad is already loaded; a load that has just started is shown later by
   		// onAdLoaded.
   		displayInterstitial();
	   }

	private void requestNewInterstitial() {
		interstitialAd.loadAd();
	}
   
	public void onGameEnd(Activity activity) {
		displayInterstitial();
	}

	public void displayInterstitial() {
		// The isAdLoaded check stops show from being called on an ad that is still loading or
		// failed to load.
		if (interstitialAd != null && interstitialAd.isAdLoaded()) {
			interstitialAd.show();
		}
	}
   
	   @Override
	   public void onResume(Activity activity) {
	   	// The null check is true after onPause, so each resume creates and loads a fresh ad.
	   	if (interstitialAd == null) {
	   		init(activity);
	   		onCreate(activity, false);
	   	}
   
	   }
	   
	   @Override
	   public void onStart(Activity activity) {
   
	   }
	   
	   @Override
	   public void onPause(Activity activity) {
	   	if (this.interstitialAd != null) {
	   		// onDestroy releases the ad, and clearing the field afterwards lets onResume rebuild
	   		// it.
	   		onDestroy(activity);
	   		this.interstitialAd = null;
	   	}
	   }

	   @Override
	   public void onDestroy(Activity activity) {
   		if (this.interstitialAd != null) {
   			this.interstitialAd.destroy();
   		}
	    // The base class teardown runs after this instance's ad is destroyed.
	    super.onDestroy(activity);
	   }
    	
   
	@Override
	public String getId() {
		return "facebook";
	}

}
