/*
 * Loads word lines from an app-private file into the database while a horizontal progress dialog
 * shows how far through the file the read has got. onCreate takes a file name and a package id
 * from the intent extras, resets the shared counters and starts DownloadFileAsync. The task sizes
 * the bar with count, passes each line to the database helper, and then adds the package's section
 * count. A summary alert reports the counts and leads on to the Paket screen.
 */
package com.lantatro.tabuu.tr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.client.ClientProtocolException;

public class Tekraryukle extends Activity {

    public static final String TAG = "tabuutrAndroid";

    private ProgressDialog dialog;
    private static final int DIALOG_INSERT_PROGRESS = 0;
    private int id;
    /**
     * Shared by the activity and the task: total is the newline count plus one, and current counts
     * lines loaded without error before it gains the section count; onCreate resets both to zero.
     */
    int total, current;

    /**
     * Resolves a string resource by name at run time; if no string has that name, getIdentifier
     * yields 0 and getString throws Resources.NotFoundException.
     */
    private String getStringResourceByName(String aString) {
        String packageName = getPackageName();
        int resId = getResources().getIdentifier(aString, "string", packageName);
        return getString(resId);
    }

    /**
     * Back closes the screen and returns false, so the key is reported as unhandled; this method
     * does not cancel the running task.
     */
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, msg);
        }
    }

    @Override
    public void onCreate(final Bundle icicle) {

        super.onCreate(icicle);

        this.setContentView(R.layout.paketpause);

        Bundle b = getIntent().getExtras();
        // The url extra is used as a file name in the app's private files directory and is read
        // with openFileInput, not fetched over the network.
        String value = b.getString("url");
        id = b.getInt("id");
        total=0;current=0;
        new DownloadFileAsync().execute(value);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // Reached through showDialog in onPreExecute; the dialog is kept in the field so
        // onProgressUpdate can change it, and the user cannot cancel it while lines load.
        switch (id) {
            case DIALOG_INSERT_PROGRESS:
                dialog = new ProgressDialog(this);
                dialog.setMessage(getStringResourceByName("loading_label"));
                dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                dialog.setProgress(0);
                dialog.setCancelable(false);
                dialog.show();
                return dialog;
            default:
                return null;
        }
    }

    /**
     * Counts newline bytes in 1 KB reads, so a last line with no trailing newline is not counted;
     * the caller adds one when it sets total.
     */
    public int count(String filename) throws IOException {
        int lines = 0;
        FileInputStream fis = openFileInput(filename);
        try {
            byte[] bytes = new byte[1024];
            int readChars = 0;
            while ((readChars = fis.read(bytes)) != -1) {
                for (int i = 0; i < readChars; ++i) {
                    if (bytes[i] == '\n')
                        ++lines;
                }
            }
        } finally {
            fis.close();
        }
        return lines;
    }

    class DownloadFileAsync extends AsyncTask<String, String, String> {

        private InputStream is;
        private String Error = null;
        private DataBaseHelper myDbHelper;
        private int cur;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(DIALOG_INSERT_PROGRESS);
        }

        @Override
        protected String doInBackground(String... params) {

            try {

                myDbHelper = new DataBaseHelper(Tekraryukle.this);
                myDbHelper.openDataBase();

                String filename = params[0];
                // Example: a file "a\nb\n" has two newlines, so total is 3 and readLine yields two
                // lines; without the final newline total is 2 and there are still two lines, so
                // total >= cur holds in both cases.
                total = count(filename)+1;
                Log.d(TAG, filename);
                FileInputStream fis = openFileInput(filename);
                BufferedReader br = new BufferedReader(new InputStreamReader(fis));
                String line;
                cur=0;
                while ((line = br.readLine()) != null) {
                    try{
                        // cur rises before the load, so it counts every line read, failed ones
                        // included, and drives the percent; current rises only on success.
                        cur++;
                        myDbHelper.loadNewWords(line);
                        current++;
                        publishProgress("" + total, "" + current,""+cur);
                        Log.d(TAG, line);
                    }
                    catch(Exception e){
                        Log.d(TAG, Error + " yeni veri tabanı yükleme " + line);
                        e.printStackTrace();
                    }
                }
                br.close();

            } catch (ClientProtocolException e) {
                // ClientProtocolException extends IOException and must be caught first; both
                // branches cancel the task, so onCancelled runs in place of onPostExecute.
                Error = e.getMessage();
                Log.d(TAG, Error + " doingbackground");
                cancel(true);
            } catch (IOException e) {
                Error = e.getMessage();
                Log.d(TAG, Error + " doingbackground");
                cancel(true);
            }
            finally {
                // The finally block also runs after an IOException, so current gains the section
                // count for id. Only a run that was not cancelled marks the package as uploaded.
                current+=myDbHelper.getSectionCount(id);
                if(!isCancelled() && total>=cur){
                    myDbHelper.updateLantatroSepet(id,"upload","1");
                    myDbHelper.close();
                }
            }
            return null;
        }


        /**
         * Updating progress bar
         */
        protected void onProgressUpdate(String... progress) {
            //progress[0] total, progress[1] current, progress[2] cur
            int max = Integer.parseInt(progress[0]);
            String d = "Kelimeler ekleniyor...";
            dialog.setMessage(d);
            Log.d(TAG, d);
            // Integer percent of lines read against total: with total 4 and cur 2 this gives 200 /
            // 4 = 50.
            int percent = (Integer.parseInt(progress[2]) * 100) / max;
            Log.d(TAG, "Satinal.this position to " + percent);
            dialog.setProgress(percent);
        }

        /**
         * After completing background task Dismiss the progress dialog
         * *
         */
        @Override
        protected void onPostExecute(String unused) {
            // Removes the progress dialog and shows the totals; only the Tamam button opens Paket
            // and closes this screen, and the helper is closed again here on every path.
            dismissDialog(DIALOG_INSERT_PROGRESS);
            AlertDialog alertDialog = new AlertDialog.Builder(Tekraryukle.this).create();
            alertDialog.setTitle("Sonuç");
            alertDialog.setMessage("Toplama kelime sayisi " + total + "\nEklenen kelime sayısı " + current);
            alertDialog.setButton("Tamam", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    Intent myIntent = new Intent(getApplicationContext(), Paket.class);
                    startActivity(myIntent);
                    finish();
                }
            });
            alertDialog.setCancelable(true);
            alertDialog.show();
            myDbHelper.close();
        }

        /**
         * A run cancelled after an I/O error reports its counts the same way.
         */
        @Override
        protected void onCancelled() {
            onPostExecute(null);
        }

    }

}
