/*
 * Handles taps on the located-city list. Row 0 opens area choice for the located city, or it
 * retries location when no city has matched yet.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// 定位城市被点事件
class CityLocateItemClickListener implements AdapterView.OnItemClickListener {
    final UserChoiceCityActivity activity;

    CityLocateItemClickListener(UserChoiceCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only row 0 reacts. That row shows the result written by the location callback.
        if (position == 0)
            if (this.activity.currentCity != null) {
                Intent i = new Intent(this.activity, UserChoiceAreaActivity.class);
                i.putExtra("CITY_ID", this.activity.currentCity.getId());
                i.putExtra("CITY_NAME", this.activity.currentCity.getName());
                // This uses request code 1000, the same code as the other city pickers.
                this.activity.startActivityForResult(i, 1000);
            } else {
                this.activity.locateCity();
            }
    }
}
