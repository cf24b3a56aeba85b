/*
 * Loads the wrong-answer questions into ChineseReadMissionWrongActivity. The list is stored on the
 * activity for OpenErrorClickListener, and the pager, hint and error views switch between a filled
 * and an empty state. loaded is true only while the request runs.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.view.View;

import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class QuestionListCallback extends ApiModelResultCallback<ApiListResult, List<QuestionModel>> {
	final ChineseReadMissionWrongActivity activity;

	QuestionListCallback(final ChineseReadMissionWrongActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPrepare() {
		activity.loaded = true;
	}

	@Override
	protected void onFinished() {
		activity.loaded = false;
	}

	@Override
	public void onApiError(ApiResult result) {
		// The cast requires the error result to be an ApiListResult.
		showError((ApiListResult) result);
	}
	
	@Override
	public void onError(int errorType, Exception e) {
		System.out.println("------Exception---------"+e);
		ToastUtils.showNetworkError();
	}

	public void showError(ApiListResult result) {
		ToastUtils.showToast(result.getMessage());
	}
	public void onApiSuccess(ApiListResult result, List<QuestionModel> model) {
		System.out.println("------onApiSuccess------------"+getOriginal());
		// The list is stored before the size check, so a null or empty response also replaces any
		// earlier list.
		activity.questions=model;
		if (model !=null && model.size()>0) {
			activity.hintView.setVisibility(View.GONE);
			activity.errorLayout.setVisibility(View.VISIBLE);
			activity.errorButton.setVisibility(View.VISIBLE);
			activity.adapter.clear();
			activity.adapter.addAll(model);
			activity.adapter.notifyDataSetChanged();
			activity.updatePageIndicator();
		} else{
			activity.hintView.setVisibility(View.VISIBLE);
			activity.errorLayout.setVisibility(View.GONE);
			activity.errorButton.setVisibility(View.GONE);
		}
	}
}
