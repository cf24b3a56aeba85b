/*
 * Opens class setup for the tapped school, passing the school as EXTRA_MODEL with request code
 * 1000.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {
    final UserChoiceSchoolRegisterActivity activity;

    SchoolItemClickListener(UserChoiceSchoolRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(this.activity, UserBuiltClassActivity.class);
        // An empty search box selects the full schools list for the position lookup. Any text in
        // the box selects filteredSchools instead.
        if (TextUtils.isEmpty(activity.searchEdit.getText().toString()))
            i.putExtra("EXTRA_MODEL", activity.schools.get(position));
        else
            i.putExtra("EXTRA_MODEL", activity.filteredSchools.get(position));
        this.activity.startActivityForResult(i, 1000);
        // The logged id always comes from the full list, even when the tap came from the filtered
        // results.
        System.out.println("------------getId---------" + this.activity.schools.get(position).getId());
    }
}
