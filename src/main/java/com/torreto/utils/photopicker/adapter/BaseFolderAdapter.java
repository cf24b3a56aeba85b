/*
 * Feeds the folder list to the picker's folder panel. getView reuses or creates a
 * FolderLayoutImpl, sets the name and photo count, loads the cover through onLoadPhoto, and shows
 * the select view only for the folder showFolder marked.
 */
package com.torreto.utils.photopicker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torreto.utils.photopicker.model.PhotoFolderModel;

import java.util.List;

/**
 * List of image folders with their covers and sizes; the folder shown is marked.
 */
public abstract class BaseFolderAdapter extends BaseAdapter {
	private final Context context;
	private final List<PhotoFolderModel> folders;

	public BaseFolderAdapter(Context context, List<PhotoFolderModel> folders) {
		this.context = context;
		this.folders = folders;
	}

	protected abstract void onLoadPhoto(Context context, ImageView imageView, String path, int placeholder);

	protected abstract FolderLayoutImpl getCreateView(Context context);

	protected abstract int getLoadingResource();

	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public PhotoFolderModel getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The layout is stored as its view's tag, so a recycled convertView gives it back;
		// getCreateView must return a View that implements FolderLayoutImpl.
		FolderLayoutImpl layout = (convertView != null) ? (FolderLayoutImpl) convertView.getTag() : getCreateView(context);
		View view = (View) layout;
		view.setTag(layout);

		PhotoFolderModel folder = getItem(position);
		layout.getNameView().setText(folder.getName());
		layout.getNumberView().setText(String.valueOf(folder.getPhotos().size()));
		onLoadPhoto(context, layout.getPhotoView(), folder.getCover(), getLoadingResource());
		if (layout.getSelectView() != null) {
			// INVISIBLE rather than GONE keeps the mark's space, so rows stay aligned.
			layout.getSelectView().setVisibility(folder.isSelected() ? View.VISIBLE : View.INVISIBLE);
		}
		return view;
	}
}
