/*
 * Handles a student row's action button. The activity's current situationType picks the late
 * reminder, the early call or the slow reminder. Each is given the student's id, the class id and
 * that student's matching count.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.view.View;

class StudentItemClickListener implements View.OnClickListener {

	StudentItemClickListener(AnalysisFinishSituationActivity.StudentAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The position is fixed when the listener is built, so adapter.students must still hold
		// the same list when the click arrives; a situationType other than 1 to 3 does nothing.
		switch (adapter.activity.situationType) {
		case 1:
			System.out.println("----学生id-------"
					+ adapter.students.get(position).getId() + "----学生次数-------"
					+ adapter.students.get(position).getLateTimes());
			adapter.activity.remindLate(adapter.students.get(position).getId(),
					adapter.activity.classId, adapter.students
							.get(position).getLateTimes());
			break;
		case 2:
			System.out.println("----学生id-------"
					+ adapter.students.get(position).getId());
			adapter.activity.remindEarly(
					adapter.students.get(position).getId(),
					adapter.activity.classId, adapter.students.get(
							position).getEarlyTimes());
			break;
		case 3:
			System.out.println("----学生id-------"
					+ adapter.students.get(position).getId());
			adapter.activity
					.remindSlow(adapter.students.get(position).getId(),
							adapter.activity.classId,
							adapter.students.get(position).getSlowTimes());
			break;
		}
	}

	final AnalysisFinishSituationActivity.StudentAdapter adapter;
	private final int position;

}
