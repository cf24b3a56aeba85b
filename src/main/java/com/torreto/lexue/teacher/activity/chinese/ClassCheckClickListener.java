/*
 * Toggles the checked flag of the tapped class in the activity's highChoices list, then gives the
 * same list back to the choice adapter to redraw. SubmitHomeworkClickListener later reads these
 * flags.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.view.View;
import android.widget.AdapterView;

class ClassCheckClickListener implements AdapterView.OnItemClickListener {
	final ChnesePublishHomeWorkActivity activity;

	ClassCheckClickListener(final ChnesePublishHomeWorkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (activity.highChoices.get(position).isCheckStatus()) {
			activity.highChoices.get(position).setCheckStatus(false);
		} else {
			activity.highChoices.get(position).setCheckStatus(true);
		}
		activity.choiceAdapter.setChoices(activity.highChoices);
	}
}
