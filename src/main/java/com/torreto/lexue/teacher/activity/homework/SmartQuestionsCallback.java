/*
 * Loads a full auto-picked question set into the homeworkList shared by the fragment, its activity
 * and its adapter, and marks it unchanged. Each non-empty group gets a blank QuestionModel
 * appended as the trailing placeholder that SingleQuestionCallback and QuestionActionHandler count
 * on, while totalQuestions counts only real questions. Both action layouts stay disabled while the
 * request runs.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class SmartQuestionsCallback extends ApiModelResultCallback<ApiResult, List<HomeworkModel>> {
	final ChoiceQuestionFragment fragment;

	SmartQuestionsCallback(ChoiceQuestionFragment fragment, ApiExtraCooperator cooperator) {
		super(cooperator);
		this.fragment = fragment;
	}

	@Override
	public void onError(int error_id, Exception e) {
		ToastUtils.showNetworkError();
	}

	@Override
	public void onApiError(ApiResult result) {
		ToastUtils.showToast(result.getMessage());
	}

	public void onApiSuccess(ApiResult result, List<HomeworkModel> data) {
		fragment.activity.hasChanges = false;
		int questionCounts = 0;
		System.out.println("---智能组题-----------" + getOriginal());
		if (fragment.activity.homeworkList != null) {
			// Clearing and refilling keeps the same list object the adapter was built on.
			fragment.activity.homeworkList.clear();
		}
		fragment.activity.homeworkList.addAll(data);
		for (HomeworkModel model : data) {
			if (model.getQuestions() == null || model.getQuestions().size() <= 0) {
				continue;
			}
			questionCounts += model.getQuestions().size();
			// Questions are counted before the placeholder is added, so groups of 3 and 2 give
			// totalQuestions 5 while their lists hold 4 and 3 entries.
			model.getQuestions().add(new QuestionModel());
		}
		fragment.activity.totalQuestions = questionCounts;
		fragment.activity.difficulty = fragment.difficulty;
		fragment.adapter.setHomeworks(fragment.activity.homeworkList);
		fragment.adapter.notifyDataSetChanged();
	}

	@Override
	protected void onPrepare() {
		fragment.changeQuestionLayout.setEnabled(false);
		fragment.commitLayout.setEnabled(false);
	}

	@Override
	protected void onFinished() {
		fragment.commitLayout.setEnabled(true);
		fragment.changeQuestionLayout.setEnabled(true);
	}
}
