/*
 * Handles the homework detail reply for HomeworkDetailActivity. A success that carries a homework
 * stores its questions and binds it. A homework with status 1 also runs setupEnvironment. A
 * success without a homework, an API error or a network error closes the screen.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class HomeworkDetailLoadCallback extends ApiModelResultCallback<ApiResult, HomeworkModel> {
    final HomeworkDetailActivity activity;

    HomeworkDetailLoadCallback(HomeworkDetailActivity activity) {
        this.activity = activity;
    }

    public void handleHomework(ApiResult result, HomeworkModel homework) {
        System.out.println(getOriginal());
        // A reply that arrives after the activity has started finishing is ignored, so nothing is
        // bound to a closing screen.
        if (!this.activity.isFinishing()) {
            // A success without a homework closes the screen, as an error does.
            if (homework == null) {
                this.activity.finish();
                return;
            }
            this.activity.questions = homework.getQuestions();
            this.activity.bindHomework(homework);
            // setupEnvironment runs only after binding and only for status 1; any other status
            // stops once binding is done.
            if ((homework != null) && (homework.getStatus() == 1))
                this.activity.setupEnvironment();
        }
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
        this.activity.finish();
    }

    @Override
    public void onApiSuccess(ApiResult result, HomeworkModel homework) {
        handleHomework(result, homework);
    }

    @Override
    public void onError(int code, Exception e) {
        System.out.println("---------onError---------" + e);
        ToastUtils.showNetworkError();
        this.activity.finish();
    }
}
