/*
 * Receives the slide list from the API call and hands it to a SlideShowView. A successful result
 * replaces the view's activityList and then rebuilds the view through initUI with the view's own
 * context. A network failure or an API error only shows a toast, leaving the current slides as
 * they were.
 */
package com.torreto.lexue.teacher.tools;

import com.torreto.lexue.teacher.model.ActivityModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class SlideDataCallback extends ApiModelResultCallback<ApiResult, List<ActivityModel>> {

    SlideDataCallback(SlideShowView slideShowView)
    {
        super();
        this.slideShowView = slideShowView;
    }

    public void onApiSuccess(ApiResult result, List<ActivityModel> activities)
    {
        onActivitiesLoaded(result, activities);
    }

    public void onError(int i, Exception exception)
    {
    	// The error code and exception are printed before the generic network-error toast appears.
    	System.out.println(i+"-----------Exception---------------"+exception);
    	ToastUtils.showNetworkError();
    }

    public void onApiError(ApiResult result)
    {
    	// The toast shows the server's message from the result unchanged.
    	ToastUtils.showToast(result.getMessage());
    }

    public void onActivitiesLoaded(ApiResult result, List<ActivityModel> activities)
    {
    	System.out.println(getOriginal());
    	
        slideShowView.activityList = activities;
        slideShowView.initUI(slideShowView.context);
    }
    
    final SlideShowView slideShowView;
}
