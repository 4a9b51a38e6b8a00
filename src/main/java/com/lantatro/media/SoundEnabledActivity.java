/*
 * Binds to SoundService in onCreate and unbinds in onDestroy. The bound service is kept in a
 * field, and subclasses read it through getSoundService to play sounds.
 */
package com.lantatro.media;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

/**
 * An activity bound to the SoundService while it lives.
 */
public class SoundEnabledActivity extends Activity {
	private SoundService soundService;

	private final ServiceConnection connection = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder service) {
			soundService = ((SoundService.LocalBinder) service).getService();
		}

		public void onServiceDisconnected(ComponentName name) {
			soundService = null;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binding is asynchronous, and BIND_AUTO_CREATE starts the service if needed, so
		// getSoundService returns null until onServiceConnected has run.
		bindService(new Intent(this, SoundService.class), connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each onCreate binds once, so this one unbind balances it.
		unbindService(connection);
	}

	/**
	 * The bound service, or null before it is bound.
	 */
	public SoundService getSoundService() {
		return soundService;
	}
}
