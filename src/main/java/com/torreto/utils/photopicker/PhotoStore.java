/*
 * loadFolders queries the external images table for rows of positive size, newest first, skips
 * rows whose file is missing, and adds each photo object to both the all-images folder and its
 * directory's folder. The LinkedHashMap keeps folders in first-seen order, which under the
 * descending sort is the order of their newest image. loadFolder reruns the whole query and
 * returns one folder's list. emptyFolders supplies the folder list when the query fails.
 */
package com.torreto.utils.photopicker;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.torreto.utils.photopicker.model.PhotoFolderModel;
import com.torreto.utils.photopicker.model.PhotoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's images from the media store, newest first, grouped by directory.
 */
final class PhotoStore {

	private PhotoStore() {
	}

	/** The first folder holds all images and has the path ""; the others follow in order of their newest image. */
	@SuppressWarnings("deprecation")
	static List<PhotoFolderModel> loadFolders(ContentResolver resolver, String allName) {
		PhotoFolderModel all = new PhotoFolderModel(allName, "");
		Map<String, PhotoFolderModel> folders = new LinkedHashMap<>();
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
				MediaStore.Images.Media.SIZE + ">0", null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					String path = cursor.getString(0);
					// Rows whose file is gone or unreadable as a file are dropped.
					if (path == null || !new File(path).isFile()) {
						continue;
					}
					PhotoModel photo = new PhotoModel(path);
					all.getPhotos().add(photo);
					File dir = new File(path).getParentFile();
					// A path with no parent is grouped under "/", which is then both its name and
					// its path.
					String dirPath = (dir == null) ? "/" : dir.getAbsolutePath();
					PhotoFolderModel folder = folders.get(dirPath);
					if (folder == null) {
						folder = new PhotoFolderModel((dir == null) ? dirPath : dir.getName(), dirPath);
						folders.put(dirPath, folder);
					}
					folder.getPhotos().add(photo);
				}
			} finally {
				cursor.close();
			}
		}
		List<PhotoFolderModel> result = new ArrayList<>();
		result.add(all);
		result.addAll(folders.values());
		return result;
	}

	static List<PhotoFolderModel> emptyFolders(String allName) {
		List<PhotoFolderModel> result = new ArrayList<>();
		result.add(new PhotoFolderModel(allName, ""));
		return result;
	}

	static List<PhotoModel> loadFolder(ContentResolver resolver, String folderPath) {
		// A null name is harmless here, since only paths are compared; "" selects the all-images
		// folder.
		for (PhotoFolderModel folder : loadFolders(resolver, null)) {
			if (folder.getPath().equals(folderPath)) {
				return folder.getPhotos();
			}
		}
		return new ArrayList<>();
	}
}
