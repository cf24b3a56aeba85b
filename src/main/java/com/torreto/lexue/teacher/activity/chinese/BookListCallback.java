/*
 * Applies one page of book results to ChoiceBookActivity. With reset, the page replaces bookList.
 * Otherwise it is appended only while the loaded count is below the server total kept in
 * pageIndex; if not, a toast reports that there are no more. After every success, the empty-hint
 * view is shown when the reported total is zero and hidden otherwise.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.view.View;

import com.torreto.lexue.teacher.model.GetReads;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class BookListCallback extends ApiModelResultCallback<ApiListResult, List<GetReads>> {

    /**
     * Chooses between replacing bookList with the received page and appending the page to it.
     */
    private final boolean reset;
    final ChoiceBookActivity activity;

    BookListCallback(ChoiceBookActivity activity, boolean reset) {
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
            // total number of books on the server
            activity.pageIndex = result.getCount();
            if (reset) {
                activity.bookList = list;
                activity.refreshBooks();
            } else {
                int size = activity.bookList.size();
                // Example: with 24 books on the server and 12 loaded, 12 < 24, so the page is
                // appended. Once 24 are loaded, the next page is dropped and the toast appears
                // instead.
                if (size < activity.pageIndex) {
                    activity.bookList.addAll(list);
                    activity.refreshBooks();
                } else {
                    ToastUtils.showToast("没有更多了");
                }
            }
        }
        // This check runs even when list is null, so the hint follows the reported count alone.
        if (result.getCount() == 0) {
            activity.messageHintTv.setVisibility(View.VISIBLE);
        } else
            activity.messageHintTv.setVisibility(View.GONE);
    }
}
