/*
 * Collects the original-image URL of every cover, in grid order, and opens the image viewer with
 * that array at the tapped position.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.activity.common.ImageViewerActivity;

class SynopsisImageClickListener implements AdapterView.OnItemClickListener {
	final BookSynopsisFragment fragment;

	SynopsisImageClickListener(final BookSynopsisFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String[]  urls=new String[fragment.covers.size()];
		for (int i = 0; i < fragment.covers.size(); i++) {
			urls[i]=fragment.covers.get(i).getOriginal();
		}
		ImageViewerActivity.start(fragment.getActivity(), urls, position);
	}
}
