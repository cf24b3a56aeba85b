/*
 * Handles taps on the five menu items, choosing the action by view id and doing nothing until
 * menuReady is set. Each item needs the teacher to have joined a class (a class with status 1);
 * without one, a toast is shown instead. Review opens its screen for result and leaves the menu
 * open. Share, notice, homework and analysis finish the menu after the attempt, whether a screen
 * was started or only the toast was shown.
 */
package com.torreto.lexue.teacher.activity.main;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.analysis.AnalysisLearningSituationAnalysisActivity;
import com.torreto.lexue.teacher.activity.chinese.ChoiceHomeWorkTypeActivity;
import com.torreto.lexue.teacher.activity.circle.CirclePostCreateActivity;
import com.torreto.lexue.teacher.activity.homework.HomeWorkChoiceSubjectActivity;
import com.torreto.lexue.teacher.activity.homework.HomeWorkLeaveHomeWorkActivity;
import com.torreto.lexue.teacher.activity.menu.TeacherCommentHomeWorkListActivity;
import com.torreto.lexue.teacher.activity.notice.NoticeCreateActivity;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.ToastUtils;

class MenuItemClickListener implements View.OnClickListener {

    final MainMenuActivity activity;

    MenuItemClickListener(MainMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.menuReady) {
            switch (v.getId()) {
                case R.id.layoutMainMenuReview:

                    // Request code 1000; the menu stays open here, so onActivityResult can close
                    // it on result codes 76 or 777.
                    if (activity.hasJoinedClass()) {
                        Intent intent0 = new Intent(activity, TeacherCommentHomeWorkListActivity.class);
                        activity.startActivityForResult(intent0, 1000);
                    } else {
                        ToastUtils.showToast(MainMenuActivity.NOT_JOIN_CLASS_MESSAGE);
                    }

                    break;
                case R.id.layoutMainMenuShare:

                    if (activity.hasJoinedClass()) {
                        activity.startActivity(new Intent(activity, CirclePostCreateActivity.class).putExtra("EXTRA_SOURCE", 0));
                    } else {
                        ToastUtils.showToast(MainMenuActivity.NOT_JOIN_CLASS_MESSAGE);
                    }
                    // Runs in both branches, so a teacher without a class sees the toast and the
                    // menu still closes.
                    activity.finish();

                    break;
                case R.id.layoutMainMenuNotice:

                    if (activity.hasJoinedClass()) {
                        activity.startActivity(new Intent(activity, NoticeCreateActivity.class));
                    } else {
                        ToastUtils.showToast(MainMenuActivity.NOT_JOIN_CLASS_MESSAGE);
                    }
                    activity.finish();

                    break;
                case R.id.layoutMainMenuHomework:

                    if (activity.hasJoinedClass()) {
                        System.out.println(TeacherSession.getSubjectType() + ":-----------------------");
                        // The subject type picks the homework screen: 1 goes to subject choice, 3
                        // to homework type choice, and 2 or any other value to the leave-homework
                        // screen.
                        if (TeacherSession.getSubjectType() == 1) {
                            activity.startActivityForResult(new Intent(activity, HomeWorkChoiceSubjectActivity.class), 1000);
                        } else if (TeacherSession.getSubjectType() == 2) {
                            activity.startActivityForResult(new Intent(activity, HomeWorkLeaveHomeWorkActivity.class), 1000);
                        } else if (TeacherSession.getSubjectType() == 3) {
                            activity.startActivityForResult(new Intent(activity, ChoiceHomeWorkTypeActivity.class), 1000);
                        } else {
                            activity.startActivityForResult(new Intent(activity, HomeWorkLeaveHomeWorkActivity.class), 1000);
                        }
                    } else {
                        ToastUtils.showToast(MainMenuActivity.NOT_JOIN_CLASS_MESSAGE);
                    }

                    // The menu finishes right after the homework screen is started for result, as
                    // with every item except review.
                    activity.finish();

                    break;
                case R.id.layoutMainMenuAnalysis:

                    if (activity.hasJoinedClass()) {
                        // Passes the session's current class id as EXTRA_ID.
                        activity.startActivity(new Intent(activity, AnalysisLearningSituationAnalysisActivity.class).putExtra("EXTRA_ID", TeacherSession.getCurrentClassId()));
                    } else {
                        ToastUtils.showToast(MainMenuActivity.NOT_JOIN_CLASS_MESSAGE);
                    }

                    activity.finish();

                    break;
            }
        }
    }
}
