/*
 * Loads a section's SQL file from the app's private myfolder directory into the database, then
 * marks the matching package as uploaded. onCreate reads the section number and guid from the
 * intent extras and starts UploadFileAsync, which shows a spinner while it works. The task finds
 * the file, feeds each line to the database helper, and then replaces the package row with a copy
 * whose upload flag is set. Whether it finishes, finds no file or is cancelled, the dialog is
 * dismissed and the activity closes.
 */
package com.lantatro.tabuu.tr;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.client.ClientProtocolException;

public class Upload extends Activity {

    public static final String TAG = "tabuutrAndroid";

    private ProgressDialog dialog;
    private static final int DIALOG_INSERT_PROGRESS = 0;
    private int section;
    private String guid;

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
        // The section number names the file to look for as <section>.sql, and guid selects the
        // package row to update.
        section = b.getInt("section");
        guid=b.getString("guid");

        new UploadFileAsync().execute("");
    }

    private String getStringResourceByName(String aString) {
        String packageName = getPackageName();
        int resId = getResources().getIdentifier(aString, "string", packageName);
        return getString(resId);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case DIALOG_INSERT_PROGRESS:
                dialog = new ProgressDialog(this);
                dialog.setMessage(getStringResourceByName("loading_label"));
                // A spinner rather than a bar, because this task publishes no progress while lines
                // load.
                dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                dialog.setProgress(0);
                dialog.setCancelable(false);
                dialog.show();
                return dialog;
            default:
                return null;
        }
    }

    class UploadFileAsync extends AsyncTask<String, String, String> {

        private InputStream is;
        private String Error = null;
        private DataBaseHelper myDbHelper;
        /**
         * filename holds "###" until the directory scan finds <section>.sql; after the scan, only
         * the sentinel check reads it.
         */
        private String filename = "###", specialfilename;
        private int cur,total;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(DIALOG_INSERT_PROGRESS);
        }

        /**
         * Loading the section's SQL file into the database in background thread
         * *
         */
        protected String doInBackground(String... params) {

            try {

                myDbHelper = new DataBaseHelper(Upload.this);
                myDbHelper.openDataBase();

                specialfilename = section + ".sql";
                File[] filelist = loadInternalFiles();
                for (int i = 0; i < filelist.length; i++) {
                    // Only a regular file whose name equals <section>.sql exactly counts, and the
                    // first match ends the scan.
                    if (filelist[i].isFile() && filelist[i].getName().equals(specialfilename)) {
                        filename = filelist[i].getAbsolutePath();
                        break;
                    }
                }

                // No file found: return early; finally still closes the helper, and onPostExecute
                // dismisses the dialog and finishes.
                if(filename.equals("###"))
                    return null;

                ContextWrapper cw = new ContextWrapper(getApplicationContext());
                File directory = cw.getDir("myfolder", Context.MODE_PRIVATE);
                // The file is opened again from the same directory and name, not from the stored
                // absolute path.
                File mypath = new File(directory, specialfilename);

                FileInputStream fis = new FileInputStream(mypath);
                BufferedReader br = new BufferedReader(new InputStreamReader(fis));
                String line;
                cur = 0;
                while ((line = br.readLine()) != null) {
                    try {
                        // A line that fails is logged and skipped, so cur counts only lines that
                        // loaded.
                        myDbHelper.loadNewWords(line);
                        cur++;
                        Log.d(TAG, line);
                    } catch (Exception e) {
                        Log.d(TAG, Error + " yeni veri tabanı yükleme " + line);
                        e.printStackTrace();
                    }
                }
                fis.close();

                // sqlEscapeString quotes the guid for the where clause; the first matching package
                // is deleted by id and inserted again with upload set to true, so the flag changes
                // by replacing the row.
                PaketDb paket = myDbHelper.getPaket("guid=" + DatabaseUtils.sqlEscapeString(String.valueOf(guid))).get(0);
                myDbHelper.deleteValue(paket.getId(),"PAKET");
                paket.setUpload(true);
                myDbHelper.insertPaket(paket);

            } catch (ClientProtocolException e) {
                // ClientProtocolException extends IOException and must be caught first; both
                // branches cancel the task, and onCancelled calls onPostExecute to close the
                // screen.
                Error = e.getMessage();
                Log.d(TAG, Error + " doingbackground");
                cancel(true);
            } catch (IOException e) {
                Error = e.getMessage();
                Log.d(TAG, Error + " doingbackground");
                cancel(true);
            }
            finally {
                myDbHelper.close();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String unused) {
            dismissDialog(DIALOG_INSERT_PROGRESS);
            finish();
        }

        @Override
        protected void onCancelled() {
            onPostExecute(null);
        }

        /**
         * Lists the private myfolder directory, which getDir creates if needed; listFiles returns
         * null when the directory can't be read, so that case becomes an empty array and the
         * caller's scan finds nothing.
         */
        private File[] loadInternalFiles() {
            ContextWrapper cw = new ContextWrapper(getApplicationContext());
            File directory = cw.getDir("myfolder", Context.MODE_PRIVATE);

            File[] listFile = directory.listFiles();
            if (listFile == null)
                listFile = new File[0];
            Log.i("My", "ImageList Size = " + listFile.length);
            return listFile;
        }

    }

}
