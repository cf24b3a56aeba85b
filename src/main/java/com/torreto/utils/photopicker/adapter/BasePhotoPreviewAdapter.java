/*
 * Feeds a pager one PhotoPreviewFragment per photo, built from that photo's path plus the layout
 * and ImageView ids a subclass supplies. The list is held by reference, so a change in its size
 * must be followed by notifyDataSetChanged before the pager reads it again.
 */
package com.torreto.utils.photopicker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torreto.utils.photopicker.PhotoPreviewFragment;
import com.torreto.utils.photopicker.model.PhotoModel;

import java.util.List;

/**
 * One zoomable page per photo; subclasses name the page layout and its ImageView.
 */
public abstract class BasePhotoPreviewAdapter extends FragmentStatePagerAdapter {
	private final List<PhotoModel> photos;

	public BasePhotoPreviewAdapter(FragmentManager fm, List<PhotoModel> photos) {
		super(fm);
		this.photos = photos;
	}

	protected abstract int getLayoutId();

	protected abstract int getImageViewId();

	@Override
	public Fragment getItem(int position) {
		// Fragments are made on demand by position, and the state pager may destroy and remake
		// them, so each page is rebuilt from these three arguments alone.
		return PhotoPreviewFragment.newInstance(photos.get(position).getPath(), getLayoutId(), getImageViewId());
	}

	@Override
	public int getCount() {
		return photos.size();
	}
}
