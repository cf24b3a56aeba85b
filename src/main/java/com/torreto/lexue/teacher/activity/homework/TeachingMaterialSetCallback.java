/*
 * Handles the reply to setting a class's book in HomeWorkTeachingMaterialManageActivity. On
 * success it records the selected index on the activity, fills in the book's index when it is 0,
 * and puts the book on the session's current class. It then either opens a question screen chosen
 * by groupTitle or returns the index to the caller with result code 888. Errors only show a toast
 * and keep the screen.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.BookModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class TeachingMaterialSetCallback extends ApiResultCallback<ApiResult> {
    final HomeWorkTeachingMaterialManageActivity activity;
    private final BookModel bookModel;
    private final int selectedIndex;

    TeachingMaterialSetCallback(HomeWorkTeachingMaterialManageActivity activity, ApiExtraCooperator cooperator, int selectedIndex, BookModel bookModel) {
        super(cooperator);
        this.activity = activity;
        this.selectedIndex = selectedIndex;
        this.bookModel = bookModel;
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    @Override
    public void onApiSuccess(ApiResult result) {
        System.out.println("-------设置教材成功");
        this.activity.nowTeachingGrade = this.selectedIndex;

        // Only a book whose index is 0 takes the selected index. Example: index 0 and
        // selectedIndex 13 leave the book at 13, while index 5 stays 5.
        if (bookModel != null && bookModel.getIndex() == 0) {
            bookModel.setIndex(this.selectedIndex);
        }

        if (TeacherSession.getTeacher().getCurrentClass()!=null){
            TeacherSession.getTeacher().getCurrentClass().setMath(bookModel);
        }

        Intent intent = null;
        // "intelligent" opens HomeWorkIntelligentGroupQuestionActivity and "manual" opens
        // HomeWorkManualChoiceChapterActivity, both with request code 1000. A null or empty title
        // takes the result path below instead.
        if (this.activity.groupTitle != null && this.activity.groupTitle.length() > 0) {
            if (this.activity.groupTitle.equals("intelligent")) {
                intent = new Intent(this.activity, HomeWorkIntelligentGroupQuestionActivity.class);
            } else if (this.activity.groupTitle.equals("manual")) {
                intent = new Intent(this.activity, HomeWorkManualChoiceChapterActivity.class);
            }
            this.activity.startActivityForResult(intent, 1000);
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("CLASS_NOW_TEACHINT_MATERIAL", this.activity.nowTeachingGrade);
            this.activity.setResult(888, resultIntent);
            this.activity.finish();
        }
    }

    @Override
    public void onError(int code, Exception e) {
        ToastUtils.showNetworkError();
    }
}
