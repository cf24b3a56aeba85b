/*
 * Fully mutable class choice holding an int classId, a className, a classIdArray kept as one
 * String, a classStatus String, and checkStatus and recommended flags. The setters store values
 * without checking, so this class never keeps classId and classIdArray consistent, and whatever
 * fills a HighChoice must set both. Both flags start false.
 */
package com.torreto.lexue.teacher.model;

public class HighChoice {

	private int classId;
	private String className;
	private String classIdArray;
	private String classStatus;
	private boolean checkStatus;
	private boolean recommended;

	public int getClassId() {
		return classId;
	}
	public void setClassId(int classId) {
		this.classId = classId;
	}
	public String getClassName() {
		return className;
	}
	public void setClassName(String className) {
		this.className = className;
	}
	public String getClassIdArray() {
		return classIdArray;
	}
	public void setClassIdArray(String classIdArray) {
		this.classIdArray = classIdArray;
	}
	public String getClassStatus() {
		return classStatus;
	}
	public void setClassStatus(String classStatus) {
		this.classStatus = classStatus;
	}
	public boolean isCheckStatus() {
		return checkStatus;
	}
	public void setCheckStatus(boolean checkStatus) {
		this.checkStatus = checkStatus;
	}
	public boolean isRecommended() {
		return recommended;
	}
	public void setRecommended(boolean recommended) {
		this.recommended = recommended;
	}
}
