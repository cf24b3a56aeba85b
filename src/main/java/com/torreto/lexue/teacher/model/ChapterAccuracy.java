/*
 * Read-only chapter figures: an int id, a name, and three doubles named difference, clas and
 * grade. All three doubles read as 0.0 when never assigned.
 */
package com.torreto.lexue.teacher.model;

public class ChapterAccuracy {

	private int id;
	private String name;
	private double difference;
	private double clas;
	private double grade;

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public double getDifference() {
		return difference;
	}
	public double getClas() {
		return clas;
	}
	public double getGrade() {
		return grade;
	}
}
