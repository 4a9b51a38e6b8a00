/*
 * Holds one entry of the server's package list. insertLantatroSepet stores each field in the SEPET
 * column of the same name, and Paket shows packageSection, wordCount and url.
 */
package com.lantatro.tabuu.tr;

/**
 * One word package of the server's list.
 */
public class LantatroSepet {
	private int id;
	private String lang;
	private int packageSection;
	private String url;
	private int wordCount;
	/**
	 * Kept as the text it arrived as; nothing here parses it.
	 */
	private String updated_at;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public int getPackageSection() {
		return packageSection;
	}

	public void setPackageSection(int packageSection) {
		this.packageSection = packageSection;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getWordCount() {
		return wordCount;
	}

	public void setWordCount(int wordCount) {
		this.wordCount = wordCount;
	}

	public String getUpdated_at() {
		return updated_at;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}
}
