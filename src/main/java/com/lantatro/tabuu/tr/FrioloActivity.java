package com.lantatro.tabuu.tr;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

/**
 * The main menu: play, settings, scores and word packages.
 */
public class FrioloActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friolo);
		// The list adapters load their font from Gd.assets.
		Gd.assets = getAssets();
		// The settings saved by Setting hold in the next game, after a restart too. Values out of
		// range leave Gd as it is.
		SharedPreferences settings = getSharedPreferences(Gd.getPrefsName(), 0);
		Setting.setSharedSure(settings.getInt(Gd.getFriolosure(), -1));
		Setting.setSharedPas(settings.getInt(Gd.getFriolopashakki(), -1));
		Setting.setSharedTabu(settings.getInt(Gd.getFriolotabu(), -1));
		Setting.setSharedPuan(settings.getInt(Gd.getFriolokazanmapuani(), -1));

		open(R.id.oyna, Start.class);
		open(R.id.ayarlar, Setting.class);
		open(R.id.skorlar, Score.class);
		open(R.id.paketler, Paket.class);
	}

	/**
	 * Like the other screens, the menu starts the next screen and finishes itself.
	 */
	private void open(int id, final Class<? extends Activity> screen) {
		findViewById(id).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startActivity(new Intent(getApplicationContext(), screen));
				finish();
			}
		});
	}
}
