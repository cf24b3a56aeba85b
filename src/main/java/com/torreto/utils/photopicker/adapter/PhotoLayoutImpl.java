/*
 * Contract for a photo grid cell that hands out its container, overlay mask, image and select mark
 * through paired setters and getters, so code can reach those views without knowing the cell's
 * concrete class.
 */
package com.torreto.utils.photopicker.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A grid cell view for one photo: its layout, the mask shown over a selected photo, the photo and
 * the select mark. The implementing class must be a View.
 */
public interface PhotoLayoutImpl {
	void setLayoutView(ViewGroup layoutView);

	ViewGroup getLayoutView();

	void setMaskView(View maskView);

	View getMaskView();

	void setPhotoView(ImageView photoView);

	ImageView getPhotoView();

	void setSelectView(ImageView selectView);

	ImageView getSelectView();
}
