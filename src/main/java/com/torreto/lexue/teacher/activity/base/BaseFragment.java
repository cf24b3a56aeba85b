/*
 * Base fragment that stores an optional content view, turns visibility-hint changes into onShow
 * and onHide hooks, and reports page start and end to Umeng analytics under the subclass's simple
 * name.
 */
package com.torreto.lexue.teacher.activity.base;

import android.support.v4.app.Fragment;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

public class BaseFragment extends Fragment {

	private View contentView;

	public void setContentView(View contentView) {
		this.contentView = contentView;
	}

	public View getContentView() {
		return contentView;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Pager adapters call setUserVisibleHint on page switches, sometimes before the fragment's
		// view exists, so overrides of onShow and onHide must not assume views are created.
		super.setUserVisibleHint(isVisibleToUser);

		if (isVisibleToUser) {
			onShow();
		} else {
			onHide();
		}
	}

	protected void onShow() {

	}

	protected void onHide() {

	}

	public boolean isAlive() {
		return isFragmentAlive(this);
	}

	public static boolean isFragmentAlive(Fragment fragment) {
		// A fragment not attached to an activity gets null here, which counts as not alive.
		return BaseActivity.isActivityAlive(fragment.getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

}
