/*
 * Drives the image upload stage of notice creation. Each progress event advances the shared
 * dialog, an error shows a toast and marks the dialog failed, and finishing hands the uploaded
 * images to createNotice.
 */
package com.torreto.lexue.teacher.activity.notice;

import com.torreto.lexue.teacher.archon.ImagePickerHelper;
import com.torreto.lexue.teacher.util.ToastUtils;

class NoticeCreateUploadListener implements ImagePickerHelper.ImageUploadListener {
	final NoticeCreateFragment fragment;

	/**
	 * The image count taken when submit ran, later passed to createNotice along with the uploaded
	 * image string.
	 */
	private final int mountedCount;

	NoticeCreateUploadListener(NoticeCreateFragment noticeCreateFragment, int mountCount) {
		fragment = noticeCreateFragment;
		mountedCount = mountCount;
	}

	@Override
	public void onUploadProgress(int state, int total) {
		fragment.progressDialog.advance();
	}

	@Override
	public void onUploadError(String error) {
		ToastUtils.showNetworkError();
		fragment.progressDialog.showFailed();
	}

	@Override
	public void onUploadFinished(String uploadedImages) {
		fragment.createNotice(uploadedImages, mountedCount);
	}
}
