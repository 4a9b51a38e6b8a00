/*
 * Shows the pause screen with two image buttons: one resumes the game and one returns to the menu.
 * An ad SwitchManager is built in onCreate only when the "premium" preference is false. Each
 * lifecycle callback then forwards to it before calling super, under the same premium check plus a
 * null check. Both buttons and the back key end the activity with finish(); the menu button first
 * sets the shared Gd.gomenu flag.
 */
package com.lantatro.tabuu.tr;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import com.lantatro.admanager.ads.AdMobInterstatialSwitchNetwork;
import com.lantatro.admanager.ads.FacebookAudienceSwitchNetwork;
import com.lantatro.admanager.service.SwitchManager;

public class PauseGame extends Activity {
    private SharedPreferences settings;
    /**
     * Stays null when the user was premium at creation, which is why every callback checks it
     * before forwarding.
     */
    SwitchManager switchManager;

    @Override
    public void onPause() {
	// The preference is re-read on every callback rather than cached from onCreate.
	settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	if (!settings.getBoolean("premium", false)) {
	    if (switchManager != null) {
		switchManager.onPause(PauseGame.this);
	    }
	}
	super.onPause();
    }

    @Override
    public void onResume() {
	settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	if (!settings.getBoolean("premium", false)) {
		if (switchManager != null) {
			switchManager.onResume(PauseGame.this);
		}
	}
	 super.onResume();
    }

    @Override
    protected void onStart() {
	settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	if (!settings.getBoolean("premium", false)) {
		if (switchManager != null) {
		    switchManager.onStart(PauseGame.this);
		}
	}
	super.onStart();
    }

    @Override
    protected void onStop() {
	settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	if (!settings.getBoolean("premium", false)) {
		if (switchManager != null) {
		    switchManager.onStop(PauseGame.this);
		}
	}
	super.onStop();
    }

    @Override
    protected void onDestroy() {
	settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	if (!settings.getBoolean("premium", false)) {
		if (switchManager != null) {
		    switchManager.onDestroy(PauseGame.this);
		}
	}
	super.onDestroy();
    }

    /**
     * Back finishes the activity and reports the key as not handled; all other keys go to the
     * default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

 	boolean returnVal = true;
 	if (keyCode== KeyEvent.KEYCODE_BACK){
 	    finish();
 	    returnVal = false;
 	}
 	else  {
 		    returnVal = super.onKeyDown(keyCode, event);
 	} 
 	    return returnVal;
     }
    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The portrait lock is requested only on API levels below O.
	if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	setContentView(R.layout.pause);
	settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	if (!settings.getBoolean("premium", false)) {
	    // Built with an AdMob interstitial network and a Facebook Audience network, then told
	    // onCreate with false.
	    switchManager = SwitchManager.getInstance(PauseGame.this, new AdMobInterstatialSwitchNetwork(
		    PauseGame.this), new FacebookAudienceSwitchNetwork(PauseGame.this));
		switchManager.onCreate(PauseGame.this, false);
	}
	ImageButton devam = (ImageButton) findViewById(R.id.devam);
	ImageButton menu = (ImageButton) findViewById(R.id.menu);
	devam.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		finish();
	    }
	});
	menu.setOnClickListener(new View.OnClickListener() {
	    @Override
	    public void onClick(View v) {
		// Set before finishing, so the flag is already in place when this activity closes.
		Gd.gomenu = true;
		finish();
	    }
	});
    }

}
