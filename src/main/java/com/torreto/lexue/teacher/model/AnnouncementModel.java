/*
 * Read-only content, int level and url, with no setters or constructor arguments to fill them.
 */
package com.torreto.lexue.teacher.model;

public class AnnouncementModel {

	private String content;
	private int level;
	private String url;

	public String getContent() {
		return content;
	}
	public int getLevel() {
		return level;
	}
	public String getUrl() {
		return url;
	}
}
