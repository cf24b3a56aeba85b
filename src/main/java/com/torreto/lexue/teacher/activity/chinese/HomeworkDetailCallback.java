/*
 * Fills ChineseTeacherLookMathActivity from a homework detail request: the name text, a star image
 * chosen by level, and the question pager. hasContent is true from onPrepare until onFinished,
 * that is, while the request runs. API errors show the server message and network failures a
 * generic toast.
 */
package com.torreto.lexue.teacher.activity.chinese;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class HomeworkDetailCallback extends ApiModelResultCallback<ApiResult, HomeworkModel> {
	final ChineseTeacherLookMathActivity activity;

	HomeworkDetailCallback(final ChineseTeacherLookMathActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void onPrepare() {
		activity.hasContent = true;
	}
	
	@Override
	protected void onFinished() {
		activity.hasContent = false;
	}
	
	@Override
	public void onApiError(ApiResult result) {
		ToastUtils.showToast(result.getMessage());
	}

	@Override
	public void onError(int errorType, Exception e) {
		ToastUtils.showNetworkError();
		System.out.println("---------Exception----------"+e);
	}

	public void onApiSuccess(ApiResult result, HomeworkModel model) {
		if (model !=null) {
			if(model.getName()!=null){
				activity.nameText.setText(model.getName());
			}
			// Levels 1 to 5 each pick the matching star drawable; any other level leaves the image
			// unchanged.
			switch (model.getLevel()) {
				case 1:
					activity.hardImage.setImageResource(R.drawable.full_marks_star01);
					break;
				case 2:
					activity.hardImage.setImageResource(R.drawable.full_marks_star02);
					break;
				case 3:
					activity.hardImage.setImageResource(R.drawable.full_marks_star03);
					break;
				case 4:
					activity.hardImage.setImageResource(R.drawable.full_marks_star04);
					break;
				case 5:
					activity.hardImage.setImageResource(R.drawable.full_marks_star05);
					break;
			}
			
			// A null or empty list leaves the pager as it was.
			if(model.getQuestions()!=null && model.getQuestions().size()>0){
				// Clearing first makes the pager hold only this response's questions. After the
				// change is announced, the page buttons are updated for the new list.
				activity.pagerAdapter.clear();
				activity.pagerAdapter.addAll(model.getQuestions());
				activity.pagerAdapter.notifyDataSetChanged();
				activity.updatePageButtons();
			}
		}
	}
}
