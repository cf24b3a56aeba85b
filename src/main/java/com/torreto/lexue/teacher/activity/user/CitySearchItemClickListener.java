/*
 * Opens area choice for the tapped city in the search list. The city comes from the filtered
 * matches when there are any, and from the full city list otherwise.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// 选择搜索的城市
class CitySearchItemClickListener implements AdapterView.OnItemClickListener {
    final UserChoiceCityActivity activity;

    CitySearchItemClickListener(UserChoiceCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(this.activity, UserChoiceAreaActivity.class);
        if ((this.activity.filteredCities != null) && (this.activity.filteredCities.size() > 0)) {
            // The position is reduced by one before indexing, so tapping row 3 picks the city at
            // index 2.
            i.putExtra("CITY_ID", this.activity.filteredCities.get(position - 1).getId());
            i.putExtra("CITY_NAME", this.activity.filteredCities.get(position - 1).getName());
        }
        else {
            i.putExtra("CITY_ID", this.activity.cities.get(position - 1).getId());
            i.putExtra("CITY_NAME", this.activity.cities.get(position - 1).getName());
        }
        activity.startActivityForResult(i, 1000);
        // The logged id is always read from the full list, even when the chosen city came from the
        // filtered matches.
        System.out.println("-----position---------" +
                this.activity.cities.get(position - 1).getId());
    }
}
