/*
 * Maps taps on the menu list to screens by position: 0 opens NoticeCreateActivity, 1 opens a
 * homework screen chosen by subject type, 2 opens AnalysisLearningSituationAnalysisActivity, 3
 * opens TeacherCommentHomeWorkListActivity, and 4 opens CirclePostCreateActivity. Any other
 * position does nothing. Each case first checks that the activity has an active class, and
 * otherwise shows the same toast instead of starting a screen. Positions 0, 2 and 4 close the menu
 * after starting their screen, 3 keeps it open, and 1 closes it in every case. Positions 1 and 3
 * start their screens for request code 1000.
 */
package com.torreto.lexue.teacher.activity.menu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.activity.analysis.AnalysisLearningSituationAnalysisActivity;
import com.torreto.lexue.teacher.activity.chinese.ChoiceHomeWorkTypeActivity;
import com.torreto.lexue.teacher.activity.circle.CirclePostCreateActivity;
import com.torreto.lexue.teacher.activity.homework.HomeWorkChoiceSubjectActivity;
import com.torreto.lexue.teacher.activity.homework.HomeWorkLeaveHomeWorkActivity;
import com.torreto.lexue.teacher.activity.notice.NoticeCreateActivity;
import com.torreto.lexue.teacher.util.ToastUtils;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final MenuActivity activity;

    MenuItemClickListener(MenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        System.out.println("------position------------------"+position);
        switch (position) {
            case 0:
                // Without an active class the toast replaces navigation, and the menu stays open.
                if (activity.hasActiveClass()) {
                    Intent intent = new Intent(activity, NoticeCreateActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    ToastUtils.showToast("\u60a8\u8fd8\u6ca1\u6709\u52a0\u5165\u4efb\u4f55\u73ed\u7ea7");
                }
                break;
            case 1:
                if (activity.hasActiveClass()) {
                	System.out.println(TeacherSession.getSubjectType()+":-----------------------");
                	// The subject type picks the screen: 1 opens HomeWorkChoiceSubjectActivity, 2
                	// opens HomeWorkLeaveHomeWorkActivity, and 3 opens ChoiceHomeWorkTypeActivity.
                	// Any other value, for example 0, falls through to
                	// HomeWorkLeaveHomeWorkActivity, the same screen as 2.
                	if (TeacherSession.getSubjectType() == 1) {
						Intent intent = new Intent(activity, HomeWorkChoiceSubjectActivity.class);
						activity.startActivityForResult(intent,1000);
					}else if (TeacherSession.getSubjectType() == 2) {
						Intent intent = new Intent(activity, HomeWorkLeaveHomeWorkActivity.class);
						activity.startActivityForResult(intent,1000);
					}else if (TeacherSession.getSubjectType() == 3) {
						Intent intent = new Intent(activity, ChoiceHomeWorkTypeActivity.class);
						activity.startActivityForResult(intent,1000);
					}else {
						Intent intent = new Intent(activity, HomeWorkLeaveHomeWorkActivity.class);
						activity.startActivityForResult(intent,1000);
					}
                } else {
                    ToastUtils.showToast("\u60a8\u8fd8\u6ca1\u6709\u52a0\u5165\u4efb\u4f55\u73ed\u7ea7");
                }
                // Unlike the other cases, this finish sits outside the class check, so the menu
                // closes even when only the toast was shown.
                activity.finish();
                break;
            case 2:
                if (activity.hasActiveClass()) {
                    // The current class id travels under "EXTRA_ID" for the analysis screen.
                    Intent intent = new Intent(activity, AnalysisLearningSituationAnalysisActivity.class)
                            .putExtra("EXTRA_ID",
                                    TeacherSession.getCurrentClassId());
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    ToastUtils.showToast("\u60a8\u8fd8\u6ca1\u6709\u52a0\u5165\u4efb\u4f55\u73ed\u7ea7");
                }
                break;
            case 3:
                if (activity.hasActiveClass()) {
                    Intent intent = new Intent(activity, TeacherCommentHomeWorkListActivity.class);
                    // The menu is not finished here and stays beneath the homework list.
                    activity.startActivityForResult(intent, 1000);
                } else {
                    ToastUtils.showToast("\u60a8\u8fd8\u6ca1\u6709\u52a0\u5165\u4efb\u4f55\u73ed\u7ea7");
                }
                break;
            case 4:
                if (activity.hasActiveClass()) {
                    Intent intent = new Intent(activity, CirclePostCreateActivity.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    ToastUtils.showToast("\u60a8\u8fd8\u6ca1\u6709\u52a0\u5165\u4efb\u4f55\u73ed\u7ea7");
                }
                break;
            default:
                break;
        }
    }
}
