/*
 * Serializable class record extending BaseModel. It holds identity fields (id, name, number,
 * status), links to a SchoolModel, a teacher UserModel and a math BookModel, and index and year
 * values, each with its own lock flag. Setters exist only for id, name, school, index, permission,
 * math, year and the two lock flags, so every other field is read-only. Because the class is
 * serializable, any non-null SchoolModel, UserModel or BookModel it holds must also be
 * serializable, or writing the object fails.
 */
package com.torreto.lexue.teacher.model;

import com.torreto.lexue.teacher.model.base.BaseModel;

import java.io.Serializable;

public class ClassModel extends BaseModel implements Serializable {

	private int id;
	private String name;
	private int status;
	private String number;
	private SchoolModel school;
	private UserModel teacher;
	private String avatar;
	private int index;
	private String qRCode;
	private int permission;
	private BookModel math;
	private String schoolName;
	private int year;
	private String className;
	/**
	 * The lock flags are stored apart from index and year, so setting either value leaves its flag
	 * unchanged, and setting a flag leaves the value unchanged.
	 */
	private boolean indexLocked;
	private boolean yearLocked;
	private boolean recommended;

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
	public int getStatus() {
		return status;
	}
	public String getNumber() {
		return number;
	}
	public SchoolModel getSchool() {
		return school;
	}
	public void setSchool(SchoolModel school) {
		this.school = school;
	}
	public UserModel getTeacher() {
		return teacher;
	}
	public String getAvatar() {
		return avatar;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public String getQRCode() {
		return qRCode;
	}
	public int getPermission() {
		return permission;
	}
	public void setPermission(int permission) {
		this.permission = permission;
	}
	public BookModel getMath() {
		return math;
	}
	public void setMath(BookModel math) {
		this.math = math;
	}
	public String getSchoolName() {
		return schoolName;
	}
	public int getYear() {
		return year;
	}
	public void setYear(int year) {
		this.year = year;
	}
	public String getClassName() {
		return className;
	}
	public boolean isIndexLocked() {
		return indexLocked;
	}
	public void setIndexLocked(boolean indexLocked) {
		this.indexLocked = indexLocked;
	}
	public boolean isYearLocked() {
		return yearLocked;
	}
	public void setYearLocked(boolean yearLocked) {
		this.yearLocked = yearLocked;
	}
	public boolean isRecommended() {
		return recommended;
	}
	/**
	 * Reports true whenever setMath has stored any non-null book; it makes no check on the book's
	 * contents.
	 */
	public boolean hasMath() {
		return math != null;
	}
}
