/*
 * Opens the single-post screen for a tapped news entry, passing the id of the post attached to
 * that entry.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.model.PostNewsModel;

class NewsItemClickListener implements AdapterView.OnItemClickListener {

    final CircleNewsActivity activity;

    NewsItemClickListener(CircleNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (activity.listHelper.isItemAvailable(position)) {
            // Items from the list helper are cast to PostNewsModel, and the id passed on comes
            // from the post attached to the entry, not from the entry itself.
            PostNewsModel model = (PostNewsModel) activity.listHelper.getItem(position);
            activity.startActivity(new Intent(activity, CirclePostSingleActivity.class).putExtra("EXTRA_ID", model.getPost().getId()));
        }
    }
}
