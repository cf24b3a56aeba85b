/*
 * Holds one read-only url string, and no code in the class assigns it.
 */
package com.torreto.lexue.teacher.model;

public class ActivityModel {

	private String url;

	public String getUrl() {
		return url;
	}
}
