package com.torreto.lexue.teacher.activity.chinese;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final ReadingSituationActivity activity;

    DismissDialogListener(ReadingSituationActivity readingsituationactivity) {
        activity = readingsituationactivity;
    }

    @Override
    public void onClick(View view) {
        // Only closes the dialog; no request is sent.
        activity.dialog.dismiss();
    }
}
