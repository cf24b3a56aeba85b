/*
 * Read-only record of a book entry tied to a verId and missionId. It has only getters, so every
 * field stays 0 or null until it is filled from outside.
 */
package com.torreto.lexue.teacher.model;

public class Read {

	private int verId;
	private int missionId;
	private String name;
	private String author;
	private String publish;
	private String description;
	private String cover;

	public int getVerId() {
		return verId;
	}
	public int getMissionId() {
		return missionId;
	}
	public String getName() {
		return name;
	}
	public String getAuthor() {
		return author;
	}
	public String getPublish() {
		return publish;
	}
	public String getDescription() {
		return description;
	}
	public String getCover() {
		return cover;
	}
}
