/*
 * Serializable holder for one piece of text content, exposed read-only.
 */
package com.torreto.lexue.teacher.model;

import java.io.Serializable;

public class ReviewModel implements Serializable {

	private String content;

	public String getContent() {
		return content;
	}
}
