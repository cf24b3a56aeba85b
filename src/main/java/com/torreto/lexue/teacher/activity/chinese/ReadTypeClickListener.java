/*
 * Opens ChineseReadMissionWrongActivity with the mission and student ids and a TYPE extra. The
 * tapped layout sets TYPE: information gives 1, inference 2, interpretation 3 and evaluation 4. A
 * tap on any other view builds the intent but starts nothing.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.R;

class ReadTypeClickListener implements View.OnClickListener {

	final ChineseStudentReadDetailActivity activity;

	ReadTypeClickListener(final ChineseStudentReadDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ChineseReadMissionWrongActivity.class);
		intent.putExtra("MISSION_ID", activity.missionId);
		intent.putExtra("STUDENT_ID", activity.studentId);
		switch (v.getId()) {
		case R.id.informationLayout:
			intent.putExtra("TYPE", 1);
			activity.startActivity(intent);
			break;

		case R.id.inferenceLayout:
			intent.putExtra("TYPE", 2);
			activity.startActivity(intent);
			break;
		case R.id.interpretationLayout:
			intent.putExtra("TYPE", 3);
			activity.startActivity(intent);
			break;
		case R.id.evaluationLayout:
			intent.putExtra("TYPE", 4);
			activity.startActivity(intent);
			break;
		}
	}
}
