/*
 * Splits every emoticon from EmoticonCollections into pages of a 6 by 3 grid, each page ending in
 * a delete cell, and serves the pages to a ViewPager. All pages are built once in the constructor
 * and kept for the adapter's life. instantiateItem and destroyItem only attach and detach these
 * same views. Taps on any page are reported through the listener field.
 */
package com.torreto.lexue.teacher.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.archon.BatchGridHelper;
import com.torreto.lexue.teacher.model.EmoticonCollections;
import com.torreto.lexue.teacher.model.EmoticonModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;
import com.torreto.lexue.teacher.ui.BatchGridView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Pages of emoticon grids */
public class EmoticonPagerAdapter extends PagerAdapter {

    /** Last icon res is built-in delete-icon */
    private static final int DELETE_ICON_RES;
	private static final int PAGE_COLUMNS;
	private static final int PAGE_ROWS;

	static {
		DELETE_ICON_RES = R.drawable.emoticon_delete_selector;
		PAGE_COLUMNS = 6;
		PAGE_ROWS = 3;
	}

	/**
	 * Built once in initPages; getCount reports 0 only while it is null.
	 */
	private List<View> pages;
	private Context context;

	public EmoticonPagerAdapter(Context context) {
		this.context = context;
		initPages();
	}

	private void initPages() {
		pages = new ArrayList<View>();

		List<EmoticonModel> models = new ArrayList<EmoticonModel>();
		for (Map.Entry<String, Integer> entry : EmoticonCollections.getAll().entrySet()) {
			models.add(new EmoticonModel(entry.getValue(), entry.getKey()));
		}
		// slice models to pages
		final int total = models.size();
		// One of the 18 cells on each page is kept for the delete item, so 17 emoticons fit per
		// page; e.g. 40 emoticons give pages of 17, 17 and 6.
		final int perPage = (PAGE_ROWS * PAGE_COLUMNS) - 1;
		for (int i = 0; i < total; i += perPage) {
			// Clamps the last slice to the end of the list.
			int toOffset = Math.min(i + perPage, total);
			pages.add(createPage(models.subList(i, toOffset)));
		}
	}

	private View createPage(List<EmoticonModel> sub) {
		BatchGridView pageView = (BatchGridView) View.inflate(context, R.layout.pager_item_circle_post_emoticon, null);
		// The context is cast to Activity, so this adapter must be built with an Activity.
		BatchGridHelper emoticonGrid = new BatchGridHelper((Activity) context, pageView);
		emoticonGrid.setAdapter(new EmoticonGridAdapter(context, pageView));
		emoticonGrid.setItemClickListener(new EmoticonItemClickListener(this, emoticonGrid));
		emoticonGrid.setItems(sub);
		// Appended after the slice, so the delete cell is always each page's last item.
		emoticonGrid.addItem(createDeleteItem());

		return pageView;
	}

	public View getPage(int position) {
		return pages.get(position);
	}

	public List<View> getPages() {
		return pages;
	}

	@Override
	public Object instantiateItem(View viewPager, int position) {
		final View page = getPage(position);

		((ViewPager) viewPager).addView(page);

		return page;
	}

	@Override
	public void destroyItem(View viewPager, int position, Object object) {
		((ViewPager) viewPager).removeView((View) object);
	}

	private ModelImpl createDeleteItem() {
		return new EmoticonModel(DELETE_ICON_RES, 1);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	public void setListener(EmoticonListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return pages == null ? 0 : pages.size();
	}

	public interface EmoticonListener {

		void onEmoticonClick(EmoticonModel model);

	}

	EmoticonListener listener;

}
