/*
 * Merges the server's class list into BookDetailActivity's class choices. Each choice whose class
 * id matches a returned class takes that class's recommended flag. Every choice still not
 * recommended is then added to recommendChoices. The recommend button is revealed only when
 * readingName is null.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.view.View;

import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.model.HighChoice;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class ClassListCallback extends ApiModelResultCallback<ApiListResult, List<ClassModel>> {

	final BookDetailActivity activity;

	ClassListCallback(BookDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int errCode, Exception e) {
		System.out.println("-----onError-----" + e);
		ToastUtils.showNetworkError();
	}

	@Override
	public void onApiError(ApiResult result) {
		handleError((ApiListResult) result);
	}

	public void handleError(ApiListResult result) {
		System.out.println("-----onApiError-----" + result);
		ToastUtils.showToast(result.getMessage());
	}

	public void onApiSuccess(ApiListResult result, List<ClassModel> list) {
		System.out.println("-----onApiSuccess-----" + getOriginal());
		if (list != null) {
			// copy the recommended flag from the server's classes onto the matching choices
			for (ClassModel model : list) {
				for (HighChoice choice : activity.classChoices) {
					// A choice with no matching class in the response keeps the flag it already
					// had.
					if (model.getId() == choice.getClassId()) {
						choice.setRecommended(model.isRecommended());
					}
				}
			}
			// Appends to recommendChoices without clearing it first, adding the choices that
			// remain unrecommended after the merge.
			for (HighChoice hc : activity.classChoices) {
				if (!hc.isRecommended())
					activity.recommendChoices.add(hc);
			}
			// This runs only when the response list is non-null; a null list leaves the button's
			// visibility untouched.
			if (activity.readingName == null)
				activity.recommendButton.setVisibility(View.VISIBLE);
		}
	}
}
