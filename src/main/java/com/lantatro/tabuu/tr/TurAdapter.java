/*
 * Shows a list of Tur rounds, filling each row's round, team1 and team2 text views with the
 * round's string values in a font loaded from assets.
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

public class TurAdapter extends ArrayAdapter<Tur> {
    /**
     * Reference to the list given at construction; getItems returns that same reference.
     */
    private ArrayList<Tur> items;

    public TurAdapter(Context context, int textViewResourceId, ArrayList<Tur> items) {
        super(context, textViewResourceId, items);
        this.setItems(items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Tur tur = getItem(position);

        // With no view to reuse, the row layout is inflated into a new RelativeLayout that becomes
        // the row; a recycled view is only refilled.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout item = new RelativeLayout(this.getContext());
            inflater.inflate(R.layout.turlistitem, item, true);
            convertView = item;
        }
        TextView turId = (TextView) convertView.findViewById(R.id.tur);
        TextView team1 = (TextView) convertView.findViewById(R.id.team1);
        TextView team2 = (TextView) convertView.findViewById(R.id.team2);
        // The font file is loaded from assets again on every getView call and set on each of the
        // three views.
        Typeface tf =Typeface.createFromAsset(Gd.assets, "wee_bairn.otf");
        turId.setTypeface(tf);
        team1.setTypeface(tf);
        team2.setTypeface(tf);
        turId.setText(tur.getId());
        team1.setText(tur.getTeam1());
        team2.setText(tur.getTeam2());
        return convertView;
    }

    public void setItems(ArrayList<Tur> items) {
        this.items = items;
    }

    public ArrayList<Tur> getItems() {
        return items;
    }

}
