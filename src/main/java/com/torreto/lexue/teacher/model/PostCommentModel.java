/*
 * Read-only comment extending BaseModel: an id, the writing UserModel, a toUser that is null when
 * never assigned, the content and an own flag.
 */
package com.torreto.lexue.teacher.model;

import com.torreto.lexue.teacher.model.base.BaseModel;

public class PostCommentModel extends BaseModel {

	private int id;
	private UserModel user;
	private UserModel toUser;
	private String content;
	private boolean own;

	public int getId() {
		return id;
	}
	public UserModel getUser() {
		return user;
	}
	public UserModel getToUser() {
		return toUser;
	}
	public String getContent() {
		return content;
	}
	public boolean isOwn() {
		return own;
	}
}
