/*
 * Read-only news entry extending BaseModel with a type, a user, content and a date, plus a nested
 * Post summary of id, content and thumb.
 */
package com.torreto.lexue.teacher.model;

import com.torreto.lexue.teacher.model.base.BaseModel;

public class PostNewsModel extends BaseModel {

	private int type;
	private UserModel user;
	private String content;
	private String date;
	private Post post;

	public int getType() {
		return type;
	}
	public UserModel getUser() {
		return user;
	}
	public String getContent() {
		return content;
	}
	public String getDate() {
		return date;
	}
	public Post getPost() {
		return post;
	}
	/**
	 * Declared static, so a Post holds no reference to the enclosing news entry and can exist on
	 * its own.
	 */
	public static class Post {
		private int id;
		private String content;
		private String thumb;

		public int getId() {
			return id;
		}
		public String getContent() {
			return content;
		}
		public String getThumb() {
			return thumb;
		}
	}
}
