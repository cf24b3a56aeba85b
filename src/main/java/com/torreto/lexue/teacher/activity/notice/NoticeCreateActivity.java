/*
 * Creates a notice through two forms, held as fragments in one container. onCreate shows the form
 * of the tab that starts checked, and the checked-change listener calls switchContent again on
 * each later tab change. currentFragment always points at the visible form, which the back
 * handling asks about.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.archon.NavigationBarHelper;

/**
 * Hosts the plain notice form and the vote form, switched by a radio group. Back with unsaved
 * content in the shown form asks for confirmation.
 */
public class NoticeCreateActivity extends BaseTitledActivity {
	NoticeBaseFragment currentFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithTitleRes(savedInstanceState, R.layout.activity_notice_create, R.string.notice_create_title);
		NavigationBarHelper helper = setTranslucentStatus();
		helper.setInterceptor(new NoticeCreateActivityCallback(this));
		setTitleBarVisible(true);

		RadioGroup tabs = (RadioGroup) findViewById(R.id.radioNoticeCreateType);
		tabs.setOnCheckedChangeListener(new NoticeCreateCheckedListener(this));
		// Called once by hand here, because a RadioGroup's listener fires only on later changes.
		switchContent(tabs.getCheckedRadioButtonId());
	}

	/**
	 * Shows the form of the checked radio button; each form is made once (or restored by its tag)
	 * and keeps its input while hidden.
	 */
	final void switchContent(int checkedId) {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// Null only on the first call. Afterwards the old form is hidden in the same transaction
		// that shows the new one, so both changes are committed together.
		if (currentFragment != null) {
			transaction.hide(currentFragment);
		}
		boolean vote = checkedId == R.id.radioNoticeCreateVote;
		String tag = vote ? "vote" : "normal";
		// After recreation the fragment manager already holds the tagged forms, so looking them up
		// by tag avoids adding a second copy.
		currentFragment = (NoticeBaseFragment) manager.findFragmentByTag(tag);
		if (currentFragment == null) {
			currentFragment = vote ? new NoticeVoteCreateFragment() : new NoticeCreateFragment();
			transaction.add(R.id.layoutNoticeCreateContent, currentFragment, tag);
		}
		transaction.show(currentFragment);
		transaction.commit();
	}

	@Override
	protected void clearTranslucentStatus() {
		// Back first closes an open image menu or date picker of the shown form.
		if (!currentFragment.isUploading()) {
			// Reached only when the shown form's isUploading returns false; currentFragment is set
			// by the switchContent call in onCreate.
			super.clearTranslucentStatus();
		}
	}
}
