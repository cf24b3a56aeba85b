package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.R;

class BuiltClassClickListener implements View.OnClickListener {
    final UserBuiltClassActivity activity;

    BuiltClassClickListener(UserBuiltClassActivity userBuiltClassActivity) {
        this.activity = userBuiltClassActivity;
    }

    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Passes the school on to the class-creation screen. Request code 1000 routes the
            // result back to this activity's onActivityResult.
            case R.id.newBuiltClassPlusBtn:
                intent = new Intent(this.activity, UserFoundClassActivity.class);
                intent.putExtra("EXTRA_MODEL", this.activity.school);
                this.activity.startActivityForResult(intent, 1000);
            default:
        }
    }
}
