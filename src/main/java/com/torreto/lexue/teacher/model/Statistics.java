package com.torreto.lexue.teacher.model;

import java.util.List;

/**
 * Pairs a label with the list of StudentClass rows under it. The list stays null until it is
 * filled.
 */
public class Statistics {

	private String label;
	private List<StudentClass> students;

	public String getLabel() {
		return label;
	}
	public List<StudentClass> getStudents() {
		return students;
	}
}
