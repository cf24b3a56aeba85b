/*
 * Binds notices into list rows: date, content as the title, an icon by type, and a status of
 * closed, unread count or voting. Rows whose id is in the highlighted id list show a dot. A click
 * on a row's content goes through NoticeContentClickListener to the NoticeClickListener set on
 * this adapter. removeNoticeById drops one notice and keeps the base adapter's cached size in
 * step.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.base.ModelArrayAdapter;
import com.torreto.lexue.teacher.adapter.circle.NoticeListItem;
import com.torreto.lexue.teacher.model.NoticeModel;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends ModelArrayAdapter {

    /**
     * Ids are held as strings and compared with the numeric notice id after trimming.
     */
    private List<String> highlightedIds;


    public NoticeAdapter(Context context, ListView listView, List<String> highlightedIds) {
        super(context, new ArrayList(), listView);
        this.highlightedIds = highlightedIds;

    }

    public void setHighlightedIds(List<String> highlightedIds) {
        this.highlightedIds = highlightedIds;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeListItem view = this.getOrCreateNoticeItemView(convertView);

        NoticeModel model = ((NoticeModel) this.getItem(position));
        view.setDate(model.getDate());
        view.setTitle(model.getContent());
        // Type 0 is a plain notice; every other type gets the vote icon.
        view.setIcon(model.getType() == 0 ? R.drawable.circle_post_item_notice_icon : R.drawable.circle_post_item_vote_icon);

        // Status 1 comes before the type check, so a closed vote shows as closed rather than
        // voting.
        if (model.getStatus() == 1) {
            view.setClosed();
        } else if (model.getType() == 0) {
            // Example: 30 recipients with 12 reads show 18 unread out of 30.
            view.setUnreadCount(model.getUserTotal() - model.getUserRead(), model.getUserTotal());
        } else {
            view.setVoting();
        }

        // Cleared first because the row may be recycled from a highlighted notice.
        view.hideDot();
        if (this.highlightedIds != null && this.highlightedIds.size() > 0) {

            for (int i = 0; i < this.highlightedIds.size(); i++) {
                // Example: the entry " 42 " matches notice 42 after trim; the loop stops at the
                // first match.
                if (this.highlightedIds.get(i).trim().equals("" + model.getId())) {
                    System.out.println("" + model.getId() + "======mListStr===========" + this.highlightedIds.get(i));
                    view.showDot();
                    break;
                }
            }
        }
        view.setOnContentClickListener(new NoticeContentClickListener(this, model));
        return view;
    }

    /**
     * Removes only the first notice with this id and does nothing when none matches. The cached
     * size drops together with the removal, and the loop ends right after remove, so the shrinking
     * list never shifts an index still being read.
     */
    public void removeNoticeById(int id) {
        int size = this.size();
        for (int i = 0; i < size; i++) {
            NoticeModel model = (NoticeModel) this.getItem(i);
            if (model.getId() == id) {
                this.setCacheSize(this.getCacheSize() - 1);
                this.remove(model);
                break;
            }
        }
    }

    private NoticeListItem getOrCreateNoticeItemView(View convertView) {
        if (convertView != null) {
            return (NoticeListItem) convertView;
        }

        return new NoticeListItem(this.getContext());
    }

    public interface NoticeClickListener {
        void onNoticeClicked(NoticeModel notice);
    }

    /**
     * Package-private so NoticeContentClickListener can read it when a row is clicked.
     */
    NoticeClickListener itemClickListener;

    public void setItemClickListener(NoticeClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
