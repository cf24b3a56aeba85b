/*
 * Loads a class's history textbooks into the list screen. Each successful response is appended to
 * activity.books and pushed to the adapter; when nothing has arrived, a placeholder message is
 * shown. Errors show a toast.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.view.View;

import com.torreto.lexue.teacher.model.BookModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class HistoryBookCallback extends ApiModelResultCallback<ApiListResult, List<BookModel>> {

	HistoryBookCallback(AnalysisHistoryBookList activity) {
		this.activity = activity;
	}

	@Override
	public void onApiSuccess(ApiListResult result, List<BookModel> items) {
		showHistoryBooks(result, items);

	}

	@Override
	public void onApiError(ApiResult result) {
		// If the result is not an ApiListResult, this cast throws ClassCastException.
		showError((ApiListResult) result);
	}

	@Override
	public void onError(int what, Exception e) {
		System.out.println(what + "--------onError------------" + e);
		ToastUtils.showNetworkError();
	}

	public void showHistoryBooks(ApiListResult result, List<BookModel> books) {
		System.out.println("getClassBookHistory历史纪录" + getOriginal());
		// Books are appended rather than replaced, so a second response adds to the rows of the
		// first.
		activity.books.addAll(books);
		// The check uses the accumulated size, so the message appears only when no books have
		// arrived at all; nothing here hides it again.
		if (activity.books.size() == 0) {
			activity.emptyText.setVisibility(View.VISIBLE);
			activity.emptyText.setText("暂无历史教材");
		}
		// The adapter gets the same list object and is then told to redraw.
		activity.adapter.setBooks(activity.books);
		activity.adapter.notifyDataSetChanged();
	}

	public void showError(ApiListResult result) {
		ToastUtils.showToast(result.getMessage());
	}

	final AnalysisHistoryBookList activity;

}
