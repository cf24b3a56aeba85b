/*
 * Opens the class switch popup when the title bar is tapped, but only if the session teacher has
 * more than one joined class; a null list or a single class does nothing.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.view.View;

import com.torreto.lexue.teacher.application.TeacherSession;

class TitleClickListener implements View.OnClickListener {

    final MainInterfaceFragment owner;

    TitleClickListener(MainInterfaceFragment fragment) {
        owner = fragment;
    }


    @Override
    public void onClick(View view) {
        if (TeacherSession.getTeacher().getJoinClasses() != null &&
                TeacherSession.getTeacher().getJoinClasses().size() > 1) {
            owner.showClassPopup();
        }

    }
}
