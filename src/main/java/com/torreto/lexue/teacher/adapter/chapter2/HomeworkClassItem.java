/*
 * Holds one selectable homework entry: a name, a description that HomeworkChildAdapter shows as
 * row text, a grade number, a selected flag and a list of MeClass objects, all read and written
 * through plain accessors.
 */
package com.torreto.lexue.teacher.adapter.chapter2;

import com.torreto.lexue.teacher.model.MeClass;

import java.util.ArrayList;

public class HomeworkClassItem {
	private String name;
	private String description;
	private boolean selected;
	private int grade;
	private ArrayList<MeClass> classes;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Flips the flag in place, so two calls in a row restore the original state.
	 */
	public void toggleSelected(){
		selected = !selected;
	}

	public ArrayList<MeClass> getClasses() {
		return classes;
	}

	public void setClasses(ArrayList<MeClass> classes) {
		this.classes = classes;
	}

	public int getGrade() {
		return grade;
	}

	public void setGrade(int grade) {
		this.grade = grade;
	}
}
