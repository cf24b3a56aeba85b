/*
 * Final Glide target of the two-step preview load. It shows the drawable like a plain image view
 * target, then calls update on the PhotoViewAttacher. It does this both when the image arrives and
 * when the load fails and the error drawable is shown, so the attacher is refreshed after each
 * change to the view's drawable.
 */
package com.torreto.lexue.teacher.activity.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.torreto.utils.photoview.PhotoViewAttacher;

class AlbumPreviewAttacherTarget extends com.bumptech.glide.request.target.GlideDrawableImageViewTarget {
	final AlbumPreviewImageTarget target;
	private final PhotoViewAttacher attacher;

	AlbumPreviewAttacherTarget(AlbumPreviewImageTarget target, ImageView imageView, PhotoViewAttacher attacher) {
		super(imageView);
		this.target = target;
		this.attacher = attacher;
	}

	@Override
	public void onResourceReady(com.bumptech.glide.load.resource.drawable.GlideDrawable resource,
			com.bumptech.glide.request.animation.GlideAnimation<? super com.bumptech.glide.load.resource.drawable.GlideDrawable> glideAnimation) {
		super.onResourceReady(resource, glideAnimation);
		attacher.update();
	}

	@Override
	public void onLoadFailed(Exception e, Drawable errorDrawable) {
		super.onLoadFailed(e, errorDrawable);
		attacher.update();
	}

}
