/*
 * Read-only row of one student's results: identity and avatar, finish time and accuracy, counts of
 * late, early, slow and full outcomes, start and finish dates as strings, finish order and
 * ranking.
 */
package com.torreto.lexue.teacher.model;

public class StudentClass {

	private int id;
	private String realName;
	private String avatar;
	private int finishTime;
	/**
	 * A double, unlike the int counts, so a fractional accuracy is kept.
	 */
	private double rightPercent;
	private int lateTimes;
	private int earlyTimes;
	private int slowTimes;
	private String startDate;
	private String finishDate;
	private int finishOrder;
	private int fullTimes;
	private int ranking;
	/**
	 * Defaults to false and has no setter here, so it changes only when the field is filled from
	 * outside.
	 */
	private boolean reminded;

	public int getId() {
		return id;
	}
	public String getRealName() {
		return realName;
	}
	public String getAvatar() {
		return avatar;
	}
	public int getFinishTime() {
		return finishTime;
	}
	public double getRightPercent() {
		return rightPercent;
	}
	public int getLateTimes() {
		return lateTimes;
	}
	public int getEarlyTimes() {
		return earlyTimes;
	}
	public int getSlowTimes() {
		return slowTimes;
	}
	public String getStartDate() {
		return startDate;
	}
	public String getFinishDate() {
		return finishDate;
	}
	public int getFinishOrder() {
		return finishOrder;
	}
	public int getFullTimes() {
		return fullTimes;
	}
	public int getRanking() {
		return ranking;
	}
	public boolean isReminded() {
		return reminded;
	}
}
