/*
 * Adds one server-picked question to the group at groupPosition, placing it before the group's
 * trailing placeholder. It then refreshes the adapter and raises totalQuestions; failures show a
 * toast.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class SingleQuestionCallback extends ApiModelResultCallback<ApiResult, QuestionModel> {
	final ChoiceQuestionFragment fragment;
	private final int groupPosition;

	SingleQuestionCallback(ChoiceQuestionFragment fragment, int groupPosition) {
		this.fragment = fragment;
		this.groupPosition = groupPosition;
	}

	@Override
	public void onError(int error_id, Exception e) {
		ToastUtils.showNetworkError();
	}

	@Override
	public void onApiError(ApiResult result) {
		ToastUtils.showToast(result.getMessage());
	}

	public void onApiSuccess(ApiResult result, QuestionModel data) {
		System.out.println(getOriginal());
		fragment.activity.hasChanges = true;
		// These checks cover null entries only; an index outside homeworkList still makes get
		// throw.
		if (fragment.activity.homeworkList.get(groupPosition) == null
				|| fragment.activity.homeworkList.get(groupPosition).getQuestions() == null) {
			return;
		}
		int size = fragment.activity.homeworkList.get(groupPosition).getQuestions().size();
		// 插在末尾的空加号题目之前
		fragment.activity.homeworkList.get(groupPosition).getQuestions().add(size - 1, data);
		// Difficulty is copied to the activity only once a question actually arrives.
		fragment.activity.difficulty = fragment.difficulty;
		fragment.adapter.setHomeworks(fragment.activity.homeworkList);
		fragment.adapter.notifyDataSetChanged();
		fragment.activity.totalQuestions++;
	}
}
