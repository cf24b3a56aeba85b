/*
 * Reads the typed praise text. If it is empty, the activity's confirmation dialog 4 is shown;
 * otherwise the text is sent with activity.selectedLevel, which the three level check listeners
 * set to 1, 2 or 3.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;
import android.widget.EditText;

/**
 * Sends the praise for the shown student at the level held in activity.selectedLevel.
 */
class PraiseSubmitListener implements View.OnClickListener {
    final UserMemberManageSecondActivity activity;
    private final EditText contentField;

    PraiseSubmitListener(UserMemberManageSecondActivity activity, EditText contentField) {
        this.activity = activity;
        this.contentField = contentField;
    }

    @Override
    public void onClick(View v) {
        int studentId = activity.user.getId();
        String praiseContent = contentField.getText().toString();
        System.out.println("userId" + studentId + "praiseContent" + praiseContent + "mPraiseLevel" + activity.selectedLevel);
        // Only an exactly empty field triggers the dialog. The content is not trimmed, so
        // whitespace-only text is sent as praise.
        if (contentField.getText().toString().equals("")) {
            activity.showConfirmDialog(4);
        } else {
            activity.praiseStudent(studentId, praiseContent, activity.selectedLevel);
        }
    }
}
