package com.lantatro.tabuu.tr;

/**
 * The user's e-mail sent with each download, and the last download error.
 */
public class FrioloInfo {
	private static final String USERMAIL = "usermail";
	private static String returnval;
	private String email;

	public FrioloInfo() {
	}

	/**
	 * The preference key, in Gd.getPrefsName(), of the user's e-mail.
	 */
	public static String getUsermail() {
		return USERMAIL;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public static void setReturnval(String returnval) {
		FrioloInfo.returnval = returnval;
	}
}
