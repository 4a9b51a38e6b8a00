/*
 * Builds tabuu.db once from the SQL asset, then serves words, saved scores and package records
 * from it. createDataBase reads the asset's non-blank lines into statements and then opens the
 * database, which makes SQLiteOpenHelper call onCreate to run them. On a fresh install it must
 * therefore run before anything else opens the database. openDataBase must be called before the
 * query and update methods, which all use myDataBase, and callers close the helper when they are
 * done.
 */
package com.lantatro.tabuu.tr;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * The word, score and package store. The schema and the starter words ship in assets as SQL text,
 * one statement a line.
 */
public class DataBaseHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "tabuu.db";
	private static final String DB_ASSET = "tabuu.sql";
	private final Context myContext;
	private SQLiteDatabase myDataBase;
	/**
	 * Filled only by createDataBase, on the run that creates the file; onCreate reads it.
	 */
	private ArrayList<String> statements;

	public DataBaseHelper(Context context) {
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Makes the database from the asset on first run; later runs keep it.
	 */
	public void createDataBase() throws IOException {
		// An existing file means onCreate will not run again at version 1, so statements are not
		// needed.
		if (myContext.getDatabasePath(DB_NAME).exists())
			return;
		statements = new ArrayList<String>();
		BufferedReader r = new BufferedReader(new InputStreamReader(myContext.getAssets().open(DB_ASSET), "UTF-8"));
		try {
			String line;
			while ((line = r.readLine()) != null) {
				// Blank lines are skipped, and every other line is run as one whole statement.
				if (line.trim().length() > 0)
					statements.add(line);
			}
		} finally {
			r.close();
		}
		// Opening the missing database runs onCreate with the statements. close then releases this
		// connection, so later helpers open their own.
		getWritableDatabase();
		close();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (String statement : statements)
			db.execSQL(statement);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void openDataBase() {
		myDataBase = getWritableDatabase();
	}

	/**
	 * Random words, the least shown first.
	 */
	public ArrayList<Word> getRandomWordsWithLimit(String limit) {
		ArrayList<Word> words = new ArrayList<Word>();
		// Sorts by ZVIEWCOUNT and then RANDOM(), so the least-viewed words come first in shuffled
		// order. limit is the SQL LIMIT text: for example, "2" returns the two least-viewed words.
		Cursor c = myDataBase.query("ZWORD", null, null, null, null, null, "ZVIEWCOUNT, RANDOM()", limit);
		try {
			while (c.moveToNext()) {
				Word w = new Word();
				w.setZ_pk(c.getInt(c.getColumnIndexOrThrow("Z_PK")));
				w.setZviewcount(c.getInt(c.getColumnIndexOrThrow("ZVIEWCOUNT")));
				w.setZsection(c.getInt(c.getColumnIndexOrThrow("ZSECTION")));
				w.setZtitle(c.getString(c.getColumnIndexOrThrow("ZTITLE")));
				w.setZkey1(c.getString(c.getColumnIndexOrThrow("ZKEY1")));
				w.setZkey2(c.getString(c.getColumnIndexOrThrow("ZKEY2")));
				w.setZkey3(c.getString(c.getColumnIndexOrThrow("ZKEY3")));
				w.setZkey4(c.getString(c.getColumnIndexOrThrow("ZKEY4")));
				w.setZkey5(c.getString(c.getColumnIndexOrThrow("ZKEY5")));
				w.setZlanguage(c.getString(c.getColumnIndexOrThrow("ZLANGUAGE")));
				words.add(w);
			}
		} finally {
			c.close();
		}
		return words;
	}

	public void updateViewCountOfWord(int z_pk) {
		// z_pk is bound as an argument. Each call raises the count by one, which moves the word
		// later in getRandomWordsWithLimit.
		myDataBase.execSQL("UPDATE ZWORD SET ZVIEWCOUNT = ZVIEWCOUNT + 1 WHERE Z_PK = ?", new Object[] { z_pk });
	}

	/**
	 * Runs one statement of a package file.
	 */
	public void loadNewWords(String line) {
		myDataBase.execSQL(line);
	}

	public int getSectionCount(int section) {
		// Counts the rows whose ZSECTION equals section; the result is 0 when there are none.
		return (int) DatabaseUtils.queryNumEntries(myDataBase, "ZWORD", "ZSECTION = ?", new String[] { "" + section });
	}

	public void insertScore(SavedScore score) {
		ContentValues v = new ContentValues();
		v.put("TEAMA", score.getTeamA());
		v.put("TEAMB", score.getTeamB());
		v.put("SCOREA", score.getScoreA());
		v.put("SCOREB", score.getScoreB());
		myDataBase.insert("SCORE", null, v);
	}

	/**
	 * Saved matches, newest first.
	 */
	public ArrayList<SavedScore> getScore(String limit) {
		ArrayList<SavedScore> scores = new ArrayList<SavedScore>();
		// ID DESC puts the latest inserted row first, so a limit of "20" gives the twenty newest
		// matches.
		Cursor c = myDataBase.query("SCORE", null, null, null, null, null, "ID DESC", limit);
		try {
			while (c.moveToNext()) {
				SavedScore s = new SavedScore();
				s.setTeamA(c.getString(c.getColumnIndexOrThrow("TEAMA")));
				s.setTeamB(c.getString(c.getColumnIndexOrThrow("TEAMB")));
				s.setScoreA(c.getInt(c.getColumnIndexOrThrow("SCOREA")));
				s.setScoreB(c.getInt(c.getColumnIndexOrThrow("SCOREB")));
				scores.add(s);
			}
		} finally {
			c.close();
		}
		return scores;
	}

	/**
	 * Records a package of the server's list; an id already stored is kept as it is.
	 */
	public void insertLantatroSepet(LantatroSepet sepet) {
		ContentValues v = new ContentValues();
		v.put("id", sepet.getId());
		v.put("lang", sepet.getLang());
		v.put("packageSection", sepet.getPackageSection());
		v.put("url", sepet.getUrl());
		v.put("wordCount", sepet.getWordCount());
		v.put("updated_at", sepet.getUpdated_at());
		// SQLiteDatabase.insert returns -1 on a conflict instead of throwing, which is how the
		// stored row survives.
		myDataBase.insert("SEPET", null, v);
	}

	public void updateLantatroSepet(int id, String column, String value) {
		ContentValues v = new ContentValues();
		v.put(column, value);
		// column is used as a column name just as given, and value is stored as text; rows are
		// matched by id.
		myDataBase.update("SEPET", v, "id = ?", new String[] { "" + id });
	}

	public boolean isBuyed(int id) {
		// True only when a SEPET row with this id has buy set to 1.
		return DatabaseUtils.queryNumEntries(myDataBase, "SEPET", "id = ? AND buy = 1", new String[] { "" + id }) > 0;
	}

	public ArrayList<PaketDb> getPaket(String where) {
		ArrayList<PaketDb> paketler = new ArrayList<PaketDb>();
		// where is raw SQL; null returns every row.
		Cursor c = myDataBase.query("PAKET", null, where, null, null, null, null);
		try {
			while (c.moveToNext()) {
				PaketDb p = new PaketDb();
				p.setId(c.getInt(c.getColumnIndexOrThrow("id")));
				p.setGuid(c.getString(c.getColumnIndexOrThrow("guid")));
				// upload is stored as 1 or 0, matching insertPaket.
				p.setUpload(c.getInt(c.getColumnIndexOrThrow("upload")) == 1);
				paketler.add(p);
			}
		} finally {
			c.close();
		}
		return paketler;
	}

	public void deleteValue(int id, String table) {
		myDataBase.delete(table, "id = ?", new String[] { "" + id });
	}

	public void insertPaket(PaketDb paket) {
		ContentValues v = new ContentValues();
		v.put("id", paket.getId());
		v.put("guid", paket.getGuid());
		v.put("upload", paket.isUpload() ? 1 : 0);
		myDataBase.insert("PAKET", null, v);
	}
}
