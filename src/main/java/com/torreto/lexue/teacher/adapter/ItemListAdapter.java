/*
 * A topic post list adapter whose rows are CirclePostView instances. Through obtainPostItem, each
 * row reuses the recycled view when it already has that type, and builds a new CirclePostView
 * otherwise.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.torreto.lexue.teacher.adapter.circle.CirclePostItem;
import com.torreto.lexue.teacher.adapter.circle.CirclePostView;

public class ItemListAdapter extends TopicPostAdapter {

    public ItemListAdapter(Context context, ListView listView) {
        super(context, listView);
    }


    protected CirclePostView obtainVoteView(View convertView) {
        if (convertView == null || !(convertView instanceof CirclePostView)) {
            return new CirclePostView(getContext());
        } else {
            return (CirclePostView) convertView;
        }
    }

    @Override
    protected CirclePostItem obtainPostItem(View convertView) {
        return obtainVoteView(convertView);
    }
}
