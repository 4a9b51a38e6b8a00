/*
 * Renders each ScoreTur as one list row, with two team names and two scores in the wee_bairn.otf
 * font loaded from Gd.assets. ArrayAdapter holds the list given to the constructor, and the items
 * field keeps the same reference, exposed through getItems and setItems.
 */
package com.lantatro.tabuu.tr;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class ScoreAdapter extends ArrayAdapter<ScoreTur> {

    private ArrayList<ScoreTur> items;

    public ScoreAdapter(Context context, int textViewResourceId,
            ArrayList<ScoreTur> items) {
        super(context, textViewResourceId, items);
        this.setItems(items);
    }
    
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        ScoreTur item = getItem(position);
        
      	// A recycled convertView is reused as it is; a new row is built only when none is passed
      	// in.
      	if (v == null) {
      		// inflate with attachToRoot true adds the row layout under this new RelativeLayout and
      		// returns the RelativeLayout itself, so v is the wrapper that findViewById searches
      		// below.
      		v = new RelativeLayout(getContext());
            LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
           	v = vi.inflate(R.layout.scorelistitem, (ViewGroup) v, true);
            	
      	}
      	
      	TextView teamA = (TextView) v.findViewById(R.id.teamA);
      	TextView teamB = (TextView) v.findViewById(R.id.teamB);
      	TextView scoreA = (TextView) v.findViewById(R.id.scoreA);
      	TextView scoreB = (TextView) v.findViewById(R.id.scoreB);
      	// The typeface is created from the asset on every getView call, including for recycled
      	// rows, and is then applied to all four fields.
      	Typeface type = Typeface.createFromAsset(Gd.assets, "wee_bairn.otf");
      	teamA.setTypeface(type);
      	teamB.setTypeface(type);
      	scoreA.setTypeface(type);
      	scoreB.setTypeface(type);
      	teamA.setText(item.getTeamA());
      	teamB.setText(item.getTeamB());
      	scoreA.setText(item.getScoreA());
      	scoreB.setText(item.getScoreB());
            	
      	return v;
    }

	public void setItems(ArrayList<ScoreTur> items) {
		this.items = items;
	}

	public ArrayList<ScoreTur> getItems() {
		return items;
	}
}
