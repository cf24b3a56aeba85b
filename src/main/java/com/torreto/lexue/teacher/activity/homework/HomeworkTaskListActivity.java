/*
 * Shows the task homework of the session's current class in a pull-to-refresh list, in adapter
 * mode 1. onCreate builds the helper and adapter, then loads the first page; later pages reuse
 * loadTaskList. Detail results remove items locally.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.os.Bundle;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.HomeworkListAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.archon.PullRefreshHelper;

public class HomeworkTaskListActivity extends BaseTitledActivity {
	PullRefreshHelper listController;
	private HomeworkListAdapter taskAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_homework_task_list);
		setupEnvironment();
		loadTaskList();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A detail result removes the returned homework id locally and refreshes the footer. A missing
		// id reads as 0.
		if ((requestCode == HomeworkDetailActivity.REQUEST_CODE) && (resultCode == RESULT_OK)) {
			int hid = data.getIntExtra("EXTRA_ID", 0);
			taskAdapter.removeHomeworkById(hid);
			listController.updateFooterState();
		}
	}
	
	private void setupEnvironment() {
		// The helper must exist before the adapter, which is built on its refreshable view.
		listController = new PullRefreshHelper(this, R.id.listHomeworkList);
		taskAdapter = new HomeworkListAdapter(this, listController.getRefreshableView(), null);
		taskAdapter.setMode(1);
		listController.setAdapterModel(taskAdapter);
		listController.setRefreshEnabled(true);
		listController.setRefreshing(true);
		listController.setRefreshFinishListener(new TaskListRefreshListener(this));
		
		taskAdapter.setOnHomeworkClickListener(new TaskHomeworkClickListener(this));
	}
	
	final void loadTaskList() {
		int cid = TeacherSession.getCurrentClassId();
		// The offset is the helper's current item count and the page size is 10, so with 20 items
		// loaded, the next request starts at 20 and asks for 10 more.
		DataService.Homework.getTaskList(cid,
				listController.getItemCount(), 10,
				new TaskHomeworkListCallback(this));
	}
}
