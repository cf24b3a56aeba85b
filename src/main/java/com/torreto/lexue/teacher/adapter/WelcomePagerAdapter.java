/*
 * Pages through four fixed welcome layouts, inflating a fresh view for a page when the ViewPager
 * asks for it and removing that view when the page is dropped. The returned view is itself the
 * page key, which is why isViewFromObject compares by identity. It overrides the View-container
 * forms of instantiateItem and destroyItem, which PagerAdapter's ViewGroup forms call through to.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torreto.lexue.teacher.R;

import java.util.ArrayList;
import java.util.List;

public class WelcomePagerAdapter extends PagerAdapter {
	/**
	 * Static, so every new adapter replaces the list for all instances with the same four ids.
	 */
	private static List<Integer> layoutIds;
	private Context context;
	
	public WelcomePagerAdapter(Context context){
		this.context = context;
		initLayoutIds();
	}

	private void initLayoutIds() {
		layoutIds = new ArrayList<Integer>();
		layoutIds.add(R.layout.fragment_welcome_one);
		layoutIds.add(R.layout.fragment_welcome_two);
		layoutIds.add(R.layout.fragment_welcome_three);
		layoutIds.add(R.layout.fragment_welcome_four);
	}

	public Context getContext() {
		return context;
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#getCount()
	 */
	public int getCount() {
		return layoutIds.size();
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#isViewFromObject(android.view.View, java.lang.Object)
	 */
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#getItemPosition(java.lang.Object)
	 */
	@Override
	public int getItemPosition(Object object) {
		// The base value is POSITION_UNCHANGED, so pages are not rebuilt on notifyDataSetChanged.
		return super.getItemPosition(object);
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#destroyItem(android.view.View, int, java.lang.Object)
	 */
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	/* (non-Javadoc)
	 * @see android.support.v4.view.PagerAdapter#instantiateItem(android.view.View, int)
	 */
	public Object instantiateItem(View container, int position) {
		View view = View.inflate(getContext(), layoutIds.get(position), null);
		((ViewPager) container).addView(view);
		return view;
	}
}
