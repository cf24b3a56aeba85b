/*
 * Fills the chapter screen from one chapter response. The first space-separated word of the name
 * becomes the title. Then either the chapter's subchapters or the chapter itself go to the
 * adapter, along with a mode flag. Both network and API errors only show a toast.
 */
package com.torreto.lexue.teacher.activity.analysis;

import com.torreto.lexue.teacher.model.ChapterModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class ChoicePointCallback extends ApiModelResultCallback<ApiResult, ChapterModel> {

	ChoicePointCallback(AnalysisChoicePointActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onApiSuccess(ApiResult result, ChapterModel item) {
		showChapter(result, item);
	}

	@Override
	public void onError(int what, Exception e) {
		ToastUtils.showNetworkError();
	}

	@Override
	public void onApiError(ApiResult result) {
		ToastUtils.showToast(result.getMessage());
		System.out.println("<<-----onApiError------->>" + result);
	}

	public void showChapter(ApiResult result, ChapterModel item) {
		if (item != null) {
			System.out.println("-----Points--------" + getOriginal());
			if (item.getName() != null) {
				// For a name like "Chapter 2 Angles" the title becomes "Chapter"; a null name
				// leaves the title unchanged.
				String[] s = item.getName().split(" ");
				if (s != null && s.length > 0) {
					activity.titleView.setText(s[0]);
				}
			}
			if (item.getSubchapters() != null
					&& item.getSubchapters().size() > 0) {
				// Subchapters replace the activity's list outright and use mode 1. A chapter
				// without subchapters is appended to the existing list with mode 2, so repeated
				// such responses accumulate.
				activity.chapters = item.getSubchapters();
				activity.chapterAdapter.setChapters(activity.chapters, 1);
			} else {
				activity.chapters.add(item);
				activity.chapterAdapter.setChapters(activity.chapters, 2);
			}
		}
	}

	final AnalysisChoicePointActivity activity;
}
