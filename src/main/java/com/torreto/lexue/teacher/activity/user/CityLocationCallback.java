package com.torreto.lexue.teacher.activity.user;

import com.torreto.lexue.teacher.model.CityModel;
import com.torreto.lexue.teacher.module.LocationHelper;

class CityLocationCallback implements LocationHelper.LocationCallback {
    final UserChoiceCityActivity activity;

    CityLocationCallback(UserChoiceCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationResult(String cityName, String districtName, boolean success) {
        // The name must equal a loaded city exactly. The first located row shows the match, or the
        // failure text while locatedCity is still null.
        if ((success) && (this.activity.cities != null))
            for (CityModel city : this.activity.cities) {
                if (city.getName().equals(cityName)) {
                    this.activity.locatedCity = city;
                    this.activity.locateCities.get(0).setName(cityName);
                    break;
                }
            }
        if (this.activity.locatedCity == null) {
            this.activity.locateCities.get(0).setName("定位失败");
        }
        this.activity.locateAdapter.setCities(this.activity.locateCities);
        this.activity.locateAdapter.notifyDataSetChanged();
    }
}
