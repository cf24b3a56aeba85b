/*
 * Mutable chat message holding a date string, the message text and a boolean msgType. Because
 * msgType is a boolean, it separates only two kinds of message, and it is false by default.
 */
package com.torreto.lexue.teacher.model;

public class ChatMsgEntity {

	private String date;
	private String message;
	private boolean msgType;

	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public boolean getMsgType() {
		return msgType;
	}
	public void setMsgType(boolean msgType) {
		this.msgType = msgType;
	}
}
