/*
 * Builds a share payload for the logged-in teacher's card, opens the share dialog, then records a
 * share analytics event. Title, text, image and link all come from TeacherSession.getTeacher(), so
 * a teacher must be in the session.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.ShareModel;
import com.torreto.lexue.teacher.module.ShareConfig;
import com.torreto.lexue.teacher.module.AnalyticsSetup.EventTracker;

import java.util.Locale;

class ShareCardClickListener implements View.OnClickListener {
    final UserQRCodeActivity activity;

    ShareCardClickListener(UserQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareModel share = new ShareModel();
        share.setTitle("教师名片分享");
        // %1$s takes the real name and %2$s the teacher number; the positional indexes keep the
        // two values in that order.
        share.setText(String.format(Locale.getDefault(), "我是 %1$s 老师，乐学号：%2$s。",
                TeacherSession.getTeacher().getRealName(),
                TeacherSession.getTeacher().getNumber()));
        share.setImage(TeacherSession.getTeacher().getQRCode());
        // The link carries the teacher number as its number query parameter, so the shared page is
        // found by number.
        share.setTargetUrl(String.format(Locale.getDefault(),
                "https://m.share-host.example/share/share!shareTeacher?number=%1$s",
                TeacherSession.getTeacher().getNumber()));
        ShareConfig.showShareDialog(activity, share);

        EventTracker.userSelfQrCodeShare();
    }
}
