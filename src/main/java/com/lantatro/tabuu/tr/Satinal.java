/*
 * Downloads a word package and loads its words into the local database. onCreate reads url,
 * sectionname, id and wordcount from the intent extras and starts DownloadFileAsync. That task
 * POSTs a JSON body of id, device uuid and email to the url and, on HTTP 200, copies the response
 * into a private file named sectionname. On success the package row is inserted and marked bought.
 * InsertFileAsync then feeds the file line by line to loadNewWords under a percentage dialog,
 * marks the package uploaded and reports the count; on failure an alert leads back to Paket. The
 * total and current fields are shared by both tasks.
 */
package com.lantatro.tabuu.tr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONStringer;

public class Satinal extends Activity {
    public static final String TAG = "tabuutrAndroid";
    private ProgressDialog dialog;
    public String sectionname;
    /**
     * Activity-level counters shared with InsertFileAsync: total is the expected line count and
     * current the number of lines loaded without error.
     */
    int current, total;
    private LantatroSepet val ; 
    private int id;
    private int wordcount;
    private FrioloInfo frlinfo;
    /**
     * Stays empty unless the stored preference holds something other than the default not.
     */
    private String email = "";
    private String getStringResourceByName(String aString) {
	String packageName = getPackageName();
	int resId = getResources().getIdentifier(aString, "string",
		packageName);
	// If no string resource has this name the lookup yields 0 and getString throws
	// Resources.NotFoundException.
	return getString(resId);
    }
    public boolean onKeyDown(int keyCode, KeyEvent event) {

	// Back finishes the screen and reports the key as unhandled; every other key gets the default
	// handling.
	boolean returnVal = true;
	if (keyCode== KeyEvent.KEYCODE_BACK){
	    finish(); 
	    returnVal = false;
	}
	else  {
	  
		    returnVal = super.onKeyDown(keyCode, event);
	} 
	    return returnVal;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.paketpause);
	frlinfo = new FrioloInfo() ; 
	String email_ = getSharedPreferences(Gd.getPrefsName(),
		Context.MODE_PRIVATE).getString(FrioloInfo.getUsermail(),
		"not");
	if (isEmailSent(email_)) {
	    email = email_;
	    
	}
	val = new LantatroSepet();
	Bundle data;
	String url = "";
	try {
	    data = getIntent().getExtras();
	    url = data.getString("url");
	    sectionname = data.getString("sectionname");
	    id = data.getInt("id");
	    wordcount = data.getInt("wordcount");
	    // val carries only the id; it is the object later inserted into the database.
	    val.setId(id);
	    Log.d(TAG, url+ " " + sectionname);

	} catch (Exception e) {
	    // Any failure reading the extras, such as a missing Bundle, sends the user back to Paket.
	    e.printStackTrace();
	    startActivity(new Intent(getApplicationContext(), Paket.class));
	    finish();
	}
	total = 0;
	current = 0;
	
	try {
		Thread.sleep(200);
	    } catch (InterruptedException e) {
	    	Log.d(TAG, "Satinal sleep "+e.getMessage());
	    	e.printStackTrace();
	    }
	
