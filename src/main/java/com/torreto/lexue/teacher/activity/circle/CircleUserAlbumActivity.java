/*
 * Shows the album posts of one user within one class in a pull-to-refresh list. Both ids come from
 * the saved bundle or the launch intent and must be above 0. Valid ids are registered with
 * CooperatorPanel and removed again in finish. A finished refresh requests the next batch, and an
 * empty list fills the header from user when it is set. The listeners reach this activity's
 * package-private fields directly.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.CirclePostAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.archon.CooperatorPanel;
import com.torreto.lexue.teacher.archon.PullRefreshHelper;
import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.util.ActivityHelper;

public class CircleUserAlbumActivity extends BaseTitledActivity {

    public static final String EXTRA_USER_ID = "EXTRA_USER_ID";
    public static final String EXTRA_CLASS_ID = "EXTRA_CLASS_ID";

    PullRefreshHelper listHelper;
    CirclePostAdapter adapter;
    /**
     * Read by the empty-list listener and the card click listener, which check it or pass it on as
     * is. This class never assigns it.
     */
    UserModel user;

    private int userId;
    /**
     * Package-private so the card click listener can pass it to CircleUserCardActivity.
     */
    int classId;
    private RelativeLayout navigationLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_circle_album);

        if (restoreState(savedInstanceState)) {
            // Registered only after the ids pass validation; finish removes the same pair.
            CooperatorPanel.addSelection(userId, classId);
            setupEnvironment();
            loadAlbum();
        } else {
            ActivityHelper.showInvalidArguments(this);
            finish();
        }

    }

    private void setupEnvironment() {
        navigationLayout = (RelativeLayout) findViewById(R.id.layoutNavigation);
        navigationLayout.setOnClickListener(new CircleUserAlbumNavClickListener(this));

        listHelper = new PullRefreshHelper(this, R.id.listView);
        adapter = new CirclePostAdapter(this, listHelper.getRefreshableView());
        adapter.setCameraEnabled(false);
        adapter.setListener(new CircleUserAlbumItemClickListener(this));
        listHelper.setAdapterModel(adapter);
        listHelper.setRefreshEnabled(true);
        listHelper.setRefreshing(true);
        listHelper.setRefreshFinishListener(new CircleUserAlbumRefreshListener(this));
        listHelper.setEmptyListListener(new CircleUserAlbumLoadMoreListener(this));
    }

    final void loadAlbum() {
        // The number of items already listed is sent along with 10. For example, with 10 posts
        // listed the call passes 10 and 10.
        DataService.Circle.getUserAlbum(
                userId,
                classId,
                listHelper.getItemCount(),
                10,
                new UserAlbumCallback(this)
        );
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_USER_ID, userId);
        outState.putInt(EXTRA_CLASS_ID, classId);
        super.onSaveInstanceState(outState);
    }

    private boolean restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            userId = savedInstanceState.getInt(EXTRA_USER_ID);
            classId = savedInstanceState.getInt(EXTRA_CLASS_ID);
        } else {
            userId = getIntent().getIntExtra(EXTRA_USER_ID, 0);
            classId = getIntent().getIntExtra(EXTRA_CLASS_ID, 0);
        }

        // Both ids must be positive. 0, the default for a missing extra, fails the check.
        return userId > 0 && classId > 0;
    }

    @Override
    public void finish() {
        // Runs on every finish, including the invalid-argument path in onCreate.
        CooperatorPanel.removeSelection(userId, classId);
        super.finish();
    }
}
