/*
 * Pages a list of fragments in a ViewPager by adding each fragment to the FragmentManager on first
 * display and placing its root view straight into the pager container. destroyItem only detaches
 * that view, so the fragment stays added. getItemPosition returns POSITION_NONE, which makes the
 * pager rebuild every page after notifyDataSetChanged; this pairs with setFragmentData swapping in
 * a new list.
 */
package com.torreto.lexue.teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class FragmentListPagerAdapter2 extends PagerAdapter {

	List<Fragment> fragments;
	FragmentManager fragmentManager;

	public FragmentListPagerAdapter2(FragmentManager fm, List<Fragment> fragmentList){
		this.fragments = fragmentList;
		this.fragmentManager = fm;
	}

	public void setFragmentData(FragmentManager fm, List<Fragment> fragmentList){
		this.fragments = fragmentList;
		this.fragmentManager = fm;
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return super.getPageTitle(position);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = fragments.get(position);
		if(!fragment.isAdded()){
			FragmentTransaction ft = fragmentManager.beginTransaction();
			// Added with no container id, only a tag taken from the class's simple name, so two
			// fragments of one class get the same tag.
			ft.add(fragment, fragment.getClass().getSimpleName());
			ft.commit();
			/**
			 * 在用FragmentTransaction.commit()方法提交FragmentTransaction对象后
			 * 会在进程的主线程中，用异步的方式来执行。
			 * 如果想要立即执行这个等待中的操作，就要调用这个方法（只能在主线程中调用）。
			 * 要注意的是，所有的回调和相关的行为都会在这个调用中被执行完成，因此要仔细确认这个方法的调用位置。
			 */
			fragmentManager.executePendingTransactions();
		}
		// Adding a view that already has a parent would make addView throw, so the view is only
		// added when it is detached.
		if (fragment.getView().getParent() == null) {
			container.addView(fragment.getView());
		}
		return fragment.getView();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		return arg0 == arg1;
	}
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
