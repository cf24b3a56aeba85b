/*
 * Hands the tapped history book back to the screen that opened the list: the row position picks
 * the entry in activity.books, whose id and index return as extras under result code 1001, then
 * the list closes.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class BookItemClickListener implements AdapterView.OnItemClickListener {

	BookItemClickListener(AnalysisHistoryBookList activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int bookId = activity.books.get(position).getId();
		int index = activity.books.get(position).getIndex();
		Intent intent = new Intent();
		intent.putExtra("bookId", bookId);
		intent.putExtra("index", index);
		// The result is set before finish so the caller receives these extras when the list
		// closes.
		activity.setResult(1001, intent);
		activity.finish();
	}

	final AnalysisHistoryBookList activity;

}
