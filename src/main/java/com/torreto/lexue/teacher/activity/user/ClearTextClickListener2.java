/*
 * Empties the registration screen's name input on click by setting its text to an empty string.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class ClearTextClickListener2 implements View.OnClickListener {

	final UserRegisterActivity activity;
	
	ClearTextClickListener2(UserRegisterActivity userRegisterActivity) {
		activity = userRegisterActivity;
	}

	@Override
	public void onClick(View v) {
		activity.nameInput.setText("");
	}
}
