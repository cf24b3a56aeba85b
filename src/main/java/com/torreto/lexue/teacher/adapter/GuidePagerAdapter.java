/*
 * Supplies a pager with guide step fragments, one per layout in a fixed ordered list of ten
 * layouts, creating a fragment from the layout id at each position.
 */
package com.torreto.lexue.teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.guide.GuideStepFragment;

import java.util.ArrayList;
import java.util.List;

public class GuidePagerAdapter extends FragmentStatePagerAdapter {
	public static final int FIRST_PAGE = 0;

	public static final int OFFSCREEN_PAGE_LIMIT = 4;
	
	private List<Integer> layoutIds;
	
	public GuidePagerAdapter(FragmentActivity activity) {
		super(activity.getSupportFragmentManager());
		
		initLayouts();
	}
	
	/**
	 * The order here is the page order: position 0 uses the first layout, positions 1 to 4 the
	 * second group and positions 5 to 9 the third.
	 */
	private void initLayouts(){
		layoutIds = new ArrayList<Integer>();
		
		layoutIds.add(R.layout.fragment_guide_one);
		
		layoutIds.add(R.layout.fragment_guide_two_one);
		layoutIds.add(R.layout.fragment_guide_two_two);
		layoutIds.add(R.layout.fragment_guide_two_three);
		layoutIds.add(R.layout.fragment_guide_two_four);
		
		layoutIds.add(R.layout.fragment_guide_three_one);
		layoutIds.add(R.layout.fragment_guide_three_two);
		layoutIds.add(R.layout.fragment_guide_three_three);
		layoutIds.add(R.layout.fragment_guide_three_four);
		layoutIds.add(R.layout.fragment_guide_three_five);
	}
	
	@Override
	public int getCount() {
		return layoutIds.size();
	}

	@Override
	public Fragment getItem(int position) {
		return new GuideStepFragment(layoutIds.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The cast holds because getItem only returns GuideStepFragment instances.
		GuideStepFragment fragment = (GuideStepFragment) super.instantiateItem(container, position);
		return fragment;
	}
	
	@Override
	public int getItemPosition(Object object) {
		// Returning POSITION_NONE makes the pager treat every existing page as gone whenever the
		// data set is reported changed, so all pages are rebuilt rather than kept.
		return POSITION_NONE;
	}
}
