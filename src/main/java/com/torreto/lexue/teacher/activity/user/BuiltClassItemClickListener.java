package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


class BuiltClassItemClickListener implements AdapterView.OnItemClickListener {
    final UserBuiltClassActivity activity;

    BuiltClassItemClickListener(UserBuiltClassActivity userBuiltClassActivity) {
        this.activity = userBuiltClassActivity;
    }

    /**
     * Opens the class card for the tapped row. Position i indexes classes, so the adapter must
     * show classes in the same order.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        Intent intent = new Intent(this.activity, UserVisitingCardPageActivity.class);
        intent.putExtra(this.activity.classNumberKey, this.activity.classes.get(i).getNumber());
        intent.putExtra("TYPE", 0);
        this.activity.startActivityForResult(intent, 1000);
    }
}
