/*
 * Shows the recent homework of the session's current class in a pull-to-refresh list. onCreate
 * builds the helper and adapter in mode 0 and starts loading; the request goes through DataService
 * with a callback that holds this activity. Detail results remove items locally instead of
 * reloading.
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

public class HomeworkRecentsActivity extends BaseTitledActivity {
	PullRefreshHelper listController;
	private HomeworkListAdapter recentsAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_homework_recents);
		setupEnvironment();
		loadRecents();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A detail result removes the returned homework id from the list without reloading it. The
		// footer is refreshed because the item count changed. A missing id reads as 0.
		if ((requestCode == HomeworkDetailActivity.REQUEST_CODE) && (resultCode == RESULT_OK)) {
			int hid = data.getIntExtra("EXTRA_ID", 0);
			recentsAdapter.removeHomeworkById(hid);
			listController.updateFooterState();
		}
	}
	
	private void setupEnvironment() {
		// The adapter is built on the helper's refreshable view, so the helper has to come first.
		// Refreshing is switched on before the first load starts.
		listController = new PullRefreshHelper(this, R.id.listHomeworkRecents);
		recentsAdapter = new HomeworkListAdapter(this, listController.getRefreshableView(), null);
		recentsAdapter.setMode(0);
		listController.setAdapterModel(recentsAdapter);
		listController.setRefreshEnabled(true);
		listController.setRefreshing(true);
		listController.setRefreshFinishListener(new RecentsRefreshListener(this));
		
		recentsAdapter.setOnHomeworkClickListener(new RecentHomeworkClickListener(this));
	}
	
	final void loadRecents() {
		// The class id is read at call time, so a class change in the session affects the next
		// load; unlike the task list, this request has no paging arguments.
		int cid = TeacherSession.getCurrentClassId();
		DataService.Homework.getRecents(cid,
				new RecentHomeworkListCallback(this));
	}
}
