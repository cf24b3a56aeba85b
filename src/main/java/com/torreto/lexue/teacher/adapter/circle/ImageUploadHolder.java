/*
 * One cell of an image-upload grid that draws a loaded photo as the ImageView background, beneath
 * an add or remove selector set as its image. showPlaceholder and setImage start a Glide load into
 * an ImageUploadTarget and set the selector at once. The target sets the selector again and
 * notifies the listener when the load ends.
 */
package com.torreto.lexue.teacher.adapter.circle;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.adapter.base.Action;
import com.torreto.lexue.teacher.adapter.base.InflatedRelativeLayout;

public class ImageUploadHolder extends InflatedRelativeLayout implements Action {

	public interface ImageUploadListener {
		void onImageLoaded();
		void onImageFailed();
	}

	public void showPlaceholder() {
		if (BaseActivity.isContextAlive(getContext()))
			Glide.with(getContext()).load(Integer.valueOf(R.drawable.no)).centerCrop().dontAnimate().into(createTarget(false));
		setState(false);
	}

	public void setImage(Uri uri) {
		if (BaseActivity.isContextAlive(getContext())) {
			// A URI with no scheme, such as a bare file path, goes to Glide as a string; one with
			// a scheme, such as content:, is passed as the Uri itself.
			if (!uri.isAbsolute()) {
				Glide.with(getContext()).load(uri.toString()).centerCrop().dontAnimate()
						.into(createTarget(true));
			} else {
				Glide.with(getContext()).load(uri).centerCrop().dontAnimate()
						.into(createTarget(true));	
			}
		}
		// Runs even when the load was skipped, so the remove selector appears before, or without,
		// the image.
		setState(true);
	}

	final void setState(boolean isRemove) {
		if (isRemove) {
			imageView.setImageResource(R.drawable.grid_item_image_upload_remove_selector);
		} else {
			imageView.setImageResource(R.drawable.grid_item_image_upload_add_selector);
		}
	}

	private com.bumptech.glide.request.target.ImageViewTarget<com.bumptech.glide.load.resource.drawable.GlideDrawable> createTarget(boolean isRemove) {
		return new ImageUploadTarget(this, imageView, isRemove);
	}

	public void showFailed() {
		imageView.setBackgroundResource(R.drawable.image_failed);
	}

	private ImageView imageView;
	/**
	 * Package-private so ImageUploadTarget can read it; it may stay null, and the target checks
	 * for that.
	 */
	ImageUploadListener listener;
	
	public ImageUploadHolder(Context context) {
		super(context, R.layout.grid_item_image_upload);
		bindViews();
	}

	private void bindViews() {
		imageView = (ImageView) findViewById(R.id.imageGridItemImageUpload);
	}

	public void setOnImageLoadedListener(ImageUploadListener l) {
		listener = l;
	}

	@Override
	public void run() {
		imageView = null;
	}

}
