/*
 * Downloads the package list, from the URL in the paket_list_url string, on a background task. It
 * marks each entry as bought or not from the local SEPET table and shows the result in a list.
 * Back returns to the main menu.
 */
package com.lantatro.tabuu.tr;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * The word packages of the server's list, each to buy or, once bought, to load again.
 */
public class Paket extends Activity {
	private ListView list;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(getApplicationContext(), FrioloActivity.class));
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.paket);
		list = (ListView) findViewById(R.id.listpaket);
		new ReadPaketListAsync().execute(getString(R.string.paket_list_url));
	}

	class ReadPaketListAsync extends AsyncTask<String, String, ArrayList<PaketTur>> {

		protected ArrayList<PaketTur> doInBackground(String... url) {
			ArrayList<PaketTur> turlar = new ArrayList<PaketTur>();
			// The task opens its own helper and closes it in finally, so a failed download still
			// releases the connection.
			DataBaseHelper myDbHelper = new DataBaseHelper(Paket.this);
			myDbHelper.openDataBase();
			try {
				for (LantatroSepet sepet : new ReadPaketListXMLFile(url[0]).paketler) {
					PaketTur tur = new PaketTur();
					tur.setId(sepet.getId());
					// The section and word count are turned into strings for display, and the url
					// is kept as the buy target.
					tur.setPaket("" + sepet.getPackageSection());
					tur.setDescription("" + sepet.getWordCount());
					tur.setSatinal(sepet.getUrl());
					tur.setWordcount(sepet.getWordCount());
					tur.setBuyed(myDbHelper.isBuyed(sepet.getId()));
					turlar.add(tur);
				}
			} finally {
				myDbHelper.close();
			}
			return turlar;
		}

		protected void onPostExecute(ArrayList<PaketTur> turlar) {
			// Runs on the main thread, so the adapter can be set here.
			list.setAdapter(new PaketAdapter(Paket.this, R.layout.paketlistitem, turlar));
		}
	}
}
