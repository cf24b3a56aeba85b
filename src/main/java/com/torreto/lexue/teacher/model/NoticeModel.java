/*
 * Read-only notice extending BaseModel, with an id, content, type, status, date and limitDate
 * strings, the posting UserModel, image and option lists, read and total user counts, a
 * selectCount, a list of unread users and a comment flag. No field has a setter. The class stores
 * userRead, userTotal and unreadUsers separately and derives none of them from the others, so they
 * can disagree.
 */
package com.torreto.lexue.teacher.model;

import com.torreto.lexue.teacher.model.base.BaseModel;

import java.util.List;

public class NoticeModel extends BaseModel {

	private int id;
	private List<ImageModel> images;
	private String content;
	private int type;
	private UserModel user;
	private String date;
	private int status;
	private int userRead;
	private int userTotal;
	private List<OptionModel> options;
	private int selectCount;
	private List<UserModel> unreadUsers;
	private String limitDate;
	private boolean comment;

	public int getId() {
		return id;
	}
	public List<ImageModel> getImages() {
		return images;
	}
	public String getContent() {
		return content;
	}
	public int getType() {
		return type;
	}
	public UserModel getUser() {
		return user;
	}
	public String getDate() {
		return date;
	}
	public int getStatus() {
		return status;
	}
	public int getUserRead() {
		return userRead;
	}
	public int getUserTotal() {
		return userTotal;
	}
	public List<OptionModel> getOptions() {
		return options;
	}
	public int getSelectCount() {
		return selectCount;
	}
	public List<UserModel> getUnreadUsers() {
		return unreadUsers;
	}
	public String getLimitDate() {
		return limitDate;
	}
	public boolean isComment() {
		return comment;
	}
}
