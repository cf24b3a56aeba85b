/*
 * Builds the form for a normal notice: text, up to nine images and an allow-comments checkbox. A
 * click on submit runs validateInput and then submit. submit opens a progress dialog whose total
 * counts one step per image plus one for the create call. With no images it calls createNotice at
 * once. With images it starts an upload, and NoticeCreateUploadListener later calls createNotice
 * with the uploaded image string. NoticeCreateResultCallback then advances or fails the same
 * dialog.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.archon.ImagePickerHelper;
import com.torreto.lexue.teacher.ui.BatchGridView;
import com.torreto.lexue.teacher.ui.dialog.DialogUtils;
import com.torreto.lexue.teacher.ui.dialog.ProgressDialog;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;

import java.util.ArrayList;

public class NoticeCreateFragment extends NoticeBaseFragment {

	private BatchGridView imageGrid;
	private EditText contentInput;
	private CheckBox allowCommentCheck;
	private Button submitButton;
	/**
	 * Package-private so the image and upload listeners can reach the picker. It is null until
	 * onCreateView runs.
	 */
	ImagePickerHelper imagePicker;
	/**
	 * Shared with the upload and result callbacks, which advance it or mark it failed. Each submit
	 * replaces it with a new dialog.
	 */
	ProgressDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_notice_normal_create,
				container, false);

		// Find views
		imageGrid = (BatchGridView) view
				.findViewById(R.id.gridNoticeNormalCreateImage);

		// Image picker for the notice attachments
		imagePicker = new ImagePickerHelper(this, imageGrid);
		imagePicker.setCallback(new NoticeCreateImageListener(this));
		imagePicker.setMaxCount(9);

		contentInput = (EditText) view
				.findViewById(R.id.textNoticeNormalCreateInput);

		allowCommentCheck = (CheckBox) view
				.findViewById(R.id.checkNoticeNormalCreateComment);

		submitButton = (Button) view
				.findViewById(R.id.buttonNoticeNormalCreateSubmit);

		submitButton.setOnClickListener(new NoticeCreateSubmitListener(this));

		setContentView(view);

		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any exception while reading the picker's result is caught and ignored, so a bad result
		// leaves the image grid unchanged.
		try {
			if (requestCode == ImagePickerHelper.REQUEST_CODE_ALBUM
					&& resultCode == Activity.RESULT_OK) {
				ArrayList<String> list = data
						.getStringArrayListExtra("EXTRA_RESULT");
				imagePicker.addImagePaths(list);
			} else if (requestCode == ImagePickerHelper.REQUEST_CODE_CAMERA
					&& resultCode == Activity.RESULT_OK) {
				imagePicker.restoreCameraImage();
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initData();
	}

	private void initData() {

	}

	final void submit() {
		int mountedCount = imagePicker.getMountedCount();
		// The total is the image uploads plus the create call. For example, 3 images give a total
		// of 4, and each upload event and the final success advance the dialog by one.
		showProgress(mountedCount + 1);
		// With no images the notice is created directly, with null as its image string and 0 as
		// its count.
		if (mountedCount == 0) {
			createNotice(null, mountedCount);
		} else {
			imagePicker.setUploadCallback(new NoticeCreateUploadListener(this, mountedCount));
			imagePicker.startUpload();
		}
	}

	final void createNotice(String images, int imageCount) {
		DataService.Notice.createNotice(TeacherSession.getTeacher()
				.getCurrentClass().getId(), contentInput.getText().toString(),
				images, allowCommentCheck.isChecked(), imageCount,
				new NoticeCreateResultCallback(this));
	}

	final boolean validateInput() {
		boolean result = false;
		// The checks run in order and only the first failure is reported: empty text marks the
		// field, whitespace-only text shows a toast, then come invalid images, then a missing
		// current class.
		if (contentInput.getText().length() == 0) {
			ViewUtils.markInvalid(contentInput);
		} else if (contentInput.getText().toString().trim().length() == 0) {
			ToastUtils.showToast(getString(R.string.notice_create_normal_input_blank));
		} else if (!imagePicker.areAllImagesValid()) {
			ToastUtils
					.showToast(getString(R.string.circle_post_create_image_error_invalid));
		} else if (TeacherSession.getTeacher().getCurrentClass() == null) {
			ToastUtils.showToast(getString(R.string.exception_class_none));
		} else {
			result = true;
		}
		return result;
	}

	private void showProgress(int total) {
		// Dismisses any dialog left from an earlier submit before a new one takes its place.
		DialogUtils.dismissDialog(progressDialog);
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setConfirmListener(new NoticeCreateMoreListener(this));
		progressDialog.setCountVisible(true);
		progressDialog.setTotal(total);
		progressDialog.show();
	}

	@Override
	public boolean isUploading() {
		// Reports whatever dismissMenus returns. Before onCreateView has created the picker, it
		// reports false.
		return imagePicker != null ? imagePicker.dismissMenus() : false;
	}

	@Override
	public boolean hasUnsavedContent() {
		// Any typed text, even spaces, or any mounted image counts as unsaved content.
		return contentInput.getText().length() > 0
				|| imagePicker.getMountedCount() > 0;
	}

	@Override
	public void onDestroy() {
		if (imagePicker != null) {
			// Clears the picked images when the fragment is destroyed, if the picker was ever
			// created.
			imagePicker.clearImages();
		}
		super.onDestroy();
	}
}
