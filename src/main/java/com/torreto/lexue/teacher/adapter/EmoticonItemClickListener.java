/*
 * Turns a tap in one emoticon page grid into an onEmoticonClick call on the pager adapter's
 * listener. The tapped item is looked up in that page's own BatchGridHelper, so the trailing
 * delete cell is reported the same way as any emoticon.
 */
package com.torreto.lexue.teacher.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.archon.BatchGridHelper;
import com.torreto.lexue.teacher.model.EmoticonModel;

class EmoticonItemClickListener implements AdapterView.OnItemClickListener {
	final EmoticonPagerAdapter owner;
	private final BatchGridHelper emoticonGrid;

	EmoticonItemClickListener(EmoticonPagerAdapter owner, BatchGridHelper emoticonGrid) {
		this.owner = owner;
		this.emoticonGrid = emoticonGrid;
	}

	@Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (owner.listener != null) {
			owner.listener.onEmoticonClick((EmoticonModel) emoticonGrid.getItem(position));
		}
	}
}
