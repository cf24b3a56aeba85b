/*
 * Holds the same id, realName and avatar as CompletionFinish, without finishTime or rightPercent.
 */
package com.torreto.lexue.teacher.model;

public class CompletionUnFinish {

	private int id;
	private String realName;
	private String avatar;

	public int getId() {
		return id;
	}
	public String getRealName() {
		return realName;
	}
	public String getAvatar() {
		return avatar;
	}
}
