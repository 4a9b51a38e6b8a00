/*
 * Shows the match's team names and final points from Gd in the asset font. It also lists one row
 * per round, pairing turozeti1 and turozeti2 by index. Both the back key and the menu button open
 * the main menu and finish this screen.
 */
package com.lantatro.tabuu.tr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The end of a match: both teams' final scores and the points of each round.
 */
public class Gameover extends Activity {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the menu just like the button does, so the finished game screen is never
		// returned to.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			menu();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gameover);
		Typeface tf = Typeface.createFromAsset(getAssets(), "wee_bairn.otf");
		TextView teamname1 = (TextView) findViewById(R.id.teamname1);
		TextView teamname2 = (TextView) findViewById(R.id.teamname2);
		TextView teampuan1 = (TextView) findViewById(R.id.teampuan1);
		TextView teampuan2 = (TextView) findViewById(R.id.teampuan2);
		teamname1.setTypeface(tf);
		teamname2.setTypeface(tf);
		teampuan1.setTypeface(tf);
		teampuan2.setTypeface(tf);
		teamname1.setText(Gd.teamname1);
		teamname2.setText(Gd.teamname2);
		teampuan1.setText(Gd.team1puan + "");
		teampuan2.setText(Gd.team2puan + "");

		// Start gives both round lists the same length before it opens this screen.
		ArrayList<Tur> turlar = new ArrayList<Tur>();
		for (int i = 0; i < Gd.turozeti1.size(); i++) {
			Tur tur = new Tur();
			// Round numbers start at 1: the list's first entry is round 1.
			tur.setId(i + 1);
			tur.setTeam1(Gd.turozeti1.get(i));
			tur.setTeam2(Gd.turozeti2.get(i));
			turlar.add(tur);
		}
		ListView list = (ListView) findViewById(R.id.listtur);
		list.setAdapter(new TurAdapter(this, R.layout.turlistitem, turlar));

		findViewById(R.id.menu).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				menu();
			}
		});
	}

	/**
	 * finish removes this screen from the back stack, so the new menu is not stacked on top of it.
	 */
	private void menu() {
		startActivity(new Intent(getApplicationContext(), FrioloActivity.class));
		finish();
	}
}
