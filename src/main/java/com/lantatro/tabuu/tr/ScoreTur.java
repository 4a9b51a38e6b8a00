package com.lantatro.tabuu.tr;

/**
 * Row model for the score list. Like Tur, the getters return strings, ready for setText.
 */
public class ScoreTur {
	private String teamA;
	private String teamB;
	private int scoreA;
	private int scoreB;

	public String getTeamA() {
		return teamA;
	}

	public void setTeamA(String teamA) {
		this.teamA = teamA;
	}

	public String getTeamB() {
		return teamB;
	}

	public void setTeamB(String teamB) {
		this.teamB = teamB;
	}

	public String getScoreA() {
		return ""+scoreA;
	}

	public void setScoreA(int scoreA) {
		this.scoreA = scoreA;
	}

	public String getScoreB() {
		return ""+scoreB;
	}

	public void setScoreB(int scoreB) {
		this.scoreB = scoreB;
	}
}
