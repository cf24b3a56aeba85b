/*
 * Opens the image viewer on the full-size images of the notice given at construction, starting at
 * the first image, for any click.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;

import com.torreto.lexue.teacher.activity.common.ImageViewerActivity;
import com.torreto.lexue.teacher.model.ImageModel;
import com.torreto.lexue.teacher.model.NoticeModel;

class VoteDetailImageClickListener implements View.OnClickListener {
	final VoteDetailActivity activity;

	private final NoticeModel notice;

	VoteDetailImageClickListener(VoteDetailActivity voteDetailActivity, NoticeModel voteNotice) {
		activity = voteDetailActivity;
		notice = voteNotice;
	}

	@Override
	public void onClick(View v) {
		ImageViewerActivity.start(activity, ImageModel.getOriginalArray(notice.getImages()), 0);
	}
}
