/*
 * Copies a question list into a new ArrayList and leaves out null entries. Callers can then change
 * the result without affecting the source list, and null input gives an empty list.
 */
package com.torreto.lexue.teacher.tools;

import com.torreto.lexue.teacher.model.QuestionModel;

import java.util.ArrayList;
import java.util.List;

public class QuestionListTools {

	/**
	 * A list of its own, without empty entries, that the caller may change; empty for null.
	 */
	public static List<QuestionModel> convert(List<QuestionModel> questions) {
		List<QuestionModel> result = new ArrayList<QuestionModel>();
		if (questions != null) {
			for (QuestionModel question : questions) {
				if (question != null) {
					result.add(question);
				}
			}
		}
		return result;
	}
}
