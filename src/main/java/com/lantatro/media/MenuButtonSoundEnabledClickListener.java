package com.lantatro.media;

import android.view.View;

/**
 * A click listener that plays the menu button sound before handling the click.
 */
public abstract class MenuButtonSoundEnabledClickListener implements View.OnClickListener {

	public void onClick(View v) {
		playMenuButtonSound();
		handleClick(v);
	}

	public abstract void playMenuButtonSound();

	public abstract void handleClick(View v);
}
