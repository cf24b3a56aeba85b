/*
 * Read-only count, lastUser and endDate string; nothing in the class sets or computes count.
 */
package com.torreto.lexue.teacher.model;

public class PostOverviewModel {

	private int count;
	private UserModel lastUser;
	private String endDate;

	public int getCount() {
		return count;
	}
	public UserModel getLastUser() {
		return lastUser;
	}
	public String getEndDate() {
		return endDate;
	}
}
