package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.model.BookModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class TeachingMaterialLoadCallback extends ApiModelResultCallback<ApiResult, List<BookModel>> {
    final HomeWorkTeachingMaterialManageActivity activity;

    TeachingMaterialLoadCallback(HomeWorkTeachingMaterialManageActivity activity) {
        this.activity = activity;
    }

    public void handleBooks(ApiResult result, List<BookModel> books) {
        System.out.println("-------获取教材-----------" + getOriginal());
        // Books are appended, not replaced, so repeated loads add to the activity's list.
        // The list is shown only when the reply holds at least one book.
        if ((books != null) && (books.size() > 0)) {
            this.activity.books.addAll(books);
            this.activity.setupEnvironment();
        }
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    @Override
    public void onApiSuccess(ApiResult result, List<BookModel> books) {
        handleBooks(result, books);
    }

    @Override
    public void onError(int code, Exception e) {
        ToastUtils.showNetworkError();
    }
}
