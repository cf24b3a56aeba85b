/*
 * Click listener for the preview's select row: each click flips the check box, so tapping anywhere
 * on the row acts like tapping the box.
 */
package com.torreto.lexue.teacher.activity.common;

import android.view.View;

class AlbumPreviewSelectListener implements View.OnClickListener {
	final AlbumPreviewActivity activity;

	AlbumPreviewSelectListener(AlbumPreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectCheckBox.setChecked(!activity.selectCheckBox.isChecked());
	}

}
