/*
 * Opens the student choice screen for the tapped homework. It passes the homework id under the
 * "homeworkId" extra and uses request code 1000, so the list activity gets the outcome back
 * through onActivityResult.
 */
package com.torreto.lexue.teacher.activity.menu;

import android.content.Intent;

import com.torreto.lexue.teacher.adapter.HomeworkListAdapter;
import com.torreto.lexue.teacher.model.HomeworkModel;

class HomeWorkItemClickListener implements HomeworkListAdapter.OnHomeworkClickListener {
	
	final TeacherCommentHomeWorkListActivity activity;
	HomeWorkItemClickListener(TeacherCommentHomeWorkListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onHomeworkClick(HomeworkModel model) {
		Intent i = new Intent(activity, TeacherCommentChoiceStudentActivity.class);
        i.putExtra("homeworkId", model.getId());
        activity.startActivityForResult(i, 1000);
	}
}
