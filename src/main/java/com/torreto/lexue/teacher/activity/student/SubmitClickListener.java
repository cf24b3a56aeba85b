/*
 * Submits an error report only while the commit flag is set. With a positive mission id, the
 * trimmed message goes to reportReadQuestion. Otherwise the selected error types are joined with
 * commas and sent with the message to reportQuestion.
 */
package com.torreto.lexue.teacher.activity.student;

import android.text.TextUtils;
import android.view.View;

import com.torreto.lexue.teacher.model.ErrorBtnChnage;

class SubmitClickListener implements View.OnClickListener {

	final TitleErrorActivity activity;

	SubmitClickListener(final TitleErrorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		if (activity.commitEnabled) {
			if (activity.missionId > 0) {
				activity.reportReadQuestion(activity.messageEdit.getText().toString().trim());
			} else {
				StringBuffer transmitTypes = new StringBuffer();
				// Sent as the type list when the list is null or empty, or when no button is
				// selected.
				String typess = "0";
				if (activity.errorTypes != null && activity.errorTypes.size() > 0) {
					for (ErrorBtnChnage button : activity.errorTypes) {
						if (button.isPitchOn()) {
							transmitTypes.append(button.getType() + ",");
						}
					}
					if (!TextUtils.isEmpty(transmitTypes.toString())) {
						// Drops the trailing comma; with types 2 and 5 selected, "2,5," becomes
						// "2,5".
						typess = transmitTypes.toString().substring(0, transmitTypes.toString().length() - 1);
					}
				}
				activity.reportQuestion(typess, activity.messageEdit.getText().toString().trim());
			}
		}
	}

}
