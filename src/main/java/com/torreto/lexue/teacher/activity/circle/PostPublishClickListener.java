/*
 * Publish button handler that hides the keyboard and starts the pre-submit check, but only when
 * the draft validates and a class is selected.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.view.View;

class PostPublishClickListener implements View.OnClickListener {

    final CirclePostCreateActivity activity;

    PostPublishClickListener(CirclePostCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // The && stops at a failed validate(), so checkClassSelected is then never called.
        if (activity.postHelper.validate() && activity.checkClassSelected()) {
            activity.postHelper.hideKeyboard();
            activity.checkBeforeSubmit();
        }
    }

}
