/*
 * Read-only mission summary holding verId, start, closeDate, name, cover, date, an int deadline
 * and an int clear. It also holds the ClassModel and UserModel it refers to, plus lists of Stages
 * and StudentModel. No member has a setter, and both lists are null until filled. clear is an int
 * here, while GetReadMissionStudentResult stores clear as a boolean.
 */
package com.torreto.lexue.teacher.model;

import java.util.List;

public class GetReadMissionResult {

	private int verId;
	private int start;
	private String closeDate;
	private String name;
	private String cover;
	private String date;
	private int deadline;
	private int clear;
	private ClassModel clas;
	private UserModel user;
	private List<Stages> stages;
	private List<StudentModel> students;

	public int getVerId() {
		return verId;
	}
	public int getStart() {
		return start;
	}
	public String getCloseDate() {
		return closeDate;
	}
	public String getName() {
		return name;
	}
	public String getCover() {
		return cover;
	}
	public String getDate() {
		return date;
	}
	public int getDeadline() {
		return deadline;
	}
	public int getClear() {
		return clear;
	}
	public ClassModel getClas() {
		return clas;
	}
	public UserModel getUser() {
		return user;
	}
	public List<Stages> getStages() {
		return stages;
	}
	public List<StudentModel> getStudents() {
		return students;
	}
}
