/*
 * Contract for a folder row that hands out its four child views through paired setters and
 * getters, so code can fill the name, count, cover and mark without knowing the row's concrete
 * class.
 */
package com.torreto.utils.photopicker.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row view for one folder: name, number of photos, cover and the mark of the folder shown. The
 * implementing class must be a View.
 */
public interface FolderLayoutImpl {
	void setNameView(TextView nameView);

	TextView getNameView();

	void setNumberView(TextView numberView);

	TextView getNumberView();

	void setPhotoView(ImageView photoView);

	ImageView getPhotoView();

	void setSelectView(ImageView selectView);

	ImageView getSelectView();
}
