/*
 * Serializable entry holding only a read-only name, and it is what BookModel lists.
 */
package com.torreto.lexue.teacher.model;

import java.io.Serializable;

public class Indexes implements Serializable {

	private String name;

	public String getName() {
		return name;
	}
}
