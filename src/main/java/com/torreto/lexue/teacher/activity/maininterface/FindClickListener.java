/*
 * Sends taps on FindFragment's three entry rows to their screens, chosen by the tapped view's id.
 * The notice and homework screens are started from the fragment with request code 1000, so any
 * result comes back through the fragment. The chat list is started without expecting a result. A
 * view with any other id does nothing.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.chat.ChatListActivity;
import com.torreto.lexue.teacher.activity.chinese.ChoiceHomeWorkTypeActivity;
import com.torreto.lexue.teacher.activity.homework.HomeWorkChoiceSubjectActivity;
import com.torreto.lexue.teacher.activity.homework.HomeworkListActivity;
import com.torreto.lexue.teacher.activity.notice.NoticeListActivity;
import com.torreto.lexue.teacher.application.TeacherSession;

class FindClickListener implements View.OnClickListener {
	final FindFragment fragment;
	FindClickListener(FindFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.findNotice: {
			Intent intent = new Intent(fragment.getActivity(), NoticeListActivity.class);
			fragment.startActivityForResult(intent, 1000);
			break;
		}
		case R.id.findHomeWork: {
			// The homework screen depends on the session's subject type. Type 1 opens subject
			// choice and type 3 opens homework-type choice, both with the LOOK_HOMEWORK extra.
			// Type 2 and any other value open the homework list directly; for example, subject
			// type 0 reaches the final else branch.
			if(TeacherSession.getSubjectType() == 1){
				Intent intent = new Intent(fragment.getActivity(), HomeWorkChoiceSubjectActivity.class);
			    intent.putExtra("LOOK_HOMEWORK", "LOOK_HOMEWORK");
				fragment.startActivityForResult(intent, 1000);
			} else if(TeacherSession.getSubjectType() == 2){
				Intent intent = new Intent(fragment.getActivity(), HomeworkListActivity.class);
				fragment.startActivityForResult(intent, 1000);
			}else if(TeacherSession.getSubjectType() == 3){
				Intent intent = new Intent(fragment.getActivity(), ChoiceHomeWorkTypeActivity.class);
				intent.putExtra("LOOK_HOMEWORK", "LOOK_HOMEWORK");
				fragment.startActivityForResult(intent, 1000);
			} else {
				Intent intent = new Intent(fragment.getActivity(), HomeworkListActivity.class);
				fragment.startActivityForResult(intent, 1000);
			}
			break;
		}
		case R.id.findMessage: {
			Intent intent = new Intent(fragment.getActivity(), ChatListActivity.class);
			fragment.startActivity(intent);
			break;
		}
		}
	}
}
