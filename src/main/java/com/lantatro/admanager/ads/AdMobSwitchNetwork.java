/*
 * Places a Google Mobile Ads banner in a FrameLayout of the current activity. init creates the
 * AdView, and onCreate sets its unit id from the "StandardAdID" preference (falling back to a
 * named string resource, with "ca-app-pub-" in front), attaches it to the layout named by
 * defaultAdPlaceId and loads it. init must precede onCreate, since onCreate uses adView. onPause
 * tears the banner down and clears adView, and the next onResume rebuilds it.
 */
package com.lantatro.admanager.ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.FrameLayout;

import com.lantatro.admanager.service.SwitchNetwork;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdMobSwitchNetwork extends SwitchNetwork {
   	   private AdView adView;
       private String defaultAdUnitId;
       private FrameLayout reklam;
       private Activity activity;
       /**
        * The activity the banner was last attached to; onDestroy acts only when it receives this
        * same activity.
        */
       private Activity current;
       private String defaultAdPlaceId;

       public AdMobSwitchNetwork(Activity activity, String defaultAdUnitId, String defaultAdPlaceId) {
   		this.activity = activity;
   		this.defaultAdUnitId = defaultAdUnitId;
		this.defaultAdPlaceId = defaultAdPlaceId;
       }

	  public AdMobSwitchNetwork(Activity activity) {
		  this.activity = activity;
		  this.defaultAdUnitId = "banner_ad_unit_id";
		  this.defaultAdPlaceId = "reklam";
	  }
       
       @Override
       public void init(Activity activity) {
   		adView = new AdView(activity);
       }
       
       private String getStringResourceByName(String aString) {
   		String packageName = activity.getPackageName();
   		int resId = activity.getResources().getIdentifier(aString, "string", packageName);
   		return activity.getString(resId);
   	   }
		
		/**
		 * Returns 0 when no view id of that name exists in the app package.
		 */
		private int getIdResourceByName(String aString) {
			String packageName = activity.getPackageName();
			int resId = activity.getResources().getIdentifier(aString, "id", packageName);
			return resId;
		}
       
       @Override
       public void onCreate(Activity activity, boolean x) {
		   this.current = activity;
   		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
   		Log.i("com.lantatro.tabuu.tr", "Admob Activity onCreate " + activity.getTitle() + " ca-app-pub-" + settings.getString("StandardAdID", getStringResourceByName(defaultAdUnitId)));
   		// The default resource string is evaluated before the preference lookup, so the resource
   		// named by defaultAdUnitId must exist.
   		adView.setAdUnitId("ca-app-pub-" + settings.getString("StandardAdID", getStringResourceByName(defaultAdUnitId)));
   		adView.setAdSize(AdSize.SMART_BANNER);
		   this.reklam = getAdLayout(current);
		   // Without a matching container, the banner is configured but never attached or loaded.
		   if (reklam != null) {
		   	reklam.addView(adView);

			   // Create an ad request.
			   adView.loadAd(new AdRequest.Builder()
							   .build());
		   }

       }

	private FrameLayout getAdLayout(Activity activity) {
   		FrameLayout ad = null;
		int id = getIdResourceByName(defaultAdPlaceId);
		ad = activity.findViewById(id);
		return ad;
	}
   
       @Override
       public void onResume(Activity activity) {
   		Log.i("com.lantatro.tabuu.tr", "Admob Activity onResume " + activity.getTitle());
		// A null adView means onPause tore the banner down, so a new one is created and attached.
		if (adView != null) {
			adView.resume();
		} else {
			init(activity);
			onCreate(activity, false);
		}

       }


   
       @Override
       public void onStart(Activity activity) {
		   Log.i("com.lantatro.tabuu.tr", "Admob Activity onStart " + activity.getTitle());
       }
   
       @Override
       public void onPause(Activity activity) {
   		if (adView != null ) {
   			Log.i("com.lantatro.tabuu.tr", "Admob Activity onPause " + activity.getTitle());
			adView.pause();
   			// onDestroy releases the banner only for the current activity; adView is cleared
   			// either way, so the next onResume rebuilds it.
   			this.onDestroy(activity);
   			adView = null;
	   		}
	   
       }

	   @Override
	   public void onDestroy(Activity activity) {
   		if (adView != null && activity == current) {
   			Log.i("com.lantatro.tabuu.tr", "Admob Activity onDestroy " + activity.getTitle());

			adView.destroy();
			// The destroyed view is detached so the container does not keep it.
			if (reklam!= null) {
				reklam.removeView(adView);
			}

	   		adView = null;
	   		}
       }

	   @Override
	   public String getId() {
   		return "admob";
	   }
}
