/*
 * Pairs a fixed image path with a mutable selected flag, flipped in place on the one shared object
 * rather than copied.
 */
package com.torreto.utils.photopicker.model;

/**
 * One image of the media store. The same instance stands in "all" and in its own folder, so a
 * selection shows in both.
 */
public class PhotoModel {
	private final String path;
	private boolean selected;

	public PhotoModel(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
