/*
 * Opens TitleErrorActivity for the question on the current pager page, passing the mission id and
 * that question's id as extras.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.activity.student.TitleErrorActivity;

class OpenErrorClickListener implements View.OnClickListener {
	final ChineseReadMissionWrongActivity activity;

	OpenErrorClickListener(final ChineseReadMissionWrongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if(this.activity.questions!=null){
			if(activity.pager!=null){
				// The size check keeps the current page inside the questions list. With a null
				// list, a null pager or an index past the end, the tap does nothing.
				if(this.activity.questions.size()>activity.pager.getCurrentItem()){
					int questionId = this.activity.questions.get(activity.pager.getCurrentItem()).getId();
					Intent intent = new Intent(activity, TitleErrorActivity.class);
					intent.putExtra("MISSION_ID", activity.missionId);
					intent.putExtra("EXTRA_ID", questionId);
					activity.startActivity(intent);
				}
			}
		}
	}
}
