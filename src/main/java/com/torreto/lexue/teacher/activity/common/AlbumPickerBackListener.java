/*
 * Click listener for the picker's return button; any click simply finishes the activity it was
 * built with.
 */
package com.torreto.lexue.teacher.activity.common;

import android.view.View;

class AlbumPickerBackListener implements View.OnClickListener {
	final AlbumPickerActivity activity;

	AlbumPickerBackListener(AlbumPickerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
