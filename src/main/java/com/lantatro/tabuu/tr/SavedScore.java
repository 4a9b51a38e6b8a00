/*
 * One row of the SCORE table, written by insertScore and read back by getScore; teamA and scoreA
 * belong to the first team.
 */
package com.lantatro.tabuu.tr;

/**
 * One finished match: both team names and their final scores.
 */
public class SavedScore {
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

	public int getScoreA() {
		return scoreA;
	}

	public void setScoreA(int scoreA) {
		this.scoreA = scoreA;
	}

	public int getScoreB() {
		return scoreB;
	}

	public void setScoreB(int scoreB) {
		this.scoreB = scoreB;
	}
}
