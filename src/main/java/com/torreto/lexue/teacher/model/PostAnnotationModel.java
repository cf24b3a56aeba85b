/*
 * Read-only content and url together with the int homeworkId and questionId stored beside them.
 */
package com.torreto.lexue.teacher.model;

public class PostAnnotationModel {

	private String content;
	private int homeworkId;
	private int questionId;
	private String url;

	public String getContent() {
		return content;
	}
	public int getHomeworkId() {
		return homeworkId;
	}
	public int getQuestionId() {
		return questionId;
	}
	public String getUrl() {
		return url;
	}
}
