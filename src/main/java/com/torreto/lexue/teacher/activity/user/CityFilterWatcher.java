/*
 * Refilters the activity's city list on each change in the search text, by clearing the earlier
 * matches and handing the new text to filterCities.
 */
package com.torreto.lexue.teacher.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

// 筛选城市
class CityFilterWatcher implements TextWatcher {
    final UserChoiceCityActivity activity;

    CityFilterWatcher(UserChoiceCityActivity activity) {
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
        // Until cities holds a loaded list, changes are ignored and filteredCities keeps whatever
        // it held.
        if ((this.activity.cities != null) && (this.activity.cities.size() > 0)) {
            this.activity.filteredCities.clear();
            this.activity.filterCities(s.toString());
        }
    }
}
