/*
 * Serializable message with an id, a sender, a title, content, a date, an int type and typeId, and
 * a read flag. read is the only mutable field, so setRead changes the in-memory value alone, and
 * the class sends nothing anywhere.
 */
package com.torreto.lexue.teacher.model;

import com.torreto.lexue.teacher.model.base.BaseModel;

import java.io.Serializable;

public class InformationModel extends BaseModel implements Serializable {

	private int id;
	private UserModel sender;
	private String title;
	private String content;
	private String date;
	private int type;
	private int typeId;
	private boolean read;

	public int getId() {
		return id;
	}
	public UserModel getSender() {
		return sender;
	}
	public String getTitle() {
		return title;
	}
	public String getContent() {
		return content;
	}
	public String getDate() {
		return date;
	}
	public int getType() {
		return type;
	}
	public int getTypeId() {
		return typeId;
	}
	public boolean isRead() {
		return read;
	}
	public void setRead(boolean read) {
		this.read = read;
	}
}
