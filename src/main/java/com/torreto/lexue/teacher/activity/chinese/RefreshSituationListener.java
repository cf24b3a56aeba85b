package com.torreto.lexue.teacher.activity.chinese;

import android.view.View;

class RefreshSituationListener implements View.OnClickListener {
    final ReadingSituationActivity activity;

    RefreshSituationListener(ReadingSituationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Toggles the deadline picker and closes the more menu; moreLayout may be null.
        activity.dismissDialog();
        if (activity.moreLayout != null)
            activity.moreLayout.setVisibility(View.GONE);
    }
}
