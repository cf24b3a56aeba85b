/*
 * Opens the image viewer on the shown student's avatar when clicked. It reads activity.student,
 * which StudentDetailCallback fills once the detail reply arrives.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

import com.torreto.lexue.teacher.activity.common.ImageViewerActivity;

class AvatarClickListener implements View.OnClickListener {
    final UserPersonDetailActivity activity;

    AvatarClickListener(UserPersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing until a student is loaded and has a non-empty avatar, including clicks
        // before the detail reply arrives.
        if (activity.student != null && activity.student.getAvatar() != null && activity.student.getAvatar().length() > 0) {
            String[] images = new String[]{activity.student.getAvatar()};
            ImageViewerActivity.start(activity.activity, images, 0);
        }
    }
}
