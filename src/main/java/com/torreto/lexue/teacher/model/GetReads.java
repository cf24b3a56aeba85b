/*
 * Read item with an id, a name, a cover and a missionId, plus a check flag. id, name and check
 * have setters, while cover and missionId are read-only.
 */
package com.torreto.lexue.teacher.model;

public class GetReads {

	private int id;
	private String name;
	private String cover;
	private int missionId;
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
	public String getCover() {
		return cover;
	}
	public int getMissionId() {
		return missionId;
	}
	public boolean isCheck() {
		return check;
	}
	public void setCheck(boolean check) {
		this.check = check;
	}
}
