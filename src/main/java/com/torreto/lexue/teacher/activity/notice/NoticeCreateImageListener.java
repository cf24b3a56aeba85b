/*
 * Reacts to image picker events on the notice form: any change to the images resizes the grid, an
 * error shows a network toast, and item selection is ignored.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

import com.torreto.lexue.teacher.archon.ImagePickerHelper;
import com.torreto.lexue.teacher.util.ToastUtils;

class NoticeCreateImageListener implements ImagePickerHelper.ImagePickerListener {
	final NoticeCreateFragment fragment;

	NoticeCreateImageListener(NoticeCreateFragment noticeCreateFragment) {
		fragment = noticeCreateFragment;
	}

	@Override
	public void onImagesChanged(int state, int total) {
		fragment.imagePicker.updateGridHeight();
	}

	@Override
	public void onError(String error) {
		ToastUtils.showNetworkError();
	}

	@Override
	public void onItemSelected(View view) {
	}
}
