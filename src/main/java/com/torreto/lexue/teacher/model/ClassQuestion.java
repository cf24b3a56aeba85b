/*
 * Read-only question statistics: type, url, rightPercent, averageTime, right and wrong counts, and
 * a list of Statistics. The grade field is itself a ClassQuestion, so one object can nest a second
 * set of the same figures. A null grade ends that nesting.
 */
package com.torreto.lexue.teacher.model;

import java.util.List;

public class ClassQuestion {

	private int type;
	private String url;
	private double rightPercent;
	private int averageTime;
	private int rightCount;
	private int wrongCount;
	private ClassQuestion grade;
	private List<Statistics> statistics;

	public int getType() {
		return type;
	}
	public String getUrl() {
		return url;
	}
	public double getRightPercent() {
		return rightPercent;
	}
	public int getAverageTime() {
		return averageTime;
	}
	public int getRightCount() {
		return rightCount;
	}
	public int getWrongCount() {
		return wrongCount;
	}
	public ClassQuestion getGrade() {
		return grade;
	}
	public List<Statistics> getStatistics() {
		return statistics;
	}
}
