/*
 * Renders each PaketTur as a list row, inflating paketlistitem into a new RelativeLayout only when
 * no recycled view is given and caching the row's child views in a ViewHolder kept as that
 * layout's tag. Each bind fills the name, word count and price, then shows either the satinal or
 * the tekraryukle button according to isBuyed. The shown button gets a Bundle as its tag. Its
 * click copies that Bundle into an Intent for Satinal or Tekraryukle and finishes the hosting
 * activity.
 */
package com.lantatro.tabuu.tr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class PaketAdapter extends ArrayAdapter<PaketTur> {
    /**
     * Hosting screen: the click handlers start the next activity from it and then finish it.
     */
    public Activity activity;
    protected static final String TAG = "tabuutrAndroid";
    private ArrayList<PaketTur> items;
    /**
     * Overwritten on every getView call, so it only describes the row being bound; the click
     * handlers read their button's tag instead.
     */
    private PaketTur currentItem;
    TextView description;
    TextView fiyat;
    TextView paket;
    Button satinal;
    Button tekraryukle;
    /**
     * The Class ViewHolder.
     */
    public static class ViewHolder {

	TextView paket, description, fiyat;
	Button satinal, tekraryukle;

    }
    
    public PaketAdapter(Activity act, int textViewResourceId, ArrayList<PaketTur> items) {
	super(act, textViewResourceId, items);
	this.activity = act;
	this.setItems(items);
    }
    
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
	final ViewHolder holder;

	currentItem = getItem(position);
	RelativeLayout rl = null;
	// A null convertView means there is no row to recycle, so a new layout and holder are built;
	// otherwise the holder is taken back from the recycled view's tag.
	if (convertView == null) {
	    rl = new RelativeLayout(getContext());
	    final LayoutInflater inflater = (LayoutInflater) getContext()
		    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // attachToRoot is true, so the inflated views become children of rl, which is the view
	    // returned for the row.
	    inflater.inflate(R.layout.paketlistitem, rl, true);

	    holder = new ViewHolder();
	    holder.paket = (TextView) rl.findViewById(R.id.paket);
	    holder.description = (TextView) rl
		    .findViewById(R.id.description);
	    holder.fiyat = (TextView) rl.findViewById(R.id.fiyat);
	    holder.satinal = (Button) rl.findViewById(R.id.satinal);
	    holder.tekraryukle = (Button) rl.findViewById(R.id.tekraryukle);

	    rl.setTag(holder);
	} else {
	    rl = (RelativeLayout) convertView;
	    holder = (ViewHolder) rl.getTag();
	}

	holder.paket.setText("Paket-"+currentItem.getPaket());
	holder.description.setText("Kelime Sayısı: " +currentItem.getDescription());
	holder.fiyat.setText(currentItem.getFiyat());
	// Both buttons' visibility is set in each branch because a recycled row may still show the
	// other state.
	if(!currentItem.isBuyed()){
	holder.tekraryukle.setVisibility(View.GONE);
	holder.satinal.setVisibility(View.VISIBLE);
	Bundle data = new Bundle();
	data.putString("url", currentItem.getSatinal());
	data.putString("sectionname", currentItem.getPaket());
	data.putInt("id", currentItem.getId());
	data.putInt("wordcount", currentItem.getWordcount());
	holder.satinal.setTag(data );
	holder.satinal.setOnClickListener(new View.OnClickListener() {
	    
	    @Override
	    public void onClick(View v) {
		// Reading the tag at click time gives the data of this row's latest binding, not of
		// whatever row was bound last.
		Bundle data = (Bundle) holder.satinal.getTag();
		String url =data.getString("url");
		String filename = data.getString("sectionname");
		int wordcount = data.getInt("wordcount");
		int id = data.getInt("id");
		Bundle data2 = new Bundle() ;
		data2.putString("url",url);
		data2.putString("sectionname",filename);
		data2.putInt("id",id);
		data2.putInt("wordcount",wordcount);
		Intent satinalintent = new Intent(activity.getApplicationContext(), Satinal.class);
		satinalintent.putExtras(data2);
		activity.startActivity(satinalintent);
		activity.finish();
		
	    }
	});
	}else{
	    holder.satinal.setVisibility(View.GONE);
	    holder.tekraryukle.setVisibility(View.VISIBLE);
	    Bundle data = new Bundle();
	    data.putString("sectionname", currentItem.getPaket());
	    data.putInt("id", currentItem.getId());
	    data.putInt("wordcount", currentItem.getWordcount());
	    holder.tekraryukle.setTag(data );
	    holder.tekraryukle.setOnClickListener(new View.OnClickListener() {
		    
		    @Override
		    public void onClick(View v) {
			Bundle data = (Bundle) holder.tekraryukle.getTag();
			String filename = data.getString("sectionname");
			int wordcount = data.getInt("wordcount");
			int id = data.getInt("id");
			Bundle data2 = new Bundle() ;
			// Tekraryukle receives the section name under the url key and gets no sectionname
			// entry.
			data2.putString("url",filename);
			data2.putInt("id",id);
			data2.putInt("wordcount",wordcount);
			Intent downloadintent = new Intent(activity.getApplicationContext(), Tekraryukle.class);
			downloadintent.putExtras(data2);
			activity.startActivity(downloadintent);
			activity.finish();
			
		    }
		});
	}
	
	
	return rl;
    }
    /**
     * Sets list items
     * @param items
     */
    public void setItems(ArrayList<PaketTur> items) {
	// Only replaces this field; the list the superclass displays is the one given to its
	// constructor.
	this.items = items;
    }

    /**
     * Gets list items
     * @return
     */
    public ArrayList<PaketTur> getItems() {
	return items;
    }
}
