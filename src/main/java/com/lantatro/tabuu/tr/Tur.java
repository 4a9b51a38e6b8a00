/*
 * Holds a round's id and two team values as ints; each getter returns its value as a decimal
 * string, ready for a text view's setText.
 */
package com.lantatro.tabuu.tr;

public class Tur {
    private int id;
    private int team1;
    private int team2;

    public void setId(int id) {
        this.id = id;
    }

    public String getId() {
        return ""+id;
    }

    public void setTeam1(int team1) {
        this.team1 = team1;
    }

    public String getTeam1() {
        return ""+team1;
    }

    public void setTeam2(int team2) {
        this.team2 = team2;
    }

    public String getTeam2() {
        return ""+team2;
    }
}
