/*
 * Mutable class entry with an id, a name, a wrongCount and a check flag; check starts false.
 */
package com.torreto.lexue.teacher.model;

public class MeClass {

	private int id;
	private String name;
	private int wrongCount;
	private boolean check;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getWrongCount() {
		return wrongCount;
	}
	public void setWrongCount(int wrongCount) {
		this.wrongCount = wrongCount;
	}
	public boolean isCheck() {
		return check;
	}
	public void setCheck(boolean check) {
		this.check = check;
	}
	/**
	 * Flips check instead of setting it, so two calls restore the starting value; use setCheck
	 * when a fixed value is needed.
	 */
	public void changeChecked() {
		check = !check;
	}
}
