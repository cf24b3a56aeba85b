/*
 * Bundles one student's average answer time, the student record and a list of questions. The
 * accessors only store references; no average is computed from the questions here.
 */
package com.torreto.lexue.teacher.model;

import java.util.List;

public class StudentOverview {
	
	
	private int averageTime;
	private StudentClass student;
	private List<QuestionModel> questions;
	
	
	public int getAverageTime() {
		return averageTime;
	}
	public void setAverageTime(int averageTime) {
		this.averageTime = averageTime;
	}
	public StudentClass getStudent() {
		return student;
	}
	public void setStudent(StudentClass student) {
		this.student = student;
	}
	public List<QuestionModel> getQuestions() {
		return questions;
	}
	public void setQuestions(List<QuestionModel> questions) {
		this.questions = questions;
	}
    
}
