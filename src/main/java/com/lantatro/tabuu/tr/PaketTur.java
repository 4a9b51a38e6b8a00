package com.lantatro.tabuu.tr;

public class PaketTur 

{
    private int id;
    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    private String paket;
    
    /**
     * @return the paket
     */
    public String getPaket() {
        return paket;
    }

    /**
     * @param paket the paket to set
     */
    public void setPaket(String paket) {
        this.paket = paket;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @return the fiyat
     */
    public String getFiyat() {
        return fiyat;
    }

    /**
     * @param fiyat the fiyat to set
     */
    public void setFiyat(String fiyat) {
        this.fiyat = fiyat;
    }

    private String description, fiyat;
    
    
    private String satinal;

    /**
     * @return the satinal
     */
    public String getSatinal() {
        return satinal;
    }

    /**
     * @param satinal the satinal to set
     */
    public void setSatinal(String satinal) {
        this.satinal = satinal;
    }

    /**
     * @return the tekraryukle
     */
    public String getTekraryukle() {
        return tekraryukle;
    }

    /**
     * @param tekraryukle the tekraryukle to set
     */
    public void setTekraryukle(String tekraryukle) {
        this.tekraryukle = tekraryukle;
    }

    private String tekraryukle;

    private boolean buyed ; 
    /**
	 * @param buyed the buyed to set
	 */
	public void setBuyed(boolean buyed) {
		this.buyed = buyed;
	}

	/**
	 * @return the buyed
	 */
	public boolean isBuyed() {
		return buyed;
	}

	private int wordcount ;

	/**
	 * @param wordcount the wordcount to set
	 */
	public void setWordcount(int wordcount) {
		this.wordcount = wordcount;
	}

	/**
	 * @return the wordcount
	 */
	public int getWordcount() {
		return wordcount;
	}
}
