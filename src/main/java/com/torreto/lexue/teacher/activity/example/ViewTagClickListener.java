/*
 * Row click handler that reports an item click to the adapter's item action listener, but only
 * after checking the view's tag against its own position.
 */
package com.torreto.lexue.teacher.activity.example;

import android.view.View;

class ViewTagClickListener implements View.OnClickListener {
	private final int position;
	final AnnotationAdapter adapter;

	ViewTagClickListener(final AnnotationAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View view) {
		final String s = (String) view.getTag();
		System.out.println(s + " - " + position);
		// The click fires only when the tag text equals the position, for example tag "3" with
		// position 3; tag "7" on that row is ignored.
		if (s.equals("" + position) && adapter.itemActionListener != null) {
			adapter.itemActionListener.onItemClick(view, position);
		}
	}
}
