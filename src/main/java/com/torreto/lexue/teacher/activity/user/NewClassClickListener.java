/*
 * Routes clicks on the new-class screen by view id. The back button finishes with result 66. The
 * new-class button opens UserFoundClassActivity.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.R;

class NewClassClickListener implements View.OnClickListener {
    final UserNewClassActivity activity;

    NewClassClickListener(UserNewClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonNavigationReturn:
                activity.setResult(66);
                activity.finish();
                break;
            case R.id.newClassBtn:
                Intent intent = new Intent(activity, UserFoundClassActivity.class);
                // Passes activity.school as EXTRA_MODEL with request code 1000, so the outcome
                // comes back to this activity's result handler. Any other view id is ignored.
                intent.putExtra("EXTRA_MODEL", activity.school);
                activity.startActivityForResult(intent, 1000);
                break;
        }
    }
}
