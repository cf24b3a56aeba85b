/*
 * Feeds a photo list to the picker grid, with an optional camera cell at position 0 that shifts
 * every photo by one. The activity swaps the list with setPhotos, switches the camera cell and
 * select marks, and reads getItem to tell camera taps (null) from photos. getView recycles cells
 * by view type, binds each photo's selection state, and sizes every cell as a square.
 */
package com.torreto.utils.photopicker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.torreto.utils.photopicker.model.PhotoModel;

import java.util.List;

/**
 * Grid of photos, optionally led by a camera cell. Subclasses make the cells and load the images.
 */
public abstract class BasePhotoAdapter extends BaseAdapter {
	/**
	 * Two view types keep the grid from handing a camera cell to a photo position when it recycles
	 * views.
	 */
	private static final int TYPE_CAMERA = 0;
	private static final int TYPE_PHOTO = 1;

	public interface OnSelectClickListener {
		void onSelectClick(PhotoModel photo);
	}

	private final Context context;
	/**
	 * Held by reference, not copied: it is the folder model's own list.
	 */
	private List<PhotoModel> photos;
	private boolean showCamera;
	private boolean selectable;
	private OnSelectClickListener selectClickListener;

	public BasePhotoAdapter(Context context, List<PhotoModel> photos) {
		this.context = context;
		this.photos = photos;
	}

	protected abstract void onLoadPhoto(Context context, ImageView imageView, String path, int placeholder);

	protected abstract int getLoadingResource();

	protected abstract View getCameraCreateView(Context context);

	protected abstract PhotoLayoutImpl getPhotoCreateView(Context context);

	/** Pixels between two cells; the grid's own spacing should match. */
	protected abstract int getSpacingSize();

	// --------------------------------------------------------------------------

	public void setPhotos(List<PhotoModel> photos) {
		this.photos = photos;
		notifyDataSetChanged();
	}

	public void setShowCamera(boolean showCamera) {
		this.showCamera = showCamera;
		notifyDataSetChanged();
	}

	public boolean isShowCamera() {
		return showCamera;
	}

	/** Shows the select marks, whose clicks go to the listener. */
	public void setSelectable(boolean selectable, OnSelectClickListener listener) {
		this.selectable = selectable;
		this.selectClickListener = listener;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// For example 10 photos with the camera shown give 11 cells.
		return photos.size() + (showCamera ? 1 : 0);
	}

	/** The photo at a grid position, or null for the camera cell. */
	@Override
	public PhotoModel getItem(int position) {
		// With the camera shown, position 1 maps to photos index 0.
		return getItemViewType(position) == TYPE_CAMERA ? null : photos.get(showCamera ? position - 1 : position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return (showCamera && position == 0) ? TYPE_CAMERA : TYPE_PHOTO;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (getItemViewType(position) == TYPE_CAMERA) {
			view = (convertView != null) ? convertView : getCameraCreateView(context);
		} else {
			// As in BaseFolderAdapter, the layout rides on its view's tag, so a recycled cell
			// yields it back.
			PhotoLayoutImpl layout = (convertView != null) ? (PhotoLayoutImpl) convertView.getTag()
					: getPhotoCreateView(context);
			view = (View) layout;
			view.setTag(layout);
			bindPhoto(layout, getItem(position));
		}
		setCellSize(view, parent);
		return view;
	}

	private void bindPhoto(PhotoLayoutImpl layout, final PhotoModel photo) {
		onLoadPhoto(context, layout.getPhotoView(), photo.getPath(), getLoadingResource());
		if (layout.getMaskView() != null) {
			layout.getMaskView().setVisibility(photo.isSelected() ? View.VISIBLE : View.GONE);
		}
		ImageView selectView = layout.getSelectView();
		if (selectView != null) {
			selectView.setVisibility(selectable ? View.VISIBLE : View.GONE);
			selectView.setSelected(photo.isSelected());
			// The listener is set on every bind, since a recycled cell may still hold the previous
			// photo's listener.
			selectView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Before setSelectable there is no listener and clicks do nothing.
					if (selectClickListener != null) {
						selectClickListener.onSelectClick(photo);
					}
				}
			});
		}
	}

	/** Makes every cell, the camera's too, a square of one column's width. */
	private void setCellSize(View view, ViewGroup parent) {
		if (!(parent instanceof GridView)) {
			return;
		}
		GridView grid = (GridView) parent;
		// Keeps the division below from using a column count under one.
		int columns = Math.max(1, grid.getNumColumns());
		int width = grid.getWidth() - grid.getPaddingLeft() - grid.getPaddingRight();
		// For example a 1080-pixel width with no padding, 3 columns and 4-pixel spacing gives
		// (1080 - 8) / 3 = 357.
		int size = (width - getSpacingSize() * (columns - 1)) / columns;
		// Before the grid is laid out its width is 0, so size is not positive and the cell keeps
		// its own layout params.
		if (size > 0) {
			view.setLayoutParams(new AbsListView.LayoutParams(size, size));
		}
	}
}
