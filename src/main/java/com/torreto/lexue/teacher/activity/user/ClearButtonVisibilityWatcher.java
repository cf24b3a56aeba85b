/*
 * Watches a text field on the registration screen and shows the activity's cancel button only
 * while that field holds text.
 */
package com.torreto.lexue.teacher.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ClearButtonVisibilityWatcher implements TextWatcher {

	final UserRegisterActivity activity;
	
	ClearButtonVisibilityWatcher(UserRegisterActivity userRegisterActivity) {
		activity = userRegisterActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Any non-empty text shows the button. Clearing the field to zero length hides it with
		// GONE, so it takes no layout space.
		if (s.toString() != null && s.toString().length() > 0) {
			activity.cancelButton.setVisibility(View.VISIBLE);
		} else {
			activity.cancelButton.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}
	
	@Override
	public void afterTextChanged(Editable s) {}
}
