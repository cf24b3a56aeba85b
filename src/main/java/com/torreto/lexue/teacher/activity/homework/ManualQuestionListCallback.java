/*
 * Loads a page of questions for manual homework selection into the activity's pager. Questions are
 * cached per homework in activity.homeworkModels, keyed by homework name. When a model with the
 * current name exists, its stored question list replaces the freshly converted one; otherwise a
 * new model is built from the response and added. onPrepare and onFinished set the activity's
 * pending flag around the request.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.lexue.teacher.tools.QuestionListTools;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.ArrayList;
import java.util.List;

class ManualQuestionListCallback extends ApiModelResultCallback<ApiListResult, List<QuestionModel>> {
    final HomeworkManualQuestionActivity activity;

    ManualQuestionListCallback(HomeworkManualQuestionActivity activity) {
        this.activity = activity;
    }

    public void onApiError(ApiResult result) {
        showError((ApiListResult) result);
    }

    public void onApiSuccess(ApiListResult result, List<QuestionModel> data) {
        loadQuestions(result, (List) data);
    }

    public void onError(int statusCode, Exception error) {
        ToastUtils.showNetworkError();
    }

    protected void onPrepare() {
        this.activity.pending = true;
    }

    protected void onFinished() {
        this.activity.pending = false;
    }

    public void showError(ApiListResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    public void loadQuestions(ApiListResult result, List<QuestionModel> data) {
    	// The total count always comes from the response, even when cached questions are shown.
    	activity.pagerAdapter.setTotalCount(result.getCount());
    	List<QuestionModel> questions = QuestionListTools.convert(data);
    	boolean isNew =true;
    	if (activity.homeworkModels != null && activity.homeworkModels.size() > 0) {
			// The loop does not break, so if several models share the name, the last match
			// supplies the questions.
			for (int i = 0; i < activity.homeworkModels.size(); i++) {
				if (activity.name.equals(activity.homeworkModels.get(i).getName())) {
					isNew = false;
					questions = activity.homeworkModels.get(i).getQuestions();
				}
			}
		}else {
			// The cache list is created on the first load that finds it null or empty.
			activity.homeworkModels = new ArrayList<HomeworkModel>();
		}
    	
    	if (isNew) {//是否为新的作业
    		HomeworkModel model = new HomeworkModel();
        	model.setId(activity.homeworkId);
        	model.setName(activity.name);
        	model.setQuestions(questions);
        	activity.homeworkModels.add(model);
		}
    	System.out.println("---HomeworkManualQuestionActivity---------mHomeworkModellist------size----"+activity.homeworkModels.size());
        // The adapter is cleared and refilled so that it shows exactly the chosen list, and
        // updateSelectedCount then recalculates from it.
        activity.pagerAdapter.clear();
        activity.pagerAdapter.addAll(questions);
        activity.pagerAdapter.notifyDataSetChanged();
        activity.updateSelectedCount();
        // The checkbox mirrors the first question's selection, when there is one.
        QuestionModel model = (QuestionModel) activity.pagerAdapter.itemAt(0);
        if (model != null) {
            activity.checkBox.setChecked(model.isSelected());
        }
    }
}
