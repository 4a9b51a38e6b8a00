/*
 * A bound-only service that plays one raw sound resource per call. Callers reach it through
 * LocalBinder, which hands back the service object itself, so this works only inside the app's own
 * process.
 */
package com.lantatro.media;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

import com.lantatro.tabuu.tr.R;

/**
 * Plays the game's short sounds for the screen bound to it.
 */
public class SoundService extends Service {
	private final IBinder binder = new LocalBinder();

	public class LocalBinder extends Binder {
		public SoundService getService() {
			return SoundService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public void playAlarm() {
		play(R.raw.buzz);
	}

	public void playClick() {
		play(R.raw.button);
	}

	public void playDogru() {
		play(R.raw.magic);
	}

	public void playTabu() {
		play(R.raw.buzz);
	}

	public void playPas() {
		play(R.raw.button);
	}

	/**
	 * A new MediaPlayer on each call lets sounds overlap. Each player releases itself on
	 * completion, so nothing is kept between calls.
	 */
	private void play(int id) {
		// create returns null when the sound can't be prepared.
		MediaPlayer mp = MediaPlayer.create(this, id);
		if (mp == null)
			return;
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer player) {
				player.release();
			}
		});
		mp.start();
	}
}
