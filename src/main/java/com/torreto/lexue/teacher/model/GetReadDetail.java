/*
 * Holds one reading book's details as a Serializable value that is only read, through getters, and
 * never set here. Each getter returns its field's reference as it stands, so getImages hands back
 * the stored list itself, and any field never filled is null, or 0 for the id.
 */
package com.torreto.lexue.teacher.model;

import java.io.Serializable;
import java.util.List;

public class GetReadDetail implements Serializable {

	private int id;
	private String name;
	private String author;
	private String publish;
	private String revision;
	private String description;
	private String comment;
	private String rule;
	private Cover cover;
	private List<Cover> images;

	public int getId() {
		return id;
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
	public String getRevision() {
		return revision;
	}
	public String getDescription() {
		return description;
	}
	public String getComment() {
		return comment;
	}
	public String getRule() {
		return rule;
	}
	public Cover getCover() {
		return cover;
	}
	public List<Cover> getImages() {
		return images;
	}
}
