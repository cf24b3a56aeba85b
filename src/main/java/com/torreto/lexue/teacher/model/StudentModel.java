/*
 * Serializable student record that also inherits BaseModel's empty dispose. It holds identity,
 * finish date, ability before and after, accuracy, title, the parent list, score, duration,
 * position, rating and two flags.
 */
package com.torreto.lexue.teacher.model;

import com.torreto.lexue.teacher.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class StudentModel extends BaseModel implements Serializable {

	private int id;
	private String avatar;
	private String realName;
	private String finishDate;
	private int abilityOriginal;
	private int abilityUpdate;
	private double rightPercent;
	private String title;
	/**
	 * Stays null unless it is filled, so an absent parent list reads as null, not as an empty
	 * list.
	 */
	private List<ParentModel> parents;
	private int score;
	private int duration;
	private int position;
	private int rating;
	private boolean clear;
	private boolean finish;

	public int getId() {
		return id;
	}
	public String getAvatar() {
		return avatar;
	}
	public String getRealName() {
		return realName;
	}
	public String getFinishDate() {
		return finishDate;
	}
	/**
	 * finishDate is the only field with a setter, so it is the only value code can change after
	 * the record is filled.
	 */
	public void setFinishDate(String finishDate) {
		this.finishDate = finishDate;
	}
	public int getAbilityOriginal() {
		return abilityOriginal;
	}
	public int getAbilityUpdate() {
		return abilityUpdate;
	}
	public double getRightPercent() {
		return rightPercent;
	}
	public String getTitle() {
		return title;
	}
	public List<ParentModel> getParents() {
		return parents;
	}
	public int getScore() {
		return score;
	}
	public int getDuration() {
		return duration;
	}
	public int getPosition() {
		return position;
	}
	public int getRating() {
		return rating;
	}
	public boolean isClear() {
		return clear;
	}
	public boolean isFinish() {
		return finish;
	}
}
