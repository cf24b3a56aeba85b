/*
 * Serializable read-only area with an id, a name and a CityModel; CityModel is serializable too,
 * so the whole object can be written.
 */
package com.torreto.lexue.teacher.model;

import java.io.Serializable;

public class AreaModel implements Serializable {

	private int id;
	private String name;
	private CityModel city;

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public CityModel getCity() {
		return city;
	}
}
