/*
 * Shows one circle post, identified by an id from the saved bundle or the launch intent. A
 * non-zero id leads to creating a CooperatorPanel and requesting the post's details, which
 * CirclePostDetailCallback feeds into that panel. An id of 0 reports invalid arguments and
 * finishes. Every touch event passes through the panel before normal dispatch.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.os.Bundle;
import android.view.MotionEvent;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.archon.CooperatorPanel;
import com.torreto.lexue.teacher.util.ActivityHelper;

public class CirclePostSingleActivity extends BaseTitledActivity {

    public static final String EXTRA_ID = "EXTRA_ID";

    /**
     * Package-private so CirclePostDetailCallback can add the post and set the class id and mode.
     */
    CooperatorPanel postPanel;

    private int postId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_circle_post_single);

        if (restoreState(savedInstanceState)) {
            setupEnvironment();
            loadPost();
        } else {
            ActivityHelper.showInvalidArguments(this);
            finish();
        }
    }

    private void setupEnvironment() {
        postPanel = new CooperatorPanel(this);
    }

    private void loadPost() {
        DataService.Circle.getPostDetail(postId, new CirclePostDetailCallback(this));
    }

    /**
     * When postPanel rejects an event, this returns false without dispatching it, so no view
     * receives it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // postPanel must exist here, which setupEnvironment provides on the valid-id path.
        if (!postPanel.onTouchEvent(ev)) {
            return false;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(CirclePostSingleActivity.EXTRA_ID, postId);
        super.onSaveInstanceState(outState);
    }

    private boolean restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            postId = savedInstanceState.getInt(CirclePostSingleActivity.EXTRA_ID);
        } else {
            postId = getIntent().getIntExtra(CirclePostSingleActivity.EXTRA_ID, 0);
        }
        // Only 0 is rejected, and 0 is also what getIntExtra returns here and Bundle.getInt
        // returns when the key is absent; negative ids pass.
        return postId != 0;
    }
}
