/*
 * Click handler tied to one row position. On click it reports a cancel action on that row, with
 * the clicked view, to the adapter's item action listener when one exists.
 */
package com.torreto.lexue.teacher.activity.example;

import android.view.View;

/**
 * 批注item的点击事件
 */
class ViewActionClickListener implements View.OnClickListener {
	private final int position;
	final AnnotationAdapter adapter;

	ViewActionClickListener(final AnnotationAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(final View view) {
		if (adapter.itemActionListener != null) {
			adapter.itemActionListener.onItemCancel(view, position);
		}
	}
}
