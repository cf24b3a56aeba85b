/*
 * Serializable book record holding an id, a name, a cover string, an index and indexStart, and a
 * list of Indexes entries, which are serializable as well. The indexes list stays null until
 * something assigns it.
 */
package com.torreto.lexue.teacher.model;

import java.io.Serializable;
import java.util.List;

public class BookModel implements Serializable {

	private int id;
	private String name;
	private String cover;
	private int index;
	private int indexStart;
	private List<Indexes> indexes;

	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public String getCover() {
		return cover;
	}
	public int getIndex() {
		return index;
	}
	/**
	 * This is the only setter, so index is the one field callers can change after the object
	 * exists; indexStart is not updated with it.
	 */
	public void setIndex(int index) {
		this.index = index;
	}
	public int getIndexStart() {
		return indexStart;
	}
	public List<Indexes> getIndexes() {
		return indexes;
	}
}
