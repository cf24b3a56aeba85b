/*
 * Feeds pages of wrong-answer questions into the activity's refreshing list. On success, the
 * result's count becomes the list's current position and then the page is loaded. API errors and
 * network errors each show a toast.
 */
package com.torreto.lexue.teacher.activity.analysis;

import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class WrongQuestionListCallback extends ApiModelResultCallback<ApiListResult, List<QuestionModel>> {

	WrongQuestionListCallback(AnalysisWrongQuestionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onApiSuccess(ApiListResult result, List<QuestionModel> items) {
		showQuestions(result, items);
	}

	@Override
	public void onApiError(ApiResult result) {
		// If the result is not an ApiListResult, this cast throws ClassCastException.
		showError((ApiListResult) result);
	}

	@Override
	public void onError(int what, Exception e) {
		ToastUtils.showNetworkError();
	}

	public void showQuestions(ApiListResult result,
			List<QuestionModel> questions) {
		// The position is set before loadData, so the list holds the new count by the time it
		// receives the page.
		activity.refreshList.setCurrentPosition(result.getCount());
		activity.refreshList.loadData(questions);
	}

	public void showError(ApiListResult result) {
		ToastUtils.showToast(result.getMessage());
	}

	final AnalysisWrongQuestionListActivity activity;
}