	new DownloadFileAsync().execute(url);

    }

    @Override
    protected Dialog onCreateDialog(final int id) {
	// Called through showDialog; the created dialog is kept in the dialog field, which the tasks'
	// progress and message updates use.
	switch (id) {
	case DIALOG_INSERT_PROGRESS: {
	    dialog = new ProgressDialog(this);
	    dialog.setMessage(getStringResourceByName("loading_label"));
	    dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	    dialog.setProgress(0);
	    dialog.setCancelable(false);
	    dialog.show();
	    return dialog;
	}
	case DIALOG_DOWNLOAD_PROGRESS:
	    dialog = new ProgressDialog(this);
	    dialog.setMessage("Paket indiriliyor..");
	    dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    dialog.setCancelable(false);
	    dialog.show();
	    return dialog;
	default:
	    return null;
	}
    }

    private boolean isEmailSent(String srt) {
	// Only the exact value not counts as no email; either way the value is copied into frlinfo.
	if (srt.equals("not")) {
	    frlinfo.setEmail(srt);
	    Log.d("Start", srt + " " + FrioloInfo.getUsermail());

	    return false;
	}
	frlinfo.setEmail(srt);
	Log.d("Start", srt + " " + FrioloInfo.getUsermail());

	return true;
    }
   
   

    /**
     * Counts the newline bytes in the given private file.
     */
    public int count(String filename) throws IOException {
	FileInputStream f = openFileInput(filename);
	try {
	    byte[] c = new byte[1024];
	    int count = 0;
	    int readChars = 0;
	    while ((readChars = f.read(c)) != -1) {
		for (int i = 0; i < readChars; ++i) {
		    if (c[i] == '\n') {
			++count;
		    }
		}
	    }
	    // A last line with no trailing newline is not counted: a file of two lines without a final
	    // newline returns 1, which is why InsertFileAsync adds one.
	    return count;
	} finally {
	    f.close();
	}
    }
  
    class InsertFileAsync extends AsyncTask<String, String, String> {
	private DataBaseHelper myDbHelper;
	private int cur = 0;
	private String Error = null;
	protected void onPreExecute() {
	    super.onPreExecute();
	    showDialog(DIALOG_INSERT_PROGRESS);
	}

	protected String doInBackground(String... args) {
	    try {
		myDbHelper = new DataBaseHelper(Satinal.this);
		myDbHelper.openDataBase();
		String filename = args[0];
		// Newline count plus one covers a final line without a newline; a file of three lines each
		// ending in a newline gives a total of 4.
		total = count(filename) + 1;
		FileInputStream f = openFileInput(filename);
		BufferedReader r = new BufferedReader(new InputStreamReader(f));
		String line;
		cur = 0;
		while ((line = r.readLine()) != null) {
		    	try {
		    	       	
		    // cur rises before loadNewWords and current only after it, so a line that throws still
		    // moves the dialog but is left out of the reported count.
		    cur++;
		    myDbHelper.loadNewWords(line);
		    current++;
		    publishProgress("" + total, "" + current, "" + cur);
		    
		    Log.d(TAG, line);
		    	} catch (Exception e) {
			    Log.d(TAG, Error+ " yeni veri tabanu yükleme "+line);
			    e.printStackTrace();
		    	}
		}
		r.close();

	    } catch (ClientProtocolException e) {
		Error = e.getMessage();
		Log.d(TAG, Error + " doingbackground");
		cancel(true);
	    } catch (IOException e) {
		Error = e.getMessage();
		Log.d(TAG, Error + " doingbackground");
		cancel(true);
	    }finally{
		// Marks the package uploaded and closes the helper only when no I/O error cancelled the
		// task and current has not passed total.
		if(!isCancelled() && total >= current){
		    myDbHelper.updateLantatroSepet(id, "upload", "1");
		    myDbHelper.close();
		}
	    }
	    return null;
	}

	protected void onProgressUpdate(String... progress) {
	    int total = Integer.parseInt(progress[0]);
	    int cur = Integer.parseInt(progress[2]);
	    dialog.setMessage("Kelimeler ekleniyor...");
	    Log.d(TAG, "Kelimeler ekleniyor...");
	    // Integer percentage of lines read: 3 lines of a total of 4 gives 75.
	    int percent = (cur * 100) / total;
	    Log.d(TAG, "Satinal.this position to " + percent);
	    dialog.setProgress(percent);
	}

	protected void onPostExecute(String unused) {
	    dismissDialog(DIALOG_INSERT_PROGRESS);
	    AlertDialog.Builder builder = new AlertDialog.Builder(Satinal.this);
	  
	    AlertDialog alert = builder.create();
	    alert.setTitle("Sonuç");
	    // current counts every successfully loaded line since onCreate reset it.
	    alert.setMessage("Eklenen kelime sayısı " + current);
	    alert.setButton("Tamam", new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
		    dialog.dismiss();
		    Intent intent= new Intent(getApplicationContext(), Paket.class) ;
		    startActivity(intent);
		    finish();
		}
	    });

	    alert.setCancelable(true);
	    alert.show();
	    myDbHelper.close();
	}

	protected void onCancelled() {
	    // Cancellation still closes the dialog and shows the result alert.
	    onPostExecute(null);
	}

    }

    class DownloadFileAsync extends AsyncTask<String, String, String> {
	private FileOutputStream fos;
	private InputStream input;
	private int resCode;
	private boolean down;
	private DataBaseHelper myDbHelper;
	protected void onPreExecute() {
	    super.onPreExecute();
	    showDialog(DIALOG_DOWNLOAD_PROGRESS);

	}

	protected String doInBackground(String... aurl) {
	   
	    try {

		URL urll = new URL(aurl[0]);
		HttpPost httpPost = new HttpPost(urll.toURI());
		JSONStringer jsonst = null;
		// The body has the form {"id":…, "uuid":…, "email":…}, with email empty when none is
		// stored.
		httpPost.setHeader("Content-type", "application/json");
		try {
		    jsonst = new JSONStringer().object().key("id").value(id)
			    .key("uuid").value(DeviceInfo.getUuid()).key("email")
			    .value(email).endObject();
		    httpPost.setEntity(new StringEntity(jsonst.toString()));
		    DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
		    HttpResponse response = defaultHttpClient.execute(httpPost);
		    resCode = response.getStatusLine().getStatusCode();
		    // Only status 200 writes the file and sets down; any other status is stored through
		    // FrioloInfo.setReturnval and leaves down false.
		    if (resCode == 200) {

			input = new BufferedInputStream(response.getEntity()
				.getContent());
			// The file is named after the section; InsertFileAsync opens the same name with
			// openFileInput.
			fos = openFileOutput(sectionname, Context.MODE_PRIVATE);

			byte[] data = new byte[1024];
			long total = 0;
			int count;
			Log.d(TAG, "0");
			while ((count = input.read(data)) != -1) {

			    total += count;
			    fos.write(data, 0, count);
			    Log.d(TAG, ""+total);
			}
			fos.close();
			input.close();

			down = true;
			return null;

		    } else {
			FrioloInfo.setReturnval("" + resCode);
		    }
		} catch (Exception e) {
		    // Errors during the request or copy are stored the same way, the streams are closed
		    // and down stays false.
		    FrioloInfo
			    .setReturnval(e.getLocalizedMessage());
		    try {
			if (input != null) input.close();
			if (fos != null) fos.close();
		    } catch (IOException ioe) {
		    }
		}
	    } catch (Exception e) {
		Log.d(TAG, e.getMessage() + "");
		down = false;
		// Reached for an unparseable url; cancelling routes through onCancelled to the failure
		// alert.
		cancel(true);
	    }
	    return null;
	}

	protected void onProgressUpdate(String... progress) {
	    Log.d("ANDRO_ASYNC", progress[0]);
	    dialog.setProgress(Integer.parseInt(progress[0]));
	}

	protected void onPostExecute(String unused) {

	    dismissDialog(DIALOG_DOWNLOAD_PROGRESS);
	    try {
		Thread.sleep(1000);
	    } catch (InterruptedException e) {
		e.printStackTrace();
	    }
	    // down is true only after the whole response was copied and both streams closed.
	    if(down){
	    	try{
	    	    myDbHelper = new DataBaseHelper(Satinal.this);
	    	    myDbHelper.openDataBase();
	    	    // The package row is inserted and flagged bought before its words are loaded, so a
	    	    // failed word insert still leaves it marked bought.
	    	    myDbHelper.insertLantatroSepet(val);
	    	    myDbHelper.updateLantatroSepet(id, "buy", "1");
	    	   
	    	} catch (SQLException e) {
	    	            e.printStackTrace();
	    	} finally {
	    	            myDbHelper.close();
	    	}
	    	// Runs the word load as its own task once the download task has finished.
	    	new InsertFileAsync().execute(sectionname);
	    }else{
	    	
	    	AlertDialog.Builder builder = new AlertDialog.Builder(Satinal.this);
	    		  
	    		    AlertDialog alert = builder.create();
	    		    alert.setTitle("Sonuç");
	    		    alert.setMessage("Dosya indirme başarısız lütfen tekrar deneyiniz.");
	    		    alert.setButton("Tamam", new DialogInterface.OnClickListener() {
	    			public void onClick(DialogInterface dialog, int which) {
	    			    dialog.dismiss();
	    			    Intent intent= new Intent(getApplicationContext(), Paket.class) ;
	    			    startActivity(intent);
	    			    finish();
	    			}
	    		    });

	    		    alert.setCancelable(true);
	    		    alert.show();
	        }
	}

	protected void onCancelled() {
	    // With down still false this shows the download failure alert.
	    onPostExecute(null);
	}
    }

    /**
     * Ids passed to showDialog and dismissDialog and matched in onCreateDialog.
     */
    private static final int DIALOG_INSERT_PROGRESS = 0;
    private static final int DIALOG_DOWNLOAD_PROGRESS = 1;

}
