package com.lantatro.util;

import android.app.Activity;
import android.app.AlertDialog;

public class Popups {

	/**
	 * Tells the user that there is no internet connection.
	 */
	public static void internetPopup(Activity activity) {
		new AlertDialog.Builder(activity)
				.setTitle("Bağlantı yok")
				.setMessage("İnternet bağlantısı yok. Lütfen bağlantınızı kontrol edin.")
				.setPositiveButton("Tamam", null)
				.show();
	}
}
