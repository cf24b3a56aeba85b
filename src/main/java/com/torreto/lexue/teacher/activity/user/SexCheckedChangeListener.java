/*
 * Maps the checked radio button to a gender code and label on the activity. The boy button gives 1
 * and 男, the girl button gives 2 and 女; any other id changes nothing.
 */
package com.torreto.lexue.teacher.activity.user;

import android.widget.RadioGroup;

class SexCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {

	final UserSexActivity activity;
	
	SexCheckedChangeListener(UserSexActivity userSexActivity) {
		activity = userSexActivity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == activity.boyRadio.getId()) {
			activity.gender = 1;
			activity.genderLabel = "男";
		} else if (checkedId == activity.girlRadio.getId()) {
			activity.gender = 2;
			activity.genderLabel = "女";
		}
	}
}
