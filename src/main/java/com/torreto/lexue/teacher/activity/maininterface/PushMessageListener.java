/*
 * Receives push prompts from PromptReceiver and turns them into badge dots, stored flags and
 * listener calls on MainFragmentActivity. Most prompts show the Find tab dot and store find status
 * "1". A class id update marks the me tab instead, and a link prompt marks only the class circle
 * tab. Each call to pageListener, menuListener or classCircleListener is skipped when that
 * listener is null. A prompt that arrives before a page registers therefore only sets tab dots and
 * flags.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.view.View;

import com.torreto.lexue.teacher.receiver.PromptReceiver;
import com.torreto.lexue.teacher.tools.PreferenceStore;

class PushMessageListener implements PromptReceiver.PromptListener {
	final MainFragmentActivity mainActivity;
	PushMessageListener(MainFragmentActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	@Override
	public void onClassIdUpdate(int classId, String className) {
		// MainPageChangeListener hides this dot and clears this flag when page 3 is selected.
		mainActivity.meDotImage.setVisibility(View.VISIBLE);
		PreferenceStore.setMeFirstStatus(mainActivity.getApplicationContext(), "1");
		if (mainActivity.menuListener != null) {
			mainActivity.menuListener.onItemChosen(classId, className);
		}

	}
	@Override
	public void onHomeworkPrompt(int classId) {
		// Each per-class prompt logs its class id to standard output before forwarding it.
		System.out.println("----------作业------------" + classId);
		if(mainActivity.pageListener != null){
			// With FindBadgeListener registered, this lights the homework dot; the notice and vote
			// prompts below light the notice dot.
			mainActivity.pageListener.onRefreshClass(classId);
		}
		// MainPageChangeListener hides this dot and clears this flag when page 2 is selected.
		PreferenceStore.setFindStatus(mainActivity.getApplicationContext(), "1");
		mainActivity.findDotImage.setVisibility(View.VISIBLE);

	}
	@Override
	public void onNoticePrompt(int classId) {
		System.out.println("----------通知------------" + classId);
		if(mainActivity.pageListener != null){
			mainActivity.pageListener.onLoadMoreFor(classId);
		}
		PreferenceStore.setFindStatus(mainActivity.getApplicationContext(), "1");
		mainActivity.findDotImage.setVisibility(View.VISIBLE);
	}
	@Override
	public void onVotePrompt(int classId) {
		System.out.println("----------投票------------" + classId);
		if(mainActivity.pageListener != null){
			mainActivity.pageListener.onClearFor(classId);
		}
		PreferenceStore.setFindStatus(mainActivity.getApplicationContext(), "1");
		mainActivity.findDotImage.setVisibility(View.VISIBLE);

	}
	@Override
	public void onMemberChange() {
		mainActivity.findDotImage.setVisibility(View.VISIBLE);
		PreferenceStore.setFindStatus(mainActivity.getApplicationContext(), "1");
		if(mainActivity.pageListener != null){
			// A member change reaches all three listeners: it refreshes the Find page, cancels the
			// menu and refreshes the class circle.
			mainActivity.pageListener.onRefreshAll();
		}
		if(mainActivity.menuListener != null){
			mainActivity.menuListener.onCancel();
		}
		if(mainActivity.classCircleListener != null){
			mainActivity.classCircleListener.onRefresh();
		}
	}
	@Override
	public void onJoinRequest() {
		mainActivity.findDotImage.setVisibility(View.VISIBLE);
		PreferenceStore.setFindStatus(mainActivity.getApplicationContext(), "1");
		if(mainActivity.pageListener != null){
			mainActivity.pageListener.onLoadMore();
		}
		if(mainActivity.menuListener != null){
			mainActivity.menuListener.onCancel();
		}
	}
	@Override
	public void onMemberExit() {
		mainActivity.findDotImage.setVisibility(View.VISIBLE);
		PreferenceStore.setFindStatus(mainActivity.getApplicationContext(), "1");
		if(mainActivity.pageListener != null){
			mainActivity.pageListener.onClearAll();
		}
	}
	@Override
	public void onStatusSync() {
		mainActivity.findDotImage.setVisibility(View.VISIBLE);
		PreferenceStore.setFindStatus(mainActivity.getApplicationContext(), "1");
		if(mainActivity.pageListener != null){
			// Sync, submit and content-refresh prompts all map to onDone. With FindBadgeListener
			// registered, onDone lights the message dot, as do the class-wide callbacks used for
			// member change, join, exit and message prompts.
			mainActivity.pageListener.onDone();
		}
		if(mainActivity.classCircleListener != null){
			// A status sync also moves the class circle to index 0.
			mainActivity.classCircleListener.onIndexChanged(0);
		}
		if(mainActivity.menuListener != null){
			mainActivity.menuListener.onCancel();
		}
	}
	@Override
	public void onSubmitPrompt(int classId) {
		mainActivity.findDotImage.setVisibility(View.VISIBLE);
		PreferenceStore.setFindStatus(mainActivity.getApplicationContext(), "1");
		if(mainActivity.pageListener != null){
			mainActivity.pageListener.onDone();
		}
		if(mainActivity.menuListener != null){
			mainActivity.menuListener.onCancel();
		}
	}
	@Override
	public void onContentRefresh() {
		mainActivity.findDotImage.setVisibility(View.VISIBLE);
		PreferenceStore.setFindStatus(mainActivity.getApplicationContext(), "1");
		if(mainActivity.pageListener != null){
			mainActivity.pageListener.onDone();
		}
	}
	@Override
	public void onLinkPrompt(int classId) {
		// Link prompts neither show the Find dot nor store a flag; they only mark and refresh the
		// class circle.
		mainActivity.classCircleDotImage.setVisibility(View.VISIBLE);
		if(mainActivity.classCircleListener != null){
			mainActivity.classCircleListener.onRefresh();
		}
	}
	@Override
	public void onMessagePrompt() {
		mainActivity.findDotImage.setVisibility(View.VISIBLE);
		PreferenceStore.setFindStatus(mainActivity.getApplicationContext(), "1");
		if(mainActivity.pageListener != null){
			mainActivity.pageListener.onRefreshAll();
		}
	}
}
