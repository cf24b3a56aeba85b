/*
 * Refilters the activity's school list on each change in the search text, by clearing the earlier
 * matches and handing the new text to filterSchools.
 */
package com.torreto.lexue.teacher.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

// 筛选检索学校
class SchoolFilterWatcher implements TextWatcher {
    final UserChoiceSchoolRegisterActivity activity;

    SchoolFilterWatcher(UserChoiceSchoolRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // While no schools are loaded, the change is ignored and filteredSchools keeps its old
        // contents.
        if ((this.activity.schools != null) && (this.activity.schools.size() > 0)) {
            this.activity.filteredSchools.clear();
            this.activity.filterSchools(s.toString());
        }
    }
}
