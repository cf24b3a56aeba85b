/*
 * Holds a named, labelled group of HomeworkClassItem entries plus a selected flag that can be set
 * or flipped.
 */
package com.torreto.lexue.teacher.adapter.chapter2;

import java.util.ArrayList;

public class HomeworkGroup{

	private String name;
	private String label;
	private boolean selected;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLabel() {
		return label;
	}

	private ArrayList<HomeworkClassItem> items;

	public ArrayList<HomeworkClassItem> getItems() {
		return items;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setItems(ArrayList<HomeworkClassItem> items) {
		this.items = items;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * Inverts only the group's own flag; the contained items keep their selected values.
	 */
	public void toggleSelected(){
		selected = !selected;
	}


}
