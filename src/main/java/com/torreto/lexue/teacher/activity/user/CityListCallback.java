/*
 * Receives the city list from the server and builds the city-choice screen from it. Cities flagged
 * as top are collected, adapters are bound, and the full list is sorted and shown, after which
 * location lookup starts. A network failure or an API error only shows a toast.
 */
package com.torreto.lexue.teacher.activity.user;

import com.torreto.lexue.teacher.model.CityModel;
import com.torreto.lexue.teacher.tools.CityAdapter;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.Collections;
import java.util.List;

class CityListCallback extends ApiModelResultCallback<ApiResult, List<CityModel>> {
    final UserChoiceCityActivity activity;

    CityListCallback(UserChoiceCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int statusCode, Exception error) {
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult apiResult) {
        ToastUtils.showToast(apiResult.getMessage());
    }

    public void onApiSuccess(ApiResult apiResult, List<CityModel> models) {
        // A null or empty reply leaves the screen as it was and shows no message.
        if ((models != null) && (models.size() > 0)) {
            for (int i = 0; i < models.size(); i++) {
                if (models.get(i).isTop()) {
                    this.activity.topCities.add(models.get(i));
                }
            }
            // bindAdapters runs only after topCities has been filled from this reply.
            this.activity.bindAdapters();
            this.activity.cities.addAll(models);
            Collections.sort(this.activity.cities, this.activity.comparator);
            this.activity.cityListAdapter = new CityAdapter(this.activity, this.activity.cities);
            this.activity.cityList.setAdapter(this.activity.cityListAdapter);
            // Location starts only after cities holds the sorted list, because the location
            // callback matches the located name against that list.
            this.activity.locateCity();
        }
    }
}
