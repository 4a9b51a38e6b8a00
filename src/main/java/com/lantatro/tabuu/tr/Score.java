/*
 * Shows saved match results. onCreate opens the database helper, reads rows with getScore("20")
 * and closes it again. It copies each SavedScore's team names and scores into a ScoreTur and gives
 * that list to a ScoreAdapter backing the ListView. The menu button and the back key both start
 * FrioloActivity and finish this activity, so leaving never pops back to an earlier screen on the
 * stack.
 */
package com.lantatro.tabuu.tr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Lists saved match results. listtur is static, so it is shared by all instances, and each
 * onCreate replaces it.
 */
public class Score extends Activity{
	private ScoreAdapter m_adapter;
	private ArrayList<SavedScore> savedScores;
	private static ArrayList<ScoreTur> listtur;
	private DataBaseHelper myDbHelper;
	
	@Override
    public void onPause() {
		super.onPause();
	}
	
    @Override
    public void onResume() {
    	super.onResume();
	}
    
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
       super.onStop();       
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
    
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
	        // Back is handled here instead of in super, so the default back-stack pop does not
	        // run. The method returns false after finish() has already been requested.
	        if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	Intent i = new Intent(Score.this.getApplicationContext(), FrioloActivity.class);
				startActivityForResult(i, 0);
				finish();
	            return false;
	        }
	        return super.onKeyDown(keyCode, event);    
	    }
    
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.score);
		getPreferences(0).getBoolean("premium", false);
		ImageButton fbutton = (ImageButton) findViewById(R.id.menu);
		ListView list = (ListView) findViewById(R.id.listscore);
				
		myDbHelper = new DataBaseHelper(this);		 		
		// The database stays open only for the single getScore read. After close, only the
		// returned savedScores list is used.
		myDbHelper.openDataBase();
		savedScores = myDbHelper.getScore("20");
		myDbHelper.close();
		
		
		listtur = new ArrayList<ScoreTur>();
		// With an empty result the loop does nothing, and the adapter gets an empty list.
		for(int i=0;i<savedScores.size();i++){
			ScoreTur scoretur = new ScoreTur();
			scoretur.setTeamA(savedScores.get(i).getTeamA());
			scoretur.setTeamB(savedScores.get(i).getTeamB());
			scoretur.setScoreA(savedScores.get(i).getScoreA());
			scoretur.setScoreB(savedScores.get(i).getScoreB());
			// Inserting at index i into a list that grows from empty is the same as appending, so
			// rows keep the order getScore returned.
			listtur.add(i, scoretur);			
		}
		// The adapter gets the same listtur reference that the static field holds.
		m_adapter = new ScoreAdapter(Score.this, R.layout.scorelistitem, listtur);
        list.setAdapter(m_adapter);
        
		fbutton.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		        Intent mainActivity = new Intent(Score.this.getApplicationContext(), FrioloActivity.class);
		        startActivityForResult(mainActivity, 0);
		        finish ();
		    }
		});
	}
}
