/*
 * First Glide target of the preview load; it keeps the request builder so the load can be run
 * again once a size is known.
 */
package com.torreto.lexue.teacher.activity.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.torreto.lexue.teacher.module.DrawableImageTarget;
import com.torreto.utils.photoview.PhotoViewAttacher;

class AlbumPreviewImageTarget extends DrawableImageTarget {
	final AlbumPreviewActivity activity;
	private final DrawableRequestBuilder request;
	private final PhotoViewAttacher attacher;

	AlbumPreviewImageTarget(AlbumPreviewActivity activity, ImageView imageView, DrawableRequestBuilder request, PhotoViewAttacher attacher) {
		super(imageView);
		this.activity = activity;
		this.request = request;
		this.attacher = attacher;
	}

	@Override
	public void onBitmapSize(int width, int height) {
		// When the base target reports a width and height, the same request runs again at that
		// size, first showing a thumbnail at a tenth of it, into an AlbumPreviewAttacherTarget on
		// the same view.
		request.thumbnail(0.1f).override(width, height).into(new AlbumPreviewAttacherTarget(this, view, attacher));
	}

	@Override
	public void onBitmapSet() {
		// The attacher is updated after the bitmap is set and after a failure alike.
		attacher.update();
	}

	@Override
	public void onLoadFailed(Exception e, Drawable errorDrawable) {
		super.onLoadFailed(e, errorDrawable);
		attacher.update();
	}
}
