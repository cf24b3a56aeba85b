/*
 * When the progress dialog is confirmed, flags the main interface for a refresh and finishes the
 * activity that hosts the notice form.
 */
package com.torreto.lexue.teacher.activity.notice;

import com.torreto.lexue.teacher.activity.maininterface.MainInterfaceFragment;
import com.torreto.lexue.teacher.ui.dialog.ProgressDialog;

class NoticeCreateMoreListener implements ProgressDialog.ConfirmListener {
	final NoticeCreateFragment fragment;

	NoticeCreateMoreListener(NoticeCreateFragment noticeCreateFragment) {
		fragment = noticeCreateFragment;
	}

	@Override
	public void onConfirm() {
		MainInterfaceFragment.setPendingRefresh(true);
		fragment.getActivity().finish();
	}
}
