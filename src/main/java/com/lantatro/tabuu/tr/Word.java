/*
 * Plain data holder for one word record: an int key, a view count and a section number, a title,
 * five key strings and a language, each read and written through a getter and setter pair.
 */
package com.lantatro.tabuu.tr;

public class Word {
    /**
     * Setters store values as given with no checks; until set, the ints read 0 and the strings
     * null.
     */
    private int z_pk;
    private int zviewcount;
    private int zsection;
    private String ztitle;
    /**
     * The five key strings are separate fields, each with its own accessor pair, not a list.
     */
    private String zkey1;
    private String zkey2;
    private String zkey3;
    private String zkey4;
    private String zkey5;
    private String zlanguage;

    public int getZ_pk() {
        return z_pk;
    }

    public void setZ_pk(int z_pk) {
        this.z_pk = z_pk;
    }

    public int getZviewcount() {
        return zviewcount;
    }

    public void setZviewcount(int zviewcount) {
        this.zviewcount = zviewcount;
    }

    public int getZsection() {
        return zsection;
    }

    public void setZsection(int zsection) {
        this.zsection = zsection;
    }

    public String getZtitle() {
        return ztitle;
    }

    public void setZtitle(String ztitle) {
        this.ztitle = ztitle;
    }

    public String getZkey1() {
        return zkey1;
    }

    public void setZkey1(String zkey1) {
        this.zkey1 = zkey1;
    }

    public String getZkey2() {
        return zkey2;
    }

    public void setZkey2(String zkey2) {
        this.zkey2 = zkey2;
    }

    public String getZkey3() {
        return zkey3;
    }

    public void setZkey3(String zkey3) {
        this.zkey3 = zkey3;
    }

    public String getZkey4() {
        return zkey4;
    }

    public void setZkey4(String zkey4) {
        this.zkey4 = zkey4;
    }

    public String getZkey5() {
        return zkey5;
    }

    public void setZkey5(String zkey5) {
        this.zkey5 = zkey5;
    }

    public String getZlanguage() {
        return zlanguage;
    }

    public void setZlanguage(String zlanguage) {
        this.zlanguage = zlanguage;
    }

}
