/*
 * Opens the user card screen for the signed-in teacher, passing the session's teacher as a
 * Parcelable extra under EXTRA_USER.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.torreto.lexue.teacher.application.TeacherSession;

class UserCardClickListener implements View.OnClickListener {

    final CircleMyAlbumActivity activity;

    UserCardClickListener(CircleMyAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the session's teacher object to implement Parcelable, or it throws
        // ClassCastException.
        activity.startActivity(new Intent(activity, CircleUserCardActivity.class).putExtra("EXTRA_USER", (Parcelable) TeacherSession.getTeacher()));
    }

}
