/*
 * When the album list comes back empty, fills the adapter's header with the teacher from the
 * current session, so the header still shows the user.
 */
package com.torreto.lexue.teacher.activity.circle;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.archon.PullRefreshHelper;

class AlbumLoadCallback implements PullRefreshHelper.EmptyListListener {

    final CircleMyAlbumActivity activity;

    AlbumLoadCallback(CircleMyAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEmptyList() {
        activity.adapter.setHeaderUser(TeacherSession.getTeacher());
    }

}
