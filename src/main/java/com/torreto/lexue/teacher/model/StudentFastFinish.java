package com.torreto.lexue.teacher.model;

public class StudentFastFinish {

	private int id;
	private String realName;
	private String avatar;
	private int finishTime;
	private double rightPercent;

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
}
