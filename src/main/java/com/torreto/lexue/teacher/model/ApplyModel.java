/*
 * Read-only pairing of an int id with a UserModel, both unset by this class.
 */
package com.torreto.lexue.teacher.model;

public class ApplyModel {

	private int id;
	private UserModel user;

	public int getId() {
		return id;
	}
	public UserModel getUser() {
		return user;
	}
}
