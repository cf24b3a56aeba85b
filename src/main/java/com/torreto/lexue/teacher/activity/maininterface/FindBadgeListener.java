/*
 * Lights FindFragment's badge dots when the activity forwards push events through its
 * PageListener. Every callback here only sets a dot to VISIBLE, and the class id arguments are
 * ignored. Per-class callbacks light the homework or notice dot, and the class-wide ones light the
 * message dot; dots are hidden only in FindFragment.onResume.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.view.View;

class FindBadgeListener implements MainFragmentActivity.PageListener {
	final FindFragment fragment;
	FindBadgeListener(FindFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onRefreshClass(int classId) {
		fragment.homeWorkDotImage.setVisibility(View.VISIBLE);
	}
	@Override
	public void onLoadMoreFor(int classId) {
		fragment.noticeDotImage.setVisibility(View.VISIBLE);
	}
	@Override
	public void onClearFor(int classId) {
		fragment.noticeDotImage.setVisibility(View.VISIBLE);
	}
	@Override
	public void onRefreshAll() {
		fragment.messageDotImage.setVisibility(View.VISIBLE);
	}
	@Override
	public void onLoadMore() {
		fragment.messageDotImage.setVisibility(View.VISIBLE);
	}
	@Override
	public void onClearAll() {
		fragment.messageDotImage.setVisibility(View.VISIBLE);
	}
	@Override
	public void onDone() {
		fragment.messageDotImage.setVisibility(View.VISIBLE);
	}
}
