package com.torreto.lexue.teacher.activity.common;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.torreto.utils.photoview.PhotoViewAttacher;

/**
 * Image target that refreshes the PhotoViewAttacher after a drawable is set, on success and on
 * failure alike.
 */
class AlbumPreviewAttacherTarget extends com.bumptech.glide.g.b.e {
	final AlbumPreviewImageTarget target;
	private final PhotoViewAttacher attacher;

	AlbumPreviewAttacherTarget(AlbumPreviewImageTarget target, ImageView imageView, PhotoViewAttacher attacher) {
		super(imageView);
		this.target = target;
		this.attacher = attacher;
	}

	@Override
	public void a(com.bumptech.glide.load.resource.b.b_2 resource,
			com.bumptech.glide.g.a.c_2<? super com.bumptech.glide.load.resource.b.b_2> glideAnimation) {
		// The drawable must be set before update, so the attacher measures the new image.
		super.a(resource, glideAnimation);
		attacher.update();
	}

	@Override
	public void a(Exception e, Drawable errorDrawable) {
		super.a(e, errorDrawable);
		attacher.update();
	}

}
