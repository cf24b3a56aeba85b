package com.torreto.lexue.teacher.activity.user;

import android.view.View;

/**
 * Empties the name input on click; activity.name keeps its old value until NameSubmitListener
 * reads the field again.
 */
class ClearNameListener implements View.OnClickListener {
    final UserNameActivity activity;

    ClearNameListener(UserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameEdit.setText("");
    }
}
