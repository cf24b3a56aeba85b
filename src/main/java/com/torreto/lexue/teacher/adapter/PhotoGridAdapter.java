/*
 * Supplies the pieces that BasePhotoAdapter calls for the photo picker grid: separate item views
 * for the camera cell and for photos, Glide loading into a cropped image with a placeholder, and
 * the spacing between cells.
 */
package com.torreto.lexue.teacher.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.circle.PhotoPickerCameraItem;
import com.torreto.lexue.teacher.adapter.circle.PhotoPickerPhotoItem;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.utils.photopicker.adapter.BasePhotoAdapter;
import com.torreto.utils.photopicker.adapter.PhotoLayoutImpl;
import com.torreto.utils.photopicker.model.PhotoModel;

import java.util.List;

public class PhotoGridAdapter extends BasePhotoAdapter {
	/**
	 * Read once, when the class loads, from the application instance, so LeXue.getInstance() must
	 * already return it before this adapter is first touched; the value is in pixels.
	 */
	private static final int gridSpacing = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.photo_picker_grid_spacing);

	public PhotoGridAdapter(Context context, List<PhotoModel> photos) {
		super(context, photos);
	}

	@Override
	protected void onLoadPhoto(Context context, ImageView imageView, String path, int placeholder) {
		// Fills the cell by centre cropping.
		Glide.with(context).load(path).centerCrop().placeholder(placeholder).into(imageView);
	}

	@Override
	protected int getLoadingResource() {
		return R.drawable.photo_picker_loading;
	}

	@Override
	protected View getCameraCreateView(Context context) {
		return new PhotoPickerCameraItem(context);
	}

	@Override
	protected PhotoLayoutImpl getPhotoCreateView(Context context) {
		return new PhotoPickerPhotoItem(context);
	}

	@Override
	protected int getSpacingSize() {
		return gridSpacing;
	}
}
