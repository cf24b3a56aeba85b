/*
 * Applies a chosen duration from the time dialog. The label shows the trimmed value with "分钟"
 * added, activity.remarkText stores the value, and the dialog is dismissed.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.R;

import java.util.List;

class DurationItemClickListener implements AdapterView.OnItemClickListener {
    final HomeWorkManualFinishctivity activity;
    private final List items;

    DurationItemClickListener(HomeWorkManualFinishctivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.noLimitTimeCheck.setTextColor(activity.getResources().getColor(R.color.find_text));
        activity.noLimitTimeCheck.setText(((String) items.get(position)).toString().trim() + "分钟");
        activity.remarkText = ((String) items.get(position)).toString();
        activity.timeDialog.dismiss();
    }
}
