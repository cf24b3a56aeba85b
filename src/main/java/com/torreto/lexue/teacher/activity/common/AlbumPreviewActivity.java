/*
 * Full-screen pager for previewing picked photos, plugged into the shared preview base activity.
 * It supplies the layout, the pager, the done button and check box, a fragment adapter over the
 * photo list, and a Glide loader for each page. Page changes update the title with a one-based
 * position. The select row toggles the check box through AlbumPreviewSelectListener, and both the
 * return button and the back key just finish the activity.
 */
package com.torreto.lexue.teacher.activity.common;

import com.bumptech.glide.Glide;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.PhotoPreviewAdapter;
import com.torreto.lexue.teacher.ui.dialog.DialogUtils;
import com.torreto.lexue.teacher.ui.dialog.LoadingDialog;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.photopicker.PhotoPreviewActivity;
import com.torreto.utils.photopicker.adapter.BasePhotoPreviewAdapter;
import com.torreto.utils.photopicker.model.PhotoModel;
import com.torreto.utils.photoview.PhotoViewAttacher;

import java.util.List;
import java.util.Locale;

public class AlbumPreviewActivity extends PhotoPreviewActivity {
	private ImageButton returnButton;
	private TextView titleView;
	private LinearLayout selectLayout;
	/**
	 * Package-private so AlbumPreviewSelectListener can toggle it; it is only assigned in
	 * getCheckView, so clicks on the select row depend on that getter having run first.
	 */
	CheckBox selectCheckBox;
	private LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_photo_preview);
		initViews();
	}

	// ==========================================================================

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes right away instead of going through the base class key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	// ==========================================================================

	private void initViews() {
		titleView = (TextView) findViewById(R.id.textNavigationTitle);

		returnButton = (ImageButton) findViewById(R.id.buttonNavigationReturn);
		returnButton.setOnClickListener(new AlbumPreviewBackListener(this));

		selectLayout = (LinearLayout) findViewById(R.id.layoutPhotoPreviewSelect);
		selectLayout.setOnClickListener(new AlbumPreviewSelectListener(this));
	}

	@Override
	protected void onSelectExceed(int maxSize) {
		ToastUtils.showToast(getString(R.string.photo_picker_exceed));
	}

	@Override
	protected void onPrepareLoading() {
		// Same dialog handling as the picker: the earlier dialog is dismissed before a new one
		// replaces the field.
		DialogUtils.dismissDialog(loadingDialog);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
	}

	@Override
	protected void onFinishLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	// --------------------------------------------------------------------------

	@Override
	protected void loadPhoto(final PhotoViewAttacher attacher, String path) {
		// Loading takes two steps: this request fits the image to center, cross-fades, shows the
		// error drawable on failure and caches both source and result on disk;
		// AlbumPreviewImageTarget later runs it again at a measured size with a thumbnail.
		DrawableRequestBuilder<String> request = Glide.with(this).load(path).fitCenter().crossFade().error(R.drawable.no).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
		// Integer.MIN_VALUE requests the original image size
		request.override(Integer.MIN_VALUE, Integer.MIN_VALUE).into(new AlbumPreviewImageTarget(this, attacher.getImageView(), request, attacher));
	}

	@Override
	protected BasePhotoPreviewAdapter createAdapter(List<PhotoModel> photoList) {
		// Pages are fragments, so the adapter needs the support fragment manager.
		return new PhotoPreviewAdapter(getSupportFragmentManager(), photoList);
	}

	// --------------------------------------------------------------------------

	@Override
	protected Button getDoneView() {
		return (Button) findViewById(R.id.buttonPhotoPreviewDone);
	}

	@Override
	protected ViewPager getPagerView() {
		return (ViewPager) findViewById(R.id.pagerPhotoPreview);
	}

	@Override
	protected CheckBox getCheckView() {
		selectCheckBox = (CheckBox) findViewById(R.id.checkPhotoPreviewSelect);
		return selectCheckBox;
	}

	// --------------------------------------------------------------------------

	@Override
	protected void onPhotoChanged(int position, int count) {
		// position is zero-based, so position 2 of 5 photos shows the title 3 / 5.
		titleView.setText(String.format(Locale.getDefault(), "%1$d / %2$d", position + 1, count));
	}

}
