/*
 * Lets the player set four game values: time, pass count, taboo count and winning points. Each has
 * a SeekBar whose progress maps to a static value in Gd. onCreate first loads saved values from
 * the SharedPreferences file named by Gd.getPrefsName(), and each one goes through a setShared
 * method that keeps Gd's current value when the stored one is out of range or missing. The
 * seekbars and labels are then filled from Gd, and every seekbar move writes straight back into
 * Gd. onPause and onStop both save all four Gd values to the same preferences file.
 */
package com.lantatro.tabuu.tr;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

public class Setting extends Activity {
	/**
	 * The only dialog id that onCreateDialog builds a dialog for.
	 */
	private static final int DIALOG_INSERT_PROGRESS = 0;
	public static final String TAG = "tabuutrAndroid";
	protected DataBaseHelper myDbHelper;
	String total;
	int current;
	/**
	 * Holds the most recent ProgressDialog created by onCreateDialog.
	 */
	private ProgressDialog dialog;
    
    @Override
    public void onResume() {
    	super.onResume();
	}
    
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	Intent i = new Intent(Setting.this.getApplicationContext(), FrioloActivity.class);
				startActivityForResult(i, 0);
				finish();
	            return false;
	        }
	        return super.onKeyDown(keyCode, event);    
	    } 
	
	/**
	 * Resolves a string resource by name at runtime. An unknown name makes getIdentifier return 0,
	 * and getString(0) then throws Resources.NotFoundException.
	 */
	private String getStringResourceByName(String aString) {
        String packageName = getPackageName();
        int resId = getResources().getIdentifier(aString, "string", packageName);
        return getString(resId);
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.setting);
		getPreferences(0).getBoolean("premium", false);
		SharedPreferences settings = getSharedPreferences(Gd.getPrefsName(), Context.MODE_PRIVATE);
		// -1 is the default for an absent key. Every setShared method rejects -1, so a first
		// launch leaves Gd's values untouched.
		final int sure = settings.getInt(Gd.getFriolosure(), -1);
		int pas = settings.getInt(Gd.getFriolopashakki(), -1);
		int tabu = settings.getInt(Gd.getFriolotabu(), -1);
		int puan = settings.getInt(Gd.getFriolokazanmapuani(), -1);
		setSharedSure(sure); 
		setSharedPas(pas);
		setSharedTabu(tabu);
		setSharedPuan(puan);
		final ImageButton fbutton = (ImageButton) findViewById(R.id.menu);
        final Button button = (Button) findViewById(R.id.button);
        SeekBar sure_seekbar = (SeekBar) this.findViewById(R.id.sure);
        SeekBar pas_seekbar = (SeekBar) this.findViewById(R.id.pashakki);
        SeekBar tabu_seekbar = (SeekBar) this.findViewById(R.id.tabu);
        SeekBar puan_seekbar = (SeekBar) this.findViewById(R.id.kazanmapuani);
    	
    	final TextView suren = (TextView) this.findViewById(R.id.suren);
    	final TextView pashakkin = (TextView) this.findViewById(R.id.pasn);
    	final TextView tabun = (TextView) this.findViewById(R.id.tabun);
    	final TextView kazanmapuanin = (TextView) this.findViewById(R.id.puann);
    	Typeface type = Typeface.createFromAsset(getAssets(), "wee_bairn.otf");
    	suren.setTypeface(type);
    	pashakkin.setTypeface(type);
    	tabun.setTypeface(type);
    	kazanmapuanin.setTypeface(type);
    	
    	// Progress is set before any listener is attached, so these calls do not write back into
    	// Gd. Time maps as progress = time/30 - 1, the inverse of the listener's progress*30+30;
    	// for example, 90 gives 3 - 1 = 2.
    	sure_seekbar.setProgress(Gd.getSure()/30 - 1) ;
    	// Pass and taboo counts are used directly as progress, with no scaling.
    	pas_seekbar.setProgress(Gd.getPashakki()) ;
    	tabu_seekbar.setProgress(Gd.getTabu()) ;
    	// Winning points map as progress = points/25 - 1, the inverse of progress*25+25; for
    	// example, 100 gives 4 - 1 = 3.
    	puan_seekbar.setProgress(Gd.getKazanmapuani() / 25 - 1) ;
	    
    	// Each label is the localized prefix with the current Gd value appended.
    	suren.setText(getStringResourceByName("time_label") + Gd.getSure());
    	pashakkin.setText(getStringResourceByName("pass_label") + Gd.getPashakki());
    	tabun.setText(getStringResourceByName("taboo_label") + Gd.getTabu());
    	kazanmapuanin.setText(getStringResourceByName("winning_point_label") + Gd.getKazanmapuani());
		
    	sure_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// For example, progress 2 gives 2*30+30 = 90, and progress 0 gives the minimum of
				// 30.
				Gd.setSure((progress * 30) + 30); 
				suren.setText(getStringResourceByName("time_label") + Gd.getSure());
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
    	
    	pas_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The pass count equals the progress, so progress 0 means no passes.
				Gd.setPashakki(progress);
				pashakkin.setText(getStringResourceByName("pass_label") + Gd.getPashakki());
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
    	
    	tabu_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				Gd.setTabu(progress);
				tabun.setText(getStringResourceByName("taboo_label") + Gd.getTabu());
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
    	
    	puan_seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// For example, progress 3 gives 3*25+25 = 100, and progress 0 gives 25.
				Gd.setKazanmapuani((progress * 25) + 25);
				kazanmapuanin.setText(getStringResourceByName("winning_point_label") + Gd.getKazanmapuani());
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
    	
		fbutton.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		        Intent mainActivity = new Intent(Setting.this.getApplicationContext(), FrioloActivity.class);
		        startActivityForResult(mainActivity, 0);
		        finish();
		    }
		});
		
		// Unlike the menu button, this opens Paket, and it also finishes this screen.
		button.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		        Intent mainActivity = new Intent(Setting.this.getApplicationContext(), Paket.class);
		        startActivityForResult(mainActivity, 0);
		        finish();
		    }
		});
	}
	
	@Override
    protected void onStop() {
		super.onStop();
		getPreferences(0).getBoolean("premium", false);
		SharedPreferences settings = getSharedPreferences(Gd.getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
	    editor.putInt(Gd.getFriolosure(), Gd.getSure());
	    editor.putInt(Gd.getFriolopashakki(), Gd.getPashakki());
	    editor.putInt(Gd.getFriolotabu(), Gd.getTabu());
	    editor.putInt(Gd.getFriolokazanmapuani(), Gd.getKazanmapuani());
	    // commit writes synchronously. Because onPause always runs before onStop, the same four
	    // values are usually written twice when the screen is left.
	    editor.commit();
	}

	@Override
    protected void onPause() {
		super.onPause();
		getPreferences(0).getBoolean("premium", false);
		SharedPreferences settings = getSharedPreferences(Gd.getPrefsName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
	    editor.putInt(Gd.getFriolosure(), Gd.getSure());
	    editor.putInt(Gd.getFriolopashakki(), Gd.getPashakki());
	    editor.putInt(Gd.getFriolotabu(), Gd.getTabu());
	    editor.putInt(Gd.getFriolokazanmapuani(), Gd.getKazanmapuani());
	    editor.commit();
	}	
	
    /**
     * Accepts only multiples of 25 from 25 to 250. For example, 100 is stored, while 110, 0 or -1
     * leave Gd unchanged. The value is logged before and after the check.
     */
    static void setSharedPuan(int p) {
		Log.d("Shared", "Point: " + p);
		if( (p > 0) && (p < 251) && ((p % 25) == 0) ) {
			Gd.setKazanmapuani(p);
		}
		Log.d("Shared", "Point: " + Gd.getKazanmapuani());    
	}
    
    /**
     * Accepts 0 to 3 inclusive; any other value keeps Gd's current taboo count.
     */
    static void setSharedTabu(int t) {
		Log.d("Shared", "Taboo: " + t); 
		if( (t > -1) && (t < 4) ) {
			Gd.setTabu(t);
		}
		Log.d("Shared", "Taboo: " + Gd.getTabu());    
	}

    /**
     * Accepts 0 to 5 inclusive; any other value keeps Gd's current pass count.
     */
    static void setSharedPas(int p) {
		Log.d("Shared", "Pass: " + p); 
		if( (p > -1) && (p < 6) ) {
			Gd.setPashakki(p);
		}
		Log.d("Shared", "Pass: " + Gd.getPashakki());    
	}

	/**
	 * Accepts only multiples of 30 from 30 to 180. For example, 60 is stored, while 45 or -1 leave
	 * Gd's time unchanged.
	 */
	static void setSharedSure(int s) {
		Log.d("Shared", "Time: " + s); 
		if( (s > 0) && (s < 181) && ((s % 30) == 0) ) {
		Gd.setSure(s);
		}
		Log.d("Shared", "Time: " + Gd.getSure());    
	}
	
	/**
	 * Builds a horizontal progress dialog for DIALOG_INSERT_PROGRESS and shows it before returning
	 * it. Any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) { 
			case DIALOG_INSERT_PROGRESS:
				dialog = new ProgressDialog(this);
				dialog.setMessage(getStringResourceByName("loading_label"));
				dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
				dialog.setProgress(0);
				// Non-cancelable, so the back key cannot dismiss it while it is shown.
				dialog.setCancelable(false);
				dialog.show();
				return dialog;
		}
	return null; 
	}
}
