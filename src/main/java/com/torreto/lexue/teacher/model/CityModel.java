/*
 * Serializable city with an id, a name, a pinyinShort string and a top flag. Only name has a
 * setter, and top defaults to false.
 */
package com.torreto.lexue.teacher.model;

import java.io.Serializable;

public class CityModel implements Serializable {

	private int id;
	private String name;
	private String pinyinShort;
	private boolean top;

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPinyinShort() {
		return pinyinShort;
	}
	public boolean isTop() {
		return top;
	}
}
