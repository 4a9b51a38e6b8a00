package com.lantatro.tabuu.tr;

/**
 * A row of the PAKET table: a word section on this device and whether its words are loaded.
 */
public class PaketDb {
	private int id;
	private String guid;
	private boolean upload;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getGuid() {
		return guid;
	}

	public void setGuid(String guid) {
		this.guid = guid;
	}

	public boolean isUpload() {
		return upload;
	}

	public void setUpload(boolean upload) {
		this.upload = upload;
	}
}
