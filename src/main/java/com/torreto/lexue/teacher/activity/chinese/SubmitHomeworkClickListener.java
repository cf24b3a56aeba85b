/*
 * Validates and submits a reading mission on tap. It joins the ids of checked classes, then
 * requires a non-empty message and a chosen deadline, showing a toast for the first missing item.
 * Only then does it call createReadMission with the class ids, book id, message and deadline.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.text.TextUtils;
import android.view.View;

import com.torreto.lexue.teacher.model.HighChoice;
import com.torreto.lexue.teacher.util.ToastUtils;

class SubmitHomeworkClickListener implements View.OnClickListener {
	final ChnesePublishHomeWorkActivity activity;

	SubmitHomeworkClickListener(final ChnesePublishHomeWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		StringBuffer items = new StringBuffer();
		if (activity.highChoices != null) {
			if (activity.highChoices.size() > 0) {
				for (HighChoice textChoice : activity.highChoices) {
					if (textChoice.isCheckStatus()) {
						// Each checked id is followed by a separator. Example: checked ids 3 and 7
						// give "3|7|", which becomes "3|7" below.
						items.append(textChoice.getClassId()+"|");
					}
				}
			}
		}
		// With no checked class, or a null or empty list, the buffer stays empty and the no-class
		// toast shows.
		if (!TextUtils.isEmpty(items.toString().trim())) {
			// drop the trailing separator
			activity.bookTitle=items.toString().substring(0, items.toString().length()-1);
			String reciteMessage = activity.messageEdit.getText().toString().trim();
			if (TextUtils.isEmpty(reciteMessage)) {
				ToastUtils.showToast("您还没有填写信息");
			} else {
				if (TextUtils.isEmpty(activity.message)) {
					ToastUtils.showToast("您还没有选择截止日期");
				} else {
					System.out.println("---------mClassId:"+activity.bookTitle+"\n---------mBookVerid:"+activity.bookId+"\n---------message:"+reciteMessage+
							"\n---------mDeadline:"+activity.message+"\n");
					activity.createReadMission(activity.bookTitle, activity.bookId, reciteMessage, activity.message);
				}
			}
		} else {
			ToastUtils.showToast("您还没有选择班级");
		}
	}
}
