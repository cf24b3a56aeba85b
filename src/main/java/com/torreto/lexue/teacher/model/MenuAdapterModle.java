/*
 * Mutable name with an int picture; both setters store their values unchecked.
 */
package com.torreto.lexue.teacher.model;

public class MenuAdapterModle {

	private String name;
	private int picture;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getPicture() {
		return picture;
	}
	public void setPicture(int picture) {
		this.picture = picture;
	}
}
