/*
 * Pages QuestionModel items through QuestionWebFragment pages on top of ModelStatePagerAdapter.
 * instantiateItem hands each page its question and records the page by index, so callers can reach
 * it with getFragmentAt. Removing an item also removes its recorded fragment in a fragment
 * transaction. Because getItemPosition returns POSITION_NONE, notifyDataSetChanged rebuilds every
 * page.
 */
package com.torreto.lexue.teacher.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.torreto.lexue.teacher.activity.homework.QuestionWebFragment;
import com.torreto.lexue.teacher.adapter.base.ModelStatePagerAdapter;
import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;

import java.util.List;

public class QuestionPagerAdapter extends ModelStatePagerAdapter {

	/**
	 * Keyed by page index and filled in by instantiateItem; getFragmentAt returns null for a page
	 * that has not been instantiated.
	 */
	private SparseArray<QuestionWebFragment> fragments = new SparseArray<QuestionWebFragment>();
	private int totalCount;

	public QuestionPagerAdapter(FragmentActivity activity, List<ModelImpl> questions) {
		super(activity, questions);
	}

	@Override
	public Fragment getItem(int index) {
		// Returns a blank fragment; instantiateItem sets its question afterwards.
		return new QuestionWebFragment();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int index) {
		QuestionWebFragment fragment = (QuestionWebFragment)super.instantiateItem(container, index);
		QuestionModel question = (QuestionModel)itemAt(index);
		fragment.setQuestion(question);
		fragments.put(index, fragment);
		return fragment;
	}

	// forces pages to be rebuilt on every data change
	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}
	
	@Override
	public void removeAt(int index) {
		super.removeAt(index);
		removeFragment(index);
		notifyDataSetChanged();
	}
	
	@Override
	public void removeItem(ModelImpl question) {
		// The index is looked up before the base removal, since afterwards the question is no
		// longer in the list; a question that is not in the list is ignored.
		int index = getItems().indexOf(question);
		if (index >= 0) {
			super.removeItem(question);
			removeFragment(index);
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Replaces the item in place; since every page is rebuilt, instantiateItem then gives the new
	 * question to that page.
	 */
	public void setQuestionAt(QuestionModel question, int index) {
		getItems().set(index, question);
		notifyDataSetChanged();
	}
	
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}

	/**
	 * Counts the questions whose selected flag is set; for example, 3 selected out of 10 returns
	 * 3.
	 */
	public int countSelected() {
		int count = 0;
		for (ModelImpl item : getItems()) {
			if (((QuestionModel)item).isSelected()) {
				count++;
			}
		}
		return count;
	}
	
	public QuestionWebFragment getFragmentAt(int index) {
		return fragments.get(index);
	}
	
	private void removeFragment(int index) {
		QuestionWebFragment fragment = fragments.get(index);
		if (fragment != null) {
			FragmentManager fm = getActivity().getSupportFragmentManager();
			FragmentTransaction tran = fm.beginTransaction();
			tran.remove(fragment);
			tran.commit();
		}
	}
}
