/*
 * Adapts the shared photo picker base activity to this app's screens. onCreate gives the base
 * class the picker layout, and the overrides supply views found by id, adapters built on request,
 * a camera file path and the activity used for previews. The base class calls these hooks,
 * including the loading pair and the storage, camera and select-limit error hooks. Each adapter is
 * stored in a field when it is created, so the matching getter returns that same instance later.
 */
package com.torreto.lexue.teacher.activity.common;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.PhotoFolderAdapter;
import com.torreto.lexue.teacher.adapter.PhotoGridAdapter;
import com.torreto.lexue.teacher.ui.dialog.DialogUtils;
import com.torreto.lexue.teacher.ui.dialog.LoadingDialog;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.photopicker.PhotoPickerActivity;
import com.torreto.utils.photopicker.PhotoPreviewActivity;
import com.torreto.utils.photopicker.adapter.BaseFolderAdapter;
import com.torreto.utils.photopicker.adapter.BasePhotoAdapter;
import com.torreto.utils.photopicker.model.PhotoFolderModel;
import com.torreto.utils.photopicker.model.PhotoModel;

import java.util.List;

public class AlbumPickerActivity extends PhotoPickerActivity {
	private ImageButton returnButton;
	private LoadingDialog loadingDialog;
	private PhotoGridAdapter photoAdapter;
	private PhotoFolderAdapter folderAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout passed here must contain every id looked up below, including the folder list
		// stub and the return button.
		super.onCreate(savedInstanceState, R.layout.activity_photo_picker);
		initViews();
	}

	// ==========================================================================

	private void initViews() {
		returnButton = (ImageButton) findViewById(R.id.buttonNavigationReturn);
		returnButton.setOnClickListener(new AlbumPickerBackListener(this));
	}

	@Override
	protected void onStorageError() {
		ToastUtils.showToast(getString(R.string.stroage_error_mounted));
	}

	@Override
	protected void onCameraError() {
		ActivityHelper.showCameraError();
	}

	@Override
	protected void onSelectExceed(int maxSize) {
		ToastUtils.showToast(getString(R.string.photo_picker_exceed));
	}

	@Override
	protected void onPrepareLoading() {
		// Any dialog left from an earlier load is dismissed before the field is replaced, so a
		// second prepare call does not leave an untracked dialog on screen.
		DialogUtils.dismissDialog(loadingDialog);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.show();
	}

	@Override
	protected void onFinishLoading() {
		// loadingDialog stays null until onPrepareLoading has run, so a finish call without a
		// prior prepare does nothing.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	// --------------------------------------------------------------------------

	@Override
	protected View onInitFolderList() {
		ViewStub folderListViewStub = (ViewStub) findViewById(R.id.stubPhotoPickerFolderList);
		// A ViewStub can be inflated only once and leaves the hierarchy afterwards, so this hook
		// must run a single time; the folder view is then found by the id it has after inflation.
		folderListViewStub.inflate();

		return findViewById(R.id.viewPhotoPickerFolder);
	}

	// --------------------------------------------------------------------------

	@Override
	protected BaseFolderAdapter createFolderAdapter(List<PhotoFolderModel> folderList) {
		// Kept in the field so getFolderAdapter returns this same instance; before this call the
		// getter returns null.
		folderAdapter = new PhotoFolderAdapter(this, folderList);
		return folderAdapter;
	}

	@Override
	protected BaseFolderAdapter getFolderAdapter() {
		return folderAdapter;
	}

	@Override
	protected BasePhotoAdapter createPhotoAdapter(List<PhotoModel> photoList) {
		// Same pattern as the folder adapter: getPhotoAdapter returns null until this has run.
		photoAdapter = new PhotoGridAdapter(this, photoList);
		return photoAdapter;
	}

	@Override
	protected BasePhotoAdapter getPhotoAdapter() {
		return photoAdapter;
	}

	@Override
	protected String getCameraFilePath() {
		return ActivityHelper.getCameraFilePath();
	}

	// --------------------------------------------------------------------------

	@Override
	protected GridView getPhotoGridView() {
		// These getters look the view up again on every call instead of caching it.
		return (GridView) findViewById(R.id.gridPhotoPicker);
	}

	@Override
	protected ListView getFolderListView() {
		return (ListView) findViewById(R.id.listPhotoPickerFolder);
	}

	@Override
	protected TextView getNameView() {
		return (TextView) findViewById(R.id.textPhotoPickerFolderName);
	}

	@Override
	protected TextView getNumberView() {
		return (TextView) findViewById(R.id.textPhotoPickerNumber);
	}

	@Override
	protected Button getDoneView() {
		return (Button) findViewById(R.id.buttonPhotoPickerDone);
	}

	@Override
	protected Class<? extends PhotoPreviewActivity> getPreviewActivity() {
		// Previews started from this picker open in AlbumPreviewActivity, which shows the same
		// select-limit toast.
		return AlbumPreviewActivity.class;
	}

}
