/*
 * Serializable homework record extending BaseModel. It holds its questions, its identity and
 * counts, timing, accuracy and fullness doubles, point and review lists, a student, a user and a
 * subject. Only questions, id and name have setters; every other field is read-only. Each
 * QuestionModel holds a HomeworkModel of its own, so a question and this homework can refer to
 * each other. Java serialization handles such cycles, but code that walks the graph by hand must
 * stop on objects it has already seen.
 */
package com.torreto.lexue.teacher.model;

import com.torreto.lexue.teacher.model.base.BaseModel;

import java.io.Serializable;
import java.util.List;

public class HomeworkModel extends BaseModel implements Serializable {

	private List<QuestionModel> questions;
	private int id;
	private String name;
	private StudentModel student;
	private int studentTotal;
	private int level;
	private int questionTotal;
	private int studentFinish;
	private String date;
	private int averageTime;
	private List<PointModel> points;
	private List<ReviewModel> reviews;
	private int type;
	private UserModel user;
	/**
	 * accuracy and fullness are stored values; the class never derives them from
	 * questionRightCount, questionTotal or the student counts.
	 */
	private double accuracy;
	private double fullness;
	private String pointName;
	private int questionRightCount;
	private int status;
	private int studentFull;
	private int subject;

	public List<QuestionModel> getQuestions() {
		return questions;
	}
	public void setQuestions(List<QuestionModel> questions) {
		this.questions = questions;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public StudentModel getStudent() {
		return student;
	}
	public int getStudentTotal() {
		return studentTotal;
	}
	public int getLevel() {
		return level;
	}
	public int getQuestionTotal() {
		return questionTotal;
	}
	public int getStudentFinish() {
		return studentFinish;
	}
	public String getDate() {
		return date;
	}
	public int getAverageTime() {
		return averageTime;
	}
	public List<PointModel> getPoints() {
		return points;
	}
	public List<ReviewModel> getReviews() {
		return reviews;
	}
	public int getType() {
		return type;
	}
	public UserModel getUser() {
		return user;
	}
	public double getAccuracy() {
		return accuracy;
	}
	public double getFullness() {
		return fullness;
	}
	public String getPointName() {
		return pointName;
	}
	public int getQuestionRightCount() {
		return questionRightCount;
	}
	public int getStatus() {
		return status;
	}
	public int getStudentFull() {
		return studentFull;
	}
	public int getSubject() {
		return subject;
	}
}
