/*
 * Supplies the app-specific pieces that BaseFolderAdapter calls for the photo picker's folder
 * list: a PhotoPickerFolderItem as each row, Glide to load the folder's cover image, and the
 * loading drawable as the placeholder.
 */
package com.torreto.lexue.teacher.adapter;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.widget.ImageView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.circle.PhotoPickerFolderItem;
import com.torreto.utils.photopicker.adapter.BaseFolderAdapter;
import com.torreto.utils.photopicker.adapter.FolderLayoutImpl;
import com.torreto.utils.photopicker.model.PhotoFolderModel;

import java.util.List;

public class PhotoFolderAdapter extends BaseFolderAdapter {
	public PhotoFolderAdapter(Context context, List<PhotoFolderModel> folders) {
		super(context, folders);
	}

	@Override
	protected void onLoadPhoto(Context context, ImageView imageView, String path, int placeholder) {
		// Crops the image to fill the view and shows the placeholder until the load completes.
		Glide.with(context).load(path).centerCrop().placeholder(placeholder).into(imageView);
	}

	@Override
	protected FolderLayoutImpl getCreateView(Context context) {
		return new PhotoPickerFolderItem(context);
	}

	@Override
	protected int getLoadingResource() {
		return R.drawable.photo_picker_loading;
	}
}
