/*
 * Glide target for ImageUploadHolder that draws the result behind the holder's selector and
 * reports success or failure through the holder's listener.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

class ImageUploadTarget extends com.bumptech.glide.request.target.ImageViewTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> {

	final ImageUploadHolder owner;
	private final boolean removeMode;

	ImageUploadTarget(ImageUploadHolder owner, ImageView view, boolean removeMode) {
		super(view);
		this.owner = owner;
		this.removeMode = removeMode;
	}

	@Override
	protected void setResource(com.bumptech.glide.load.resource.drawable.GlideDrawable resource) {
		// Drawn as the background, not the image, so the selector set by setState stays on top.
		// Success is reported only for remove-mode loads, never for the placeholder.
		view.setBackgroundDrawable(resource);
		owner.setState(removeMode);
		// 当图片加载进来，说明该item是上传图片，进行回调通知已加载完毕
		if(removeMode&&owner.listener!=null){
			owner.listener.onImageLoaded();
		}
	}

	@Override
	public void onLoadFailed(Exception exception, Drawable errorDrawable) {
		// A failure always notifies the listener, in either mode, and shows the remove selector
		// over the failure background.
		super.onLoadFailed(exception, errorDrawable);
		owner.showFailed();
		owner.setState(true);
		// 图片加载失败，进行回调通知加载失败
		if(owner.listener!=null){
			owner.listener.onImageFailed();
		}
	}

}
