package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class AreaItemClickListener implements AdapterView.OnItemClickListener {
    final UserChoiceAreaActivity activity;

    AreaItemClickListener(UserChoiceAreaActivity userChoiceAreaActivity) {
        this.activity = userChoiceAreaActivity;
    }

    /**
     * Opens school selection for the tapped area and passes its id as AREA_ID. Position i must
     * follow the order of areas.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(this.activity, UserChoiceSchoolRegisterActivity.class);
        intent.putExtra("AREA_ID", this.activity.areas.get(i).getId());
        this.activity.startActivityForResult(intent, 1000);
    }
}
