/*
 * Shows a dialog with the promoted app's title and description. Its positive button opens the
 * stored link in whatever app handles it, and its negative button, which has no listener, only
 * closes the dialog.
 */
package com.lantatro.admanager.service;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Promotes another app: a dialog with its title and description that opens its link when accepted.
 */
public class AppInstaller {
	private Activity activity;
	private String title;
	private String link;
	private String descrption;

	public AppInstaller(Activity activity, String parametre, String a, String b, String c, String d,
			String title, String land, String link, String descrption, String type) {
		this.activity = activity;
		this.title = title;
		this.link = link;
		this.descrption = descrption;
	}

	public void installApp() {
		// The dialog is built and shown at once, so the activity must be running when installApp
		// is called.
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(descrption)
				.setPositiveButton("Yükle", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
					}
				})
				.setNegativeButton("Vazgeç", null)
				.show();
	}
}
