/*
 * Plain holder for class answer-time data: an int average plus separate fast and slow student
 * lists. Accessors store and return the given references unchanged, so lists are shared with the
 * caller.
 */
package com.torreto.lexue.teacher.model;

import java.util.List;

/**
 * 答题时间
 */
public class ClassTime {
	private int average;//班级平均答题时间
	private List<StudentFastFinish> fast;
	private List<StudentSlowFinish> slow;
	
	public int getAverage() {
		return average;
	}
	public void setAverage(int average) {
		this.average = average;
	}
	public List<StudentFastFinish> getFast() {
		return fast;
	}
	public void setFast(List<StudentFastFinish> fast) {
		this.fast = fast;
	}
	public List<StudentSlowFinish> getSlow() {
		return slow;
	}
	public void setSlow(List<StudentSlowFinish> slow) {
		this.slow = slow;
	}
}
