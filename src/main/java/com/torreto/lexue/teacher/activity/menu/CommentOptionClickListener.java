/*
 * One click handler serves the comment screen's three preset options and its submit button. Each
 * preset overwrites the text with a template that begins with the student names and sets
 * commentType to 3, 2 or 1.
 */
package com.torreto.lexue.teacher.activity.menu;

import android.view.View;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.util.ToastUtils;

class CommentOptionClickListener implements View.OnClickListener {
    final CommentPublishActivity activity;

    CommentOptionClickListener(CommentPublishActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearCommentPublishPrasie:
                activity.contentEdit.setText(activity.studentNames + "作业完成很好，全部正确给予表扬。");
                activity.commentType = 3;
                break;
            case R.id.linearCommentPublishHard:
                activity.contentEdit.setText(activity.studentNames + "作业完成较好，继续努力。");
                activity.commentType = 2;
                break;
            case R.id.linearCommentPublishBehave:
                activity.contentEdit.setText(activity.studentNames + "作业完成不好，请家长监督，继续努力。");
                activity.commentType = 1;
                break;
            // The type sent is the last preset chosen, or the default of 1, even if the text was
            // later edited by hand.
            case R.id.btnCommentPublishCommit:
                String content = activity.contentEdit.getText().toString().trim();
                // Text that is empty after trimming is not sent; a toast asks for an evaluation
                // instead.
                if (content != null && content.length() > 0) {
                    activity.submitReview(content);
                } else {
                    ToastUtils.showToast("请填写学生作业完成评价！");
                }
                break;
        }
    }
}
