/*
 * Read-only pair of UserModel values, one held as self and the other as other.
 */
package com.torreto.lexue.teacher.model;

public class ChatModel {

	private UserModel self;
	private UserModel other;

	public UserModel getSelf() {
		return self;
	}
	public UserModel getOther() {
		return other;
	}
}
