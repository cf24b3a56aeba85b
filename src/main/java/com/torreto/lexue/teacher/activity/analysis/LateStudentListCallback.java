package com.torreto.lexue.teacher.activity.analysis;

import android.view.View;

import com.torreto.lexue.teacher.model.StudentClass;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

/**
 * Puts the late students into the activity's shared student list and adapter.
 */
class LateStudentListCallback extends ApiModelResultCallback<ApiResult, List<StudentClass>> {

	LateStudentListCallback(AnalysisFinishSituationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onApiSuccess(ApiResult result, List<StudentClass> items) {
		showLateList(result, items);
	}

	@Override
	public void onError(int what, Exception e) {
		ToastUtils.showNetworkError();
	}

	@Override
	public void onApiError(ApiResult result) {
		ToastUtils.showToast(result.getMessage());
	}

	public void showLateList(ApiResult result, List<StudentClass> student) {
		System.out.println("-----Late------" + getOriginal());
		// A null or empty list only shows the empty message. activity.students and the adapter
		// keep the rows they already had.
		if (student != null && student.size() > 0) {
			activity.emptyMessageView.setVisibility(View.GONE);
			activity.students = student;
			// The adapter may not exist yet. In that case only activity.students is updated.
			if (activity.adapter != null) {
				activity.adapter.setStudents(activity.students);
			}
		} else {
			activity.emptyMessageView.setVisibility(View.VISIBLE);
		}
	}

	final AnalysisFinishSituationActivity activity;
}
