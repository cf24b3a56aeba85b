package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class BirthdaySaveClickListener implements View.OnClickListener 
{
	final UserBirthdayActivity activity;
	
	BirthdaySaveClickListener(UserBirthdayActivity _activity) 
	{
		activity = _activity;
	}

	@Override
	public void onClick(View v) 
	{
			String monthString=new StringBuilder().append(activity.month).toString();
			// Zero-pads month and day to two digits. For example, year 1990, month 3, day 7 gives
			// 1990-03-07.
			if (activity.month<10) {
				monthString="0"+activity.month;
			}
			String dayString=new StringBuilder().append(activity.day).toString();
			if (activity.day<10) {
				dayString="0"+activity.day;
			}
			
			activity.birthDate = new StringBuilder().append(activity.year).append("-").append(monthString).append("-")
					.append(dayString).toString();//yyyy-MM-dd
			
			System.out.println("------mBirthDate---------"+activity.birthDate);
			
			// The formatted date is passed as the dialog's message.
			activity.showErrorDialog(activity.birthDate);
	}
}
