/*
 * Handles book pages like BookListCallback: it replaces on reset and appends while bookList is
 * shorter than the server total in pageIndex, otherwise it toasts. It leaves the empty hint alone.
 * Instead, it closes the class layout after any non-null page.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.view.View;

import com.torreto.lexue.teacher.model.GetReads;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class BookListRefreshCallback extends ApiModelResultCallback<ApiListResult, List<GetReads>> {

    /**
     * Selects replacing bookList with the page versus appending the page to it.
     */
    private final boolean reset;
    final ChoiceBookActivity activity;

    BookListRefreshCallback(ChoiceBookActivity activity, boolean reset) {
        this.activity = activity;
        this.reset = reset;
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

    public void onApiSuccess(ApiListResult result, List<GetReads> list) {
        System.out.println(result.getCount() + "-----onApiSuccess-----" + getOriginal());
        if (list != null) {
            System.out.println("-----onApiSuccess-----arg1.size()" + list.size());
            // pageIndex holds the server's total count, not a page number. The append check below
            // compares the loaded size against it.
            activity.pageIndex = result.getCount();
            if (reset) {
                activity.bookList = list;
                activity.refreshBooks();
            } else {
                int size = activity.bookList.size();
                if (size < activity.pageIndex) {
                    activity.bookList.addAll(list);
                    activity.refreshBooks();
                } else {
                    ToastUtils.showToast("没有更多了");
                }
            }
            // The layout is hidden only if it is currently visible, so a result that arrives while
            // it is closed changes nothing.
            if (activity.classLayout.isShown())
                activity.classLayout.setVisibility(View.GONE);
        }
    }
}
