package com.torreto.lexue.teacher.activity.chinese;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens a checked book. In homework-viewing mode it opens the reading situation; otherwise it
 * opens the book detail.
 */
class BookListItemClickListener implements AdapterView.OnItemClickListener {
    final ChoiceBookActivity activity;

    BookListItemClickListener(ChoiceBookActivity choichebookactivity) {
        activity = choichebookactivity;
    }

    @Override
    public void onItemClick(AdapterView<?> a, View v, int pos, long id) {
        // A non-null lookHomework selects viewing mode. Unchecked rows ignore taps in both modes.
        if (activity.lookHomework != null) {
            if (activity.bookList.get(pos).isCheck()) {
                Intent intent = new Intent(activity, ReadingSituationActivity.class);
                intent.putExtra("MISSION_ID", activity.bookList.get(pos).getMissionId());
                activity.startActivityForResult(intent, 1000);
            }
        } else if (activity.bookList.get(pos).isCheck()) {
            Intent intent = new Intent(activity, BookDetailActivity.class);
            intent.putExtra("READING_ID", activity.bookList.get(pos).getId());
            activity.startActivityForResult(intent, 1000);
        }
    }
}
