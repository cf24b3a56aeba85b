/*
 * Opens area choice for the tapped top city, passing its id and name as CITY_ID and CITY_NAME with
 * request code 1000.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// 顶部城市被点事件
class CityTopItemClickListener implements AdapterView.OnItemClickListener {
    final UserChoiceCityActivity activity;

    CityTopItemClickListener(UserChoiceCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent i = new Intent(this.activity, UserChoiceAreaActivity.class);
        // Unlike the search list, the position indexes topCities directly, with no offset.
        i.putExtra("CITY_ID", this.activity.topCities.get(position).getId());
        i.putExtra("CITY_NAME", this.activity.topCities.get(position).getName());
        this.activity.startActivityForResult(i, 1000);
    }
}
