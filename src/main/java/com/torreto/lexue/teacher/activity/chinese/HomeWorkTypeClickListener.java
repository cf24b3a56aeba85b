/*
 * Opens ChoiceBookActivity for a result. The LOOK_HOMEWORK extra is added only when this
 * activity's lookHomework is set, so that choice is carried into the book list.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.content.Intent;
import android.view.View;

class HomeWorkTypeClickListener implements View.OnClickListener {

    final ChoiceHomeWorkTypeActivity activity;

    HomeWorkTypeClickListener(ChoiceHomeWorkTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent i = new Intent(activity, ChoiceBookActivity.class);
        if (activity.lookHomework != null)
            i.putExtra("LOOK_HOMEWORK", "LOOK_HOMEWORK");
        activity.startActivityForResult(i, 1000);
    }
}
