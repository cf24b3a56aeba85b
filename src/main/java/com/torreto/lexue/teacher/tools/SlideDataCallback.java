package com.torreto.lexue.teacher.tools;

import com.torreto.lexue.teacher.model.ActivityModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class SlideDataCallback extends ApiModelResultCallback<ApiResult, List<ActivityModel>> {

    SlideDataCallback(SlideShowView slideshowview)
    {
        super();
        slideShowView = slideshowview;
    }

    public void onApiSuccess(ApiResult apiresult, List<ActivityModel> activitymodels)
    {
        onActivitiesLoaded(apiresult, activitymodels);
    }

    public void onError(int i, Exception exception)
    {
    	System.out.println(i+"-----------Exception---------------"+exception);
    	ToastUtils.showNetworkError();
    }

    public void onApiError(ApiResult apiresult)
    {
    	ToastUtils.showToast(apiresult.getMessage());
    }

    public void onActivitiesLoaded(ApiResult apiresult, List<ActivityModel> activitymodels)
    {
    	System.out.println(getOriginal());
    	
        slideShowView.activityList = activitymodels;
        slideShowView.initUI(slideShowView.context);
    }
    
    final SlideShowView slideShowView;
}
