/*
 * Closes the birthday screen's dialog when the view is clicked, using the dialog field held on the
 * activity.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class BirthdayDismissClickListener implements View.OnClickListener 
{
	final UserBirthdayActivity activity;
	
	BirthdayDismissClickListener(UserBirthdayActivity _activity) 
	{
		activity = _activity;
	}
	
	@Override
	public void onClick(View v) 
	{
		activity.dialog.dismiss();
	}
}
