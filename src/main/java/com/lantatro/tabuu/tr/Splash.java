/*
 * Shows the splash layout, starts Mobile Ads initialization and makes sure the database exists
 * through DataBaseHelper.createDataBase. After a delay, it runs SplashHandler, which opens
 * FrioloActivity and finishes the splash.
 */
package com.lantatro.tabuu.tr;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;

public class Splash extends AppCompatActivity  {
	private SharedPreferences preferences;
	private final Handler handler = new Handler();
	/**
	 * A single runnable instance is kept so that removeCallbacks in onDestroy can match the one
	 * that was posted.
	 */
	private final SplashHandler splashHandler = new SplashHandler();
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        // The helper is used here only to create the database; nothing is read from it.
        DataBaseHelper myDbHelper = new DataBaseHelper(this);
        
        // The completion listener is empty, so the splash timer does not wait for ads
        // initialization.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
    		@Override
    		public void onInitializationComplete(InitializationStatus initializationStatus) {
    		}
    	});
        
        try {
		myDbHelper.createDataBase();
	 	} catch (IOException ioe) {
	 		// Error is unchecked, so a failed database copy stops startup with an uncaught
	 		// throwable instead of opening the menu without a database.
	 		throw new Error("Unable to create database");
	 	}
	 		
        // 3000 ms splash. The Handler is bound to the main thread's looper, because the activity
        // is built there.
        handler.postDelayed(splashHandler, 3000); 
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A splash closed early does not open the menu.
		handler.removeCallbacks(splashHandler);
	}
	 
	/**
	 * An inner class, so run can call startActivity and finish on the enclosing Splash.
	 */
	class SplashHandler implements Runnable {
      	public void run() {
      		startActivity(new Intent(getApplication(), FrioloActivity.class));
      		Splash.this.finish();
      	}
	}

}
