/*
 * Holds a folder's name and path, a mutable list of its photos and a selected flag. getCover reads
 * the first entry, so code filling the list must put the newest photo first.
 */
package com.torreto.utils.photopicker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder of images; path is the directory, or "" for the folder of all images.
 */
public class PhotoFolderModel {
	private final String name;
	private final String path;
	/**
	 * getPhotos returns this list itself, so callers add to it directly and getCover sees their
	 * changes.
	 */
	private final List<PhotoModel> photos = new ArrayList<>();
	private boolean selected;

	public PhotoFolderModel(String name, String path) {
		this.name = name;
		this.path = path;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

	public List<PhotoModel> getPhotos() {
		return photos;
	}

	/** The newest image's path, or null for an empty folder. */
	public String getCover() {
		return photos.isEmpty() ? null : photos.get(0).getPath();
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
