/*
 * Holds static fields shared by all screens: the current match's scores, per-round points and team
 * names, and the four settings. It also holds the preference file name and keys that
 * FrioloActivity reads the settings from. Nothing here is saved by itself, so the values last only
 * as long as the process.
 */
package com.lantatro.tabuu.tr;

import android.content.res.AssetManager;
import android.os.SystemClock;

import java.util.ArrayList;

/**
 * The game's shared state: the running match, the team names and the settings.
 */
public class Gd {
	public static boolean gomenu = false;
	public static int team1puan, team2puan, tur;
	/**
	 * Holds one entry per finished turn of each team; Gameover pairs the two lists by index.
	 */
	public static ArrayList<Integer> turozeti1 = new ArrayList<Integer>();
	public static ArrayList<Integer> turozeti2 = new ArrayList<Integer>();
	public static String teamname1 = "Takım 1";
	public static String teamname2 = "Takım 2";
	public static AssetManager assets;

	/**
	 * The defaults are 60-second turns, 3 passes, tabu 1 and 50 points to win. FrioloActivity
	 * replaces them with stored settings that are in range.
	 */
	private static int sure = 60;
	private static int pashakki = 3;
	private static int tabu = 1;
	private static int kazanmapuani = 50;

	private static final String PREFS_NAME = "TabuuPrefs";
	private static final String FRIOLO_SURE = "frioloSure";
	private static final String FRIOLO_PASHAKKI = "frioloPashakki";
	private static final String FRIOLO_TABU = "frioloTabu";
	private static final String FRIOLO_KAZANMAPUANI = "frioloKazanmapuani";

	/**
	 * A clock that only moves forward, for timing the turns.
	 */
	public static long GetTimeInMilliSeconds() {
		// elapsedRealtime counts from boot and does not change when the wall clock is set.
		return SystemClock.elapsedRealtime();
	}

	public static int getSure() {
		return sure;
	}

	public static void setSure(int sure) {
		Gd.sure = sure;
	}

	public static int getPashakki() {
		return pashakki;
	}

	public static void setPashakki(int pashakki) {
		Gd.pashakki = pashakki;
	}

	public static int getTabu() {
		return tabu;
	}

	public static void setTabu(int tabu) {
		Gd.tabu = tabu;
	}

	public static int getKazanmapuani() {
		return kazanmapuani;
	}

	public static void setKazanmapuani(int kazanmapuani) {
		Gd.kazanmapuani = kazanmapuani;
	}

	public static String getPrefsName() {
		return PREFS_NAME;
	}

	public static String getFriolosure() {
		return FRIOLO_SURE;
	}

	public static String getFriolopashakki() {
		return FRIOLO_PASHAKKI;
	}

	public static String getFriolotabu() {
		return FRIOLO_TABU;
	}

	public static String getFriolokazanmapuani() {
		return FRIOLO_KAZANMAPUANI;
	}
}
