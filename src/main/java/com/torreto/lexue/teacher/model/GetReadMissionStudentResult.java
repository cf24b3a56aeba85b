/*
 * Read-only result for one StudentModel: a position, a boolean clear, four doubles named
 * information, interpretation, inference and evaluation, and a list of Stages. Each double reads
 * 0.0 when never assigned.
 */
package com.torreto.lexue.teacher.model;

import java.util.List;

public class GetReadMissionStudentResult {

	private StudentModel student;
	private int position;
	private boolean clear;
	private double information;
	private double interpretation;
	private double inference;
	private double evaluation;
	private List<Stages> stages;

	public StudentModel getStudent() {
		return student;
	}
	public int getPosition() {
		return position;
	}
	public boolean isClear() {
		return clear;
	}
	public double getInformation() {
		return information;
	}
	public double getInterpretation() {
		return interpretation;
	}
	public double getInference() {
		return inference;
	}
	public double getEvaluation() {
		return evaluation;
	}
	public List<Stages> getStages() {
		return stages;
	}
}
