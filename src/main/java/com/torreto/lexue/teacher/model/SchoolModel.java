/*
 * Serializable, read-only school record: numeric id, name, pinyinShort, and the district as a
 * nested AreaModel.
 */
package com.torreto.lexue.teacher.model;

import java.io.Serializable;

public class SchoolModel implements Serializable {

	private int id;
	private String name;
	private String pinyinShort;
	/**
	 * Stays null unless it is filled, so code that reads the district must handle null.
	 */
	private AreaModel district;

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getPinyinShort() {
		return pinyinShort;
	}
	public AreaModel getDistrict() {
		return district;
	}
}
