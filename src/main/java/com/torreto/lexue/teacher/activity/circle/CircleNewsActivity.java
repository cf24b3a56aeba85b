/*
 * Lists circle news for the current class and one required date in a pull-to-refresh list. The
 * date comes from the saved bundle or the launch intent and is saved again with the activity; an
 * empty or missing date reports invalid arguments and finishes. Each load sends the class id, the
 * adapter's last date and the screen's date with a count of 10. A finished refresh goes to
 * NewsRefreshCallback, and item taps go to NewsItemClickListener.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.os.Bundle;
import android.text.TextUtils;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.PostNewsAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.archon.PullRefreshHelper;
import com.torreto.lexue.teacher.util.ActivityHelper;

public class CircleNewsActivity extends BaseTitledActivity {

    public static final String EXTRA_DATE = "EXTRA_DATE";

    PullRefreshHelper listHelper;
    PostNewsAdapter adapter;

    private String date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_circle_news);

        if (restoreState(savedInstanceState)) {
            setupEnvironment();
            loadNews();
        } else {
            ActivityHelper.showInvalidArguments(this);
            finish();
        }
    }

    private void setupEnvironment() {
        listHelper = new PullRefreshHelper(this, R.id.listView);
        adapter = new PostNewsAdapter(this, listHelper.getRefreshableView());
        listHelper.setAdapterModel(adapter);
        listHelper.setRefreshEnabled(true);
        listHelper.setRefreshing(true);
        listHelper.setRefreshFinishListener(new NewsRefreshCallback(this));
        listHelper.setItemClickListener(new NewsItemClickListener(this));
    }

    final void loadNews() {
        // adapter.getLastDate() is read at call time, so its value depends on the items loaded so
        // far. setupEnvironment creates adapter before the first call.
        DataService.Circle.getNews(
                TeacherSession.getCurrentClassId(),
                adapter.getLastDate(),
                date,
                10,
                new NewsListCallback(this)
        );
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(CircleNewsActivity.EXTRA_DATE, date);
        super.onSaveInstanceState(outState);
    }

    private boolean restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            date = savedInstanceState.getString(CircleNewsActivity.EXTRA_DATE);
        } else {
            date = getIntent().getStringExtra(CircleNewsActivity.EXTRA_DATE);
        }
        // TextUtils.isEmpty rejects both null and a zero-length date.
        return !TextUtils.isEmpty(date);
    }
}
