package com.torreto.lexue.teacher.activity.analysis;

import android.view.View;

import com.torreto.lexue.teacher.model.StudentClass;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the slow students into the activity's shared student list and adapter.
 */
class SlowStudentListCallback extends ApiModelResultCallback<ApiResult, List<StudentClass>> {

	SlowStudentListCallback(AnalysisFinishSituationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onApiSuccess(ApiResult result, List<StudentClass> items) {
		showSlowList(result, items);
	}

	@Override
	public void onError(int what, Exception e) {
		ToastUtils.showNetworkError();
	}

	@Override
	public void onApiError(ApiResult result) {
		ToastUtils.showToast(result.getMessage());
	}

	public void showSlowList(ApiResult result, List<StudentClass> student) {
		System.out.println("-----Slow------" + getOriginal());
		// A null or empty list shows the empty message and empties the adapter; activity.students
		// keeps the rows it already had.
		if (student != null && student.size() > 0) {
			activity.emptyMessageView.setVisibility(View.GONE);
			activity.students = student;
			// The adapter may not exist yet. In that case only activity.students is updated.
			if (activity.adapter != null) {
				activity.adapter.setStudents(activity.students);
			}
		} else {
			activity.emptyMessageView.setVisibility(View.VISIBLE);
			// The other tab's rows must not stay under this tab's labels and reminder.
			if (activity.adapter != null) {
				activity.adapter.setStudents(new ArrayList<StudentClass>());
			}
		}
	}

	final AnalysisFinishSituationActivity activity;
}
