/*
 * Opens the image viewer on the notice's full-size images, starting from the grid item that was
 * clicked.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.activity.common.ImageViewerActivity;
import com.torreto.lexue.teacher.model.ImageModel;
import com.torreto.lexue.teacher.model.NoticeModel;

class VoteDetailImageItemClickListener implements AdapterView.OnItemClickListener {
	final VoteDetailActivity activity;

	private final NoticeModel notice;

	VoteDetailImageItemClickListener(VoteDetailActivity voteDetailActivity, NoticeModel voteNotice) {
		activity = voteDetailActivity;
		notice = voteNotice;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter position of the clicked item becomes the starting index in the original
		// image array, so tapping the third thumbnail opens image 2.
		ImageViewerActivity.start(activity, ImageModel.getOriginalArray(notice.getImages()), position);
	}
}
