/*
 * Loads the student list for ChineseHomeWorkExecutionActivity, storing it on the activity and
 * handing it to the adapter. A null list leaves both unchanged. Errors show a toast, and
 * onApiError casts the result to ApiListResult to read its message.
 */
package com.torreto.lexue.teacher.activity.chinese;

import com.torreto.lexue.teacher.model.StudentModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class StudentListCallback extends ApiModelResultCallback<ApiListResult, List<StudentModel>> {
	final ChineseHomeWorkExecutionActivity activity;

	StudentListCallback(final ChineseHomeWorkExecutionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onApiError(ApiResult result) {
		showError((ApiListResult) result);
	}
	
	@Override
	public void onError(int errorType, Exception e) {
		System.out.println("---------onError---------"+e);
		ToastUtils.showNetworkError();
	}

	public void showError(ApiListResult result) {
		ToastUtils.showToast(result.getMessage());
	}
	public void onApiSuccess(ApiListResult result, List<StudentModel> model) {
		System.out.println("--------onApiSuccess--------------"+getOriginal());
		// The field and the adapter receive the same list object.
		if (model !=null) {
			activity.students=model;
			activity.adapter.setStudents(model);
		}
	}
}
