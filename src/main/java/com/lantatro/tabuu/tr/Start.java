/*
 * Runs one timed round of a two-team word-guessing game, then the summary screen that follows it.
 * yenioyun binds the round layout, draws a card from a batch of database words and starts a
 * java.util.Timer. Its ticks pass through TimerMethod and Timer_Tick to setclock on the UI thread.
 * The dogru, tabu and pas buttons change the round tallies and draw the next card. When setclock
 * finds the time used up, oyunozeti switches to the summary layout and adds the round score to the
 * match totals kept in Gd. Pausing cancels the timer and stores the moment; onResume starts a new
 * timer and moves gecensure forward by the paused span, so the countdown skips the pause.
 */
package com.lantatro.tabuu.tr;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lantatro.admanager.ads.AdMobInterstatialSwitchNetwork;
import com.lantatro.admanager.ads.AdMobSwitchNetwork;
import com.lantatro.admanager.ads.FacebookAudienceSwitchNetwork;
import com.lantatro.admanager.service.SwitchManager;
import com.lantatro.media.MenuButtonSoundEnabledClickListener;
import com.lantatro.media.SoundEnabledActivity;
import com.lantatro.util.Popups;
import com.lantatro.util.Util;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class Start extends SoundEnabledActivity {

	/**
	 * Batch of words not yet drawn. It is kept across rounds and refilled only when empty, so a
	 * word does not repeat until its batch runs out.
	 */
	private ArrayList<Word> al;
	private Word word;

	private TextView mainword, word1, word2, word3, word4, word5;
	private TextView scoretime, teamname, turscore;// zaman, takım ve tur skoru
	private ImageButton mola, dogru, tabu, pas;// mola, doğru, tabu..

	private MediaPlayer mp, magic, buzz, button;
	private boolean alarmplay;

	/**
	 * Replaced by a new Timer each round and after each pause. onPause and the mola button cancel
	 * whichever Timer is current.
	 */
	private Timer myTimer;//timer

	/**
	 * Set in onCreate so that the onResume coming straight after creation skips the pause
	 * bookkeeping.
	 */
	private boolean created;
	/**
	 * gecensure starts as the round's start time in milliseconds and grows by the length of each
	 * pause. setclock measures elapsed time from it.
	 */
	private long beklemesuresi, gecensure; //Molaya basılan anı ve ara verilen süre

	ProgressBar zaman;

	private DataBaseHelper myDbHelper;

	private int puan, turdogru, turtabu, turpas; // tur puan, dogru, tabu ve pas
	
	/**
	 * Static, so it is shared across instances. setclock lowers it one whole second at a time,
	 * which gives one click sound per second.
	 */
	private static int second; //oyun süresini saniye olarak tutacak.
	/**
	 * yenioyun is true while a round is in play and false on the summary screen. It decides
	 * whether back opens the pause screen and whether onResume restarts the timer.
	 */
	private boolean yenioyun = true, molaclick = false; //yeni oyun için
	Random rnum	= new Random();
	private static final int CHOOSE_FIGHTER = 1;

	private SharedPreferences settings;

	// hızlı tıklamaları engellemek için
	protected boolean bclick = false;

	@Override
	protected void onStart() {
		super.onStart();
		// Every lifecycle forward reads the premium flag again from the default preferences, so
		// the ad manager is only driven while that flag is false.
		settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		if (!settings.getBoolean("premium", false)) {
			if (switchManager != null) switchManager.onStart(this);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		if (!settings.getBoolean("premium", false)) {
			if (switchManager != null) switchManager.onStop(this);
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		if (!settings.getBoolean("premium", false)) {
			if (switchManager != null) switchManager.onDestroy(this);
		}
		// Stops the sound service together with the activity, closes the database opened in
		// onCreate and releases the three players built by the setup methods.
		if (getSoundService() != null)
			getSoundService().stopSelf();
		myDbHelper.close();
		if (magic != null) magic.release();
		if (buzz != null) buzz.release();
		if (button != null) button.release();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
	    // Back never reaches super.onKeyDown. During a round it opens PauseGame; on the summary
	    // screen it does nothing here.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	
	    	if(yenioyun){
	    	Intent pausegame = new Intent(this,PauseGame.class);
	    	startActivityForResult(pausegame, 1);
	    	}
	        return false;
	    }

	    return super.onKeyDown(keyCode, event);
	}
	

	
	@Override
	public void onResume()
	{
		super.onResume();
		
		// premium over koyma
		settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		if(!Util.isInternetAvailable(getApplicationContext()) && 
				!settings.getBoolean("premium", false))
		{
			Log.i("premium degil reklam", "premium degil ve internetsiz onResume");
			Popups.internetPopup(this);
		}
		
		if(!settings.getBoolean("premium", false))
		{
			if(switchManager != null) switchManager.onResume(this);
		
		}
		
		// Gd.gomenu is checked on every resume. It is cleared before the menu opens, so it takes
		// effect only once, and this activity then finishes.
		if(Gd.gomenu == true)
		{
			Gd.gomenu = false;
			startActivityForResult(new Intent(getApplicationContext(),FrioloActivity.class), 0);
			finish();
		}
		// created is true only for the resume right after onCreate, when there is no pause to
		// account for.
		if(created == true)
		{
			created = false;
		}
		else
		{
			// A cancelled java.util.Timer cannot be rescheduled, so a new one is built. This only
			// happens once onPause has stored a pause moment, and not while the turn summary is shown.
			if (beklemesuresi > 0 && yenioyun) {
				myTimer = new Timer();
				
				myTimer.schedule(new TimerTask() {@Override public void run() {TimerMethod();}}, 100, 200); //100 başlangıç için gecikme, 200'de  bir conlosa time degisimi verir	
			}
		
			// Adds the paused span, so a 7000 ms pause moves gecensure 7000 ms later and setclock
			// sees 7 fewer elapsed seconds.
			gecensure +=  Gd.GetTimeInMilliSeconds() - beklemesuresi;
		
			
		}
				
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// premium over koyma
		settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		if(!settings.getBoolean("premium", false))
		{
			if(switchManager != null) switchManager.onPause(this);
		
		}
		
		// Every pause, including the one caused by opening PauseGame, stops the ticks and records
		// the moment that onResume later subtracts.
		myTimer.cancel();
		beklemesuresi = Gd.GetTimeInMilliSeconds();
		
	}

	
	
	SwitchManager switchManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);

		Random rand = new Random();
        
		settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		if(!Util.isInternetAvailable(getApplicationContext()) && !settings.getBoolean("premium", false))
	    {
			Log.i("premium degil reklam", "premium degil ve internetsiz onResume");
			Popups.internetPopup(this);
	    }
		
        // Without premium, the ad manager is created on only about half of launches. Every
        // lifecycle forward therefore checks for null as well as premium.
        if (rand.nextBoolean() && !settings.getBoolean("premium", false))
        {	
        	switchManager = SwitchManager.getInstance(this, new AdMobSwitchNetwork(this), new AdMobInterstatialSwitchNetwork(this), new FacebookAudienceSwitchNetwork(this));
    		switchManager.onCreate(this, false);
        }
		
		
		Log.i("StartJava", "called onCreate ------>");
		
		// The database stays open for the life of the activity. setnewword and updateScore use it,
		// and onDestroy closes it.
		myDbHelper = new DataBaseHelper(Start.this);
		myDbHelper.openDataBase();
		created = true;

		// Match totals, the turn counter and the per-round score lists live in Gd and are reset
		// only here, at the start of a match.
		Gd.team1puan = 0;
		Gd.team2puan = 0;
		Gd.tur = 0;
		Gd.turozeti1 = new ArrayList<Integer>();
		Gd.turozeti2 = new ArrayList<Integer>();
		
		yenioyun();
	}

	/**
	 * Kronometremiz
	 */
	private void TimerMethod()
	{
		// java.util.Timer runs its tasks on a background thread, so each tick is posted to the UI
		// thread before any view is touched.
		this.runOnUiThread(Timer_Tick);
	}
	/**
	 * Kronometremiz tik tak yapsın diye
	 */
	private Runnable Timer_Tick = new Runnable()
	{
		public void run()
		{
			try {
				// Any exception in a tick is logged and dropped, so a failing tick does not crash
				// the activity.
				setclock();
			} catch (Exception e) {
				Log.i("setclock", "setclock error");
			}
		}
	};
	/**
	 * Oyuna verilen süreye göre saat (kronometre vs vs)
	 */
	private void setclock()
	{
		float gecenzaman;
		
		// Remaining seconds are the round length minus the seconds since gecensure. Example: with
		// Gd.getSure() at 60 and 15000 ms elapsed, 60 - 15 = 45 is shown and the progress bar gets
		// 15.
		gecenzaman = Gd.getSure() - ((Gd.GetTimeInMilliSeconds() - gecensure)/1000);
		scoretime.setText(""+(int)gecenzaman);
		
		zaman.setProgress(Gd.getSure() - (int)gecenzaman); // float den (int)e dönüşüme dikkat!!!
		////////Zaman (son saniyeler) uyarısı ///////////////////////////////////////////////// 
		if(gecenzaman < 2.5) {

			// alarmplay lets the alarm sound only once per round, on the first tick under 2.5
			// seconds.
			if (alarmplay == true) {
				alarmplay = false;
				
				try {getSoundService().playAlarm();} catch (Exception e) {Log.i("playAlarm", "playAlarm error");}
			}
			
		} else {
			// A click plays each time the whole remaining seconds fall below the last value stored
			// in second.
			if ((int)gecenzaman < second) {
				
				second = (int)gecenzaman;
				try {getSoundService().playClick();} catch (Exception e) {Log.i("playClick", "playClick error");}
			}						
		}
		
		// Under 0.1 seconds the round ends. The timer is cancelled first so no further tick is
		// scheduled to run oyunozeti again.
		if(gecenzaman < 0.1) {
			myTimer.cancel();
			oyunozeti();
		}
	}

	/**
	 * Yeni tur ekranını hazırlar ve sayacı başlatır
	 */
	protected void yenioyun()
	{
		yenioyun = true;
		
		// Views are looked up on every call because the continue button installs the start layout
		// again, which replaces the earlier views.
		mainword = (TextView)findViewById(R.id.mainword);
		word1 = (TextView)findViewById(R.id.word1);
		word2 = (TextView)findViewById(R.id.word2);
		word3 = (TextView)findViewById(R.id.word3);
		word4 = (TextView)findViewById(R.id.word4);
		word5 = (TextView)findViewById(R.id.word5);
		
		zaman = (ProgressBar)findViewById(R.id.progressBar);
		
		//FONT YERLERİ
		Typeface tf = Typeface.createFromAsset(getAssets(), "wee_bairn.otf");
		mainword.setTypeface(tf);
		word1.setTypeface(tf);
		word2.setTypeface(tf);
		word3.setTypeface(tf);
		word4.setTypeface(tf);
		word5.setTypeface(tf);
		
		Display display = getWindowManager().getDefaultDisplay();
		int screenHeight = display.getHeight();
		
		// The progress bar counts elapsed seconds, from 0 up to the round length.
		zaman.setMax(Gd.getSure());
		zaman.setProgress(0);	
		
		// setnewword needs the word views bound just above.
		setnewword();
				
		puan = 0;
		
		// turpas counts down the passes left in this round, starting from Gd.getPashakki().
		turpas = Gd.getPashakki();
		turdogru = 0;
		turtabu = 0;
		
		// second and alarmplay are reset so the per-second click and the final alarm work again in
		// this round.
		second = Gd.getSure();
		alarmplay = true;

		// Geri sayım için zamanlayıcı
		myTimer = new Timer();
		
		////////////////// Butonları tanıyor //////////////////////
		mola = (ImageButton)findViewById(R.id.mola);
		dogru = (ImageButton)findViewById(R.id.dogru);
		tabu = (ImageButton)findViewById(R.id.tabu);
		pas = (ImageButton)findViewById(R.id.pas);
		scoretime = (TextView)findViewById(R.id.scoretime);
		teamname = (TextView)findViewById(R.id.teamname);
		turscore = (TextView)findViewById(R.id.score);
		
		
		//FONT İŞLEMLERİİ
		scoretime.setTypeface(tf);
		teamname.setTypeface(tf);
		turscore.setTypeface(tf);
		

		
		pas.setImageResource(pasdrawable(Gd.getPashakki()));
		setupmagic(R.raw.magic);
		setupbuzz(R.raw.buzz);
		setupbutton(R.raw.button);
	
		// An even Gd.tur means the first team plays. oyunozeti increments Gd.tur once per round,
		// so the teams alternate.
		teamname.setText((Gd.tur%2 == 0)?Gd.teamname1:Gd.teamname2);
		
		scoretime.setText(""+Gd.getSure());
		turscore.setText(getResources().getString(R.string.game_score_label)+String.valueOf(puan));

		// Text sizes follow the display height in pixels. Example: a height of 480 fails the first
		// test and passes the second, giving 32, 28 and 50.
		if(screenHeight<431){
			mainword.setTextSize(22);
			word1.setTextSize(18);
			word2.setTextSize(18);
			word3.setTextSize(18);
			word4.setTextSize(18);
			word5.setTextSize(18);
			scoretime.setTextSize(40);
		  }else if(screenHeight<481){
				mainword.setTextSize(32);
				word1.setTextSize(28);
				word2.setTextSize(28);
				word3.setTextSize(28);
				word4.setTextSize(28);
				word5.setTextSize(28);
				scoretime.setTextSize(50);
		  }else if(screenHeight<800){
				mainword.setTextSize(32);
				word1.setTextSize(30);
				word2.setTextSize(30);
				word3.setTextSize(30);
				word4.setTextSize(30);
				word5.setTextSize(30);
				scoretime.setTextSize(55);
		  }else{
				mainword.setTextSize(42);
				word1.setTextSize(38);
				word2.setTextSize(38);
				word3.setTextSize(38);
				word4.setTextSize(38);
				word5.setTextSize(38);
				scoretime.setTextSize(60);
		  }
		
			
		/*
		 * Mola butonuna tıklanıyor
		 */
		mola.setOnClickListener(new ImageButton.OnClickListener()
		{
			public void onClick(View v)
			{
				molaclick = true;
				
				if(molaclick)
				{
					// Stops the ticks and records the pause moment before PauseGame opens. onPause
					// then records the moment again, and onResume restarts the timer.
					myTimer.cancel();
					//////////////////Molaya tıklandığı anda /////////////////
					beklemesuresi = Gd.GetTimeInMilliSeconds();
					
					Intent pausegame = new Intent(getApplicationContext(),PauseGame.class);
					startActivityForResult(pausegame, 0);
				}
				else
				{
					myTimer = new Timer();
					
					myTimer.schedule(new TimerTask() {@Override public void run() {TimerMethod();}}, 10, 200); // 10 başlangıç için gecikme, 200'de  bir conlosa time degisimi verir	
					
					/*
					 * gecensure değişkeni her devam edişte ara verilen süre kadar artıyor..
					 */
					gecensure +=  Gd.GetTimeInMilliSeconds() - beklemesuresi;		
				}
			}
		});
		
		//////////////////BUTONLARA TIKLANMASI / HIZLI TIKLAMAYI ENGELLEMEK İÇİN //////////////////////////
		MenuButtonSoundEnabledClickListener onClickListener = new MenuButtonSoundEnabledClickListener(){
			@Override
			public void handleClick(View v) {
		    switch (v.getId()) {
		    case R.id.dogru:
		    	// bclick ignores a click that arrives while the previous one is still being
		    	// handled. Each case clears it at its end.
		    	if(bclick)return;
		        bclick = true;
		    	setnewword();
		    	getSoundService().playDogru();

				turdogru++;
				puan++;
	    	turscore.setText(getResources().getString(R.string.game_score_label)+" "+String.valueOf(puan));
		    	
		        bclick = false;
		        break;
		    case R.id.tabu:
		    	if(bclick)return;
		        bclick = true;
		    	setnewword();
				getSoundService().playTabu();
				
				turtabu++;
				// puan drops by Gd.getTabu(), while a pass leaves the score unchanged.
				puan -= Gd.getTabu();
	    	turscore.setText(getResources().getString(R.string.game_score_label)+String.valueOf(puan));
	    	
		    	bclick = false;
		        break;
		    case R.id.pas:
		    	if(bclick)return;
		        bclick = true;
		    	setnewword();
				// Example: with 3 passes allowed, the third pass brings turpas to 0, shows the
				// pas0 image and makes the button unclickable.
				turpas--;
				getSoundService().playPas();
				pas.setImageResource(pasdrawable(turpas));
				if (turpas == 0)
					pas.setClickable(false);
				
		    	bclick = false;
		        break;
		    	}
		    }

			@Override
			public void playMenuButtonSound() {}
		};

		dogru.setOnClickListener(onClickListener);
		tabu.setOnClickListener(onClickListener);
		pas.setOnClickListener(onClickListener);
		
		// A round that allows no passes disables the button at once.
		if(turpas==0)pas.setClickable(false);
		
		// gecensure is set just before scheduling, so the countdown starts from the full
		// Gd.getSure().
		gecensure = Gd.GetTimeInMilliSeconds(); //////////
		
		myTimer.schedule(new TimerTask() {@Override public void run() {TimerMethod();}}, 10, 200);
		
	}

	// gösterilecek yeni tabu cardını ayarlar.
	private void setnewword() 
	{	
		// A new batch of 50 random words is fetched on the first call and whenever the batch has
		// been drawn empty.
		if(al == null)
		{
			al = myDbHelper.getRandomWordsWithLimit("50");
		}	
		else if(al.size()<1)
		{
			al = myDbHelper.getRandomWordsWithLimit("50");
		}
			
		int number = rnum.nextInt(al.size());
		
		word = al.get(number);

		mainword.setText(word.getZtitle());
		word1.setText(word.getZkey1());
		word2.setText(word.getZkey2());
		word3.setText(word.getZkey3());
		word4.setText(word.getZkey4());
		word5.setText(word.getZkey5());
		
		// Each shown word has its view count raised in the database. It is then removed from the
		// batch so it cannot be drawn again from this batch.
		myDbHelper.updateViewCountOfWord(word.getZ_pk());
		
		// kullanılmış olan kelime çıkarılıyor
		al.remove(number);
	}

	/**
	 * Oyun sona erdiği zaman çıkan oyun özeti yerleri
	 */
	private void oyunozeti()
	{
		// Marks the round as over, so back no longer opens PauseGame and onResume no longer
		// restarts the timer.
		yenioyun = false;
		setContentView(R.layout.ozet);
		
		//FONT TANIMLAMALARI
		Typeface font = Typeface.createFromAsset(getAssets(), "wee_bairn.otf");
		Log.i("OyunOzeti", "OyunOzetiCalled ------->");
		TextView teamname1,teamname2,teampuan1,teampuan2,tur,dogru,tabu,toplam,ozet,dogrut,tabut,toplamt; 

		teamname1=(TextView)findViewById(R.id.teamname1);
		teamname2=(TextView)findViewById(R.id.teamname2);
		teampuan1=(TextView)findViewById(R.id.teampuan1);
		teampuan2=(TextView)findViewById(R.id.teampuan2);
	    tur=(TextView)findViewById(R.id.tur);
	    dogru=(TextView)findViewById(R.id.dogru);
	    tabu=(TextView)findViewById(R.id.tabu);
	    toplam=(TextView)findViewById(R.id.toplam);
	    ozet=(TextView)findViewById(R.id.ozet);
	    dogrut=(TextView)findViewById(R.id.dogrut);
	    tabut=(TextView)findViewById(R.id.tabut);
	    toplamt=(TextView)findViewById(R.id.toplamt);

		ImageButton devam = (ImageButton)findViewById(R.id.devam);

		//FONTA GÖNDERME YERİ
		teamname1.setTypeface(font);
		teamname2.setTypeface(font);
		teampuan1.setTypeface(font);
		teampuan2.setTypeface(font);
		tur.setTypeface(font);
		dogru.setTypeface(font);
		tabu.setTypeface(font);
		toplam.setTypeface(font);
		ozet.setTypeface(font);
		dogrut.setTypeface(font);
		tabut.setTypeface(font);
		toplamt.setTypeface(font);
		
		// Computed before Gd.tur is incremented, so tur values 0 and 1 both show round 1, and 2
		// and 3 show round 2.
		int turSayisi = (Gd.tur / 2) + 1;
		
		teamname1.setText(Gd.teamname1);
		teamname2.setText(Gd.teamname2);
		tur.setText(turSayisi +". Tur \u00d6zeti");
		
		
		Gd.tur++;
		// After the increment, an odd Gd.tur means the first team has just played. This matches
		// the even test in yenioyun. Example: tur 0 becomes 1, so puan goes to team1puan.
		if(Gd.tur%2 == 1)
		{
			Gd.team1puan += puan;
			Gd.turozeti1.add(Integer.valueOf(puan));
		}
		else
		{
			Gd.team2puan += puan;
			Gd.turozeti2.add(Integer.valueOf(puan));
		}
		
		teampuan1.setText(Gd.team1puan+"");
		teampuan2.setText(Gd.team2puan+"");
		
		dogru.setText(turdogru+"");
		tabu.setText(turtabu+"");
		toplam.setText(puan+"");
		
		/*
		 * Takımlardan biri kazanma puanına ulaşırsa oyun bitiyor,
		 * yoksa yeni tur başlıyor.
		 */	
		devam.setOnClickListener(new ImageButton.OnClickListener()
		{
			public void onClick(View v)
			{
				//Yeni devam etme olayı
				if (Gd.team1puan < Gd.getKazanmapuani() && Gd.team2puan < Gd.getKazanmapuani()) {
					setContentView(R.layout.start);
					yenioyun();
				} else {
					if (Gd.tur % 2 == 1) {
						// If the first team has just played, a 0 is added for the second team so
						// both per-round lists have the same length. Example: after 3 turns,
						// turozeti1 has 2 entries and turozeti2 has 1, so adding 0 makes 2.
						Gd.turozeti2.add(0);
					}
															
					updateScore();
					Intent gameover = new Intent(getApplicationContext(),Gameover.class);
					startActivityForResult(gameover, 0);
					finish();
				}
			}
		});
	}
		
	protected void updateScore() {
		// Stores the two team names and final totals as one saved score row through the database
		// helper.
		SavedScore saveS = new SavedScore();
		saveS.setTeamA(Gd.teamname1);
		saveS.setTeamB(Gd.teamname2);
		saveS.setScoreA(Gd.team1puan);
		saveS.setScoreB(Gd.team2puan);
		
		myDbHelper.insertScore(saveS);
	}

	protected void setscore()
	{
		turscore.setText(getResources().getString(R.string.game_score_label)+String.valueOf(puan));
	}
	
	private void setup(int id)
	{
		try
		{
			mp = MediaPlayer.create(this, id);
			mp.setLooping(false);
		} catch (Exception e) 
		{
			mp = new MediaPlayer();
			e.printStackTrace();
		}
	}
	private void setupmagic(int id)
	{
		try
		{
			// Each setup method releases its previous player first, because yenioyun runs once per
			// round. If creation throws, a fresh MediaPlayer is stored so the field is never null.
			if (magic != null) magic.release();
			magic = MediaPlayer.create(this, id);
			magic.setLooping(false);
		} catch (Exception e) 
		{
			magic = new MediaPlayer();
			e.printStackTrace();
		}
	}
	private void setupbuzz(int id)
	{
		try
		{
			if (buzz != null) buzz.release();
			buzz = MediaPlayer.create(this, id);
			buzz.setLooping(false);
		} catch (Exception e) 
		{
			buzz = new MediaPlayer();
			e.printStackTrace();
		}
	}
	private void setupbutton(int id)
	{
		try
		{
			if (button != null) button.release();
			button = MediaPlayer.create(this, id);
			button.setLooping(false);
		} catch (Exception e) 
		{
			button = new MediaPlayer();
			e.printStackTrace();
		}
	}
	private int pasdrawable(int i)
	{
		// Maps the passes left to the matching image. Any value outside 0 to 5 shows pas0.
		switch(i)
		{
		case 5:
			return R.drawable.pas5;
		case 4:
			return R.drawable.pas4;
		case 3:
			return R.drawable.pas3;
		case 2:
			return R.drawable.pas2;
		case 1:
			return R.drawable.pas1;
		case 0:
			return R.drawable.pas0;
		default:
			return R.drawable.pas0;			
		}
	}

}
