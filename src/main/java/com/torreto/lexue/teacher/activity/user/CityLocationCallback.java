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
        // failure text while currentCity is still null.
        if ((success) && (this.activity.cities != null))
            for (CityModel city : this.activity.cities) {
                if (city.getName().equals(cityName)) {
                    this.activity.currentCity = city;
                    this.activity.locationCities.get(0).setName(cityName);
                    break;
                }
            }
        if (this.activity.currentCity == null) {
            this.activity.locationCities.get(0).setName("定位失败");
        }
        this.activity.locationAdapter.setCities(this.activity.locationCities);
        this.activity.locationAdapter.notifyDataSetChanged();
    }
}
