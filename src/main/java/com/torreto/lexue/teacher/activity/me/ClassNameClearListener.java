/*
 * Empties the class name field; ClassNameTextWatcher then sees empty text and hides the clear
 * button.
 */
package com.torreto.lexue.teacher.activity.me;

import android.view.View;

class ClassNameClearListener implements View.OnClickListener {

    final ClassNameChangeActivity activity;

    ClassNameClearListener(ClassNameChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameEdit.setText("");
    }
}
