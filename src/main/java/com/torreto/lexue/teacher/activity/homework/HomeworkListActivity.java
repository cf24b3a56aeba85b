/*
 * Lists the homework published for the current class in a pull-to-refresh list that loads more
 * pages, with a navigation button showing a pending-task count and a hint shown once. onCreate
 * builds the list helper and adapter, sends the first page request and clears the home status in
 * PreferenceStore. onResume asks for the task count again each time the screen returns to the
 * front. The read ids, kept as one comma-separated preference string, are given to the adapter at
 * creation. They are loaded again whenever the detail screen returns, and that screen can also
 * remove a homework from the list.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.HomeworkListAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.archon.PullRefreshHelper;
import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.util.AppPreferences;
import com.torreto.lexue.teacher.util.NotificationHelper;
import com.torreto.lexue.teacher.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeworkListActivity extends BaseTitledActivity {

	private static final int NAV_ICON_NONE = R.drawable.navigation_button_regular_none;
	private static final int NAV_ICON_NUMBER = R.drawable.navigation_button_regular_number;

	PullRefreshHelper listHelper;
	private HomeworkListAdapter homeworkAdapter;

	private ImageButton navButton;
	private TextView counterView;
	RelativeLayout hintLayout;

	/**
	 * This flag is set by checkRegularHint just before the hint is animated in.
	 */
	boolean regularHintShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_homework_list);
		setupEnvironment();
		loadPublishList();
		PreferenceStore.clearHomeStatus(getApplicationContext());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Running the count request here, not in onCreate, refreshes the badge after coming back
		// from any other screen.
		loadTaskCount();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from the detail request reloads the read ids from preferences, so the item markers
		// follow what the other screen changed. Only RESULT_OK removes a homework, by its
		// EXTRA_ID, and that path expects data to be non-null.
		if (requestCode == HomeworkDetailActivity.REQUEST_CODE) {
			List<String> ids = loadReadList();
			homeworkAdapter.setSelectedIds(ids);
			homeworkAdapter.notifyDataSetChanged();
			if (resultCode == Activity.RESULT_OK) {
				int homeworkId = data.getIntExtra("EXTRA_ID",
						0);
				// The footer state is updated after the removal so it reflects the shorter list.
				homeworkAdapter.removeHomeworkById(homeworkId);
				listHelper.updateFooterState();
			}
		}
	}

	private void setupEnvironment() {
		NotificationHelper.cancelAlert();
		// The helper wraps the view with id listHomeworkList, and the adapter gets the current
		// read ids from the start.
		listHelper = new PullRefreshHelper(this, R.id.listHomeworkList);
		homeworkAdapter = new HomeworkListAdapter(this,
				listHelper.getRefreshableView(), loadReadList());
		homeworkAdapter.setMode(0);
		listHelper.setAdapterModel(homeworkAdapter);
		listHelper.setRefreshEnabled(true);
		// The refreshing state is turned on here, before onCreate sends the first request through
		// loadPublishList.
		listHelper.setRefreshing(true);
		listHelper
				.setRefreshFinishListener(new HomeworkListRefreshListener(this));
		homeworkAdapter
				.setOnHomeworkClickListener(new HomeworkListItemClickListener(
						this));
		navButton = (ImageButton) findViewById(R.id.buttonNavigationButton);
		navButton.setOnClickListener(new TaskListClickListener(this));

		counterView = (TextView) findViewById(R.id.textNavigationButtonCounter);

		hintLayout = (RelativeLayout) findViewById(R.id.layoutHomeworkListRegularHint);
		// The hint stays hidden until checkRegularHint finds it has not yet been shown to this
		// teacher.
		hintLayout.setVisibility(View.GONE);
		hintLayout.setOnClickListener(new SyncClickListener(this));
		// Starting at 0 gives an empty counter and the plain icon until the first count arrives.
		updateCounter(0);
	}

	/**
	 * A count above 0 shows the number and the numbered icon. Zero or a negative count clears the
	 * text and uses NAV_ICON_NONE. For example, 5 gives "5" with NAV_ICON_NUMBER.
	 */
	void updateCounter(int count) {
		counterView.setText(count > 0 ? String.valueOf(count) : "");
		navButton.setImageResource(count > 0 ? NAV_ICON_NUMBER : NAV_ICON_NONE);
	}

	final void checkRegularHint() {
		// The shown state is kept per teacher id, so each teacher signing in on the device can get
		// the hint once. ResetSyncFlagListener is handed to the animation helper.
		if (!AppPreferences.isHomeworkRegularHintShown(TeacherSession.getTeacher().getId())) {
			regularHintShown = true;
			ViewUtils.showWithAnimation(hintLayout,
					new ResetSyncFlagListener(this));
		}
	}

	final void loadPublishList() {
		// The number of items the helper already holds is sent with a page size of 10. With 20
		// items loaded, the next call sends 20 and 10.
		DataService.Homework.getPublishList(
				TeacherSession.getCurrentClassId(),
				listHelper.getItemCount(), 10,
				new HomeworkListCallback(this));
	}

	private void loadTaskCount() {
		DataService.Homework.getTaskCount(
				TeacherSession.getCurrentClassId(),
				new HomeworkCountCallback(this));
	}

	/**
	 * Splits the stored string on commas. For example, "3,7" gives ["3","7"] and "3,,7" gives
	 * ["3","","7"]. Trailing empty pieces are dropped by String.split, and a null or empty string
	 * gives an empty list.
	 */
	private List<String> loadReadList() {
		String ids = PreferenceStore.getHomeString(getApplicationContext());
		List<String> readLists = new ArrayList<String>();
		if (ids != null && ids.length() > 0) {
			String str_[] = ids.split(",");
			for (int i = 0; i < str_.length; i++) {
				readLists.add(str_[i]);
				System.out.println("-------小红点显示状态-------------"
						+ str_[i]);
			}
			return readLists;
		} else {
			return readLists;
		}

	}

}
