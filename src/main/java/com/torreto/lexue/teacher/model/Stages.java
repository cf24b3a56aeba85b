/*
 * Holds one stage's data: its position, a count, a page range, times, duration, rating and a lock
 * flag.
 */
package com.torreto.lexue.teacher.model;

public class Stages {

	private int id;
	private int index;
	private int count;
	private int pageFrom;
	private int pageTo;
	private int times;
	private int duration;
	private int rating;
	private boolean locked;

	public int getId() {
		return id;
	}
	/**
	 * Only id, index and count have setters. The page range, times, duration, rating and locked
	 * can be read through this class but not changed.
	 */
	public void setId(int id) {
		this.id = id;
	}
	public int getIndex() {
		return index;
	}
	public void setIndex(int index) {
		this.index = index;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getPageFrom() {
		return pageFrom;
	}
	public int getPageTo() {
		return pageTo;
	}
	public int getTimes() {
		return times;
	}
	public int getDuration() {
		return duration;
	}
	public int getRating() {
		return rating;
	}
	public boolean isLocked() {
		return locked;
	}
}
