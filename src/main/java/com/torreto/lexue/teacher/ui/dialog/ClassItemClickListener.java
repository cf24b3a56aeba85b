/*
 * Handles taps in the ClassSwitchPopup class list. Tapping a class other than the selected one
 * marks it selected and notifies the popup's listener, while tapping the already selected class
 * dismisses the popup.
 */
package com.torreto.lexue.teacher.ui.dialog;

import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.model.ClassModel;

class ClassItemClickListener implements AdapterView.OnItemClickListener {
	final ClassSwitchPopup popup;

	ClassItemClickListener(ClassSwitchPopup classSwitchPopup) {
		this.popup = classSwitchPopup;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		ClassModel model = (ClassModel) this.popup.classListController.getItem(position);
		if (this.popup.classListAdapter.getSelectedId() != model.getId()) {
			this.popup.classListAdapter.setSelectedId(model.getId());
			if (this.popup.classSelectedListener != null) {
				this.popup.classSelectedListener.onClassSelected(model);
			}
		} else {
			this.popup.dismiss();
		}
		// Runs in both cases, so the news dots and their count are refreshed after every tap.
		this.popup.reload();
	}
}
