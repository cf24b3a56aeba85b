/*
 * Base fragment for notice screens, where both the upload check and the unsaved-content check
 * report false unless a subclass overrides them.
 */
package com.torreto.lexue.teacher.activity.notice;

import com.torreto.lexue.teacher.activity.base.BaseFragment;

public class NoticeBaseFragment extends BaseFragment {

	public boolean isUploading() {
		return false;
	}
	
	public boolean hasUnsavedContent() {
		return false;
	}

}
