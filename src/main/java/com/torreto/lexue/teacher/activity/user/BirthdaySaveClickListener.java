/*
 * Builds a yyyy-MM-dd birth date from the year, month and day selected on the activity. It stores
 * the string back on the activity and passes it to updateBirthDate.
 */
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
			String monthString=new StringBuilder().append(activity.selectedMonth).toString();
			// A single-digit month gets a leading zero, so month 3 becomes 03. The day is padded
			// the same way, so the result is always two digits each.
			if (activity.selectedMonth<10) {
				monthString="0"+activity.selectedMonth;
			}
			String dayString=new StringBuilder().append(activity.selectedDay).toString();
			if (activity.selectedDay<10) {
				dayString="0"+activity.selectedDay;
			}
			
			activity.birthDate = new StringBuilder().append(activity.selectedYear).append("-").append(monthString).append("-")
					.append(dayString).toString();//yyyy-MM-dd
			
			System.out.println("------mBirthDate---------"+activity.birthDate);
			
			activity.updateBirthDate(activity.birthDate);
	}
}
