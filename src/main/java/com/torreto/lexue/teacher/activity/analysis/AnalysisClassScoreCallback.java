/*
 * Fills AnalysisAchievementRankingActivity with the class score list returned by the request. A
 * non-empty result shows the title bar and overlay, then appends the students to the activity's
 * list and passes that list to its adapter. A null or empty result only reveals the empty message
 * view. Network and API errors are logged and shown as toasts.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.view.View;

import com.torreto.lexue.teacher.model.StudentClass;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

/**
 * Callback for the class score request
 */
class AnalysisClassScoreCallback extends ApiModelResultCallback<ApiResult, List<StudentClass>>
{
	final AnalysisAchievementRankingActivity activity;
	
	AnalysisClassScoreCallback(AnalysisAchievementRankingActivity activity)
	{
		this.activity = activity;
	}
	

	@Override
	public void onError(int statusCode, Exception e)
	{
		System.out.println("--------getClassScore---onError-------" + e);
		ToastUtils.showNetworkError();
	}
	
	@Override
	public void onApiError(ApiResult apiResult)
	{
		System.out.println(apiResult + "--------getClassScore-----onApiError-----" + getOriginal());
		ToastUtils.showToast(apiResult.getMessage());
	}
	
	public void onApiSuccess(ApiResult apiResult, List<StudentClass> data)
	{
		System.out.println("--------getClassScore----------" + getOriginal());
		// Null and an empty list are treated alike and show the empty message view only.
		if(data != null && data.size() > 0)
		{
			activity.titleLayout.setVisibility(View.VISIBLE);
			activity.blackOverlayView.setVisibility(View.VISIBLE);
			// New students are appended to the existing list instead of replacing it.
			activity.students.addAll(data);
			activity.adapter.setStudents(activity.students);
		}
		else
		{
			activity.emptyMessageView.setVisibility(View.VISIBLE);
		}
	}
}
