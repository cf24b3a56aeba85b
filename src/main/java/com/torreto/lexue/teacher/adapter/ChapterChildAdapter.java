/*
 * Shows a flat list of HomeworkClassItem rows, one inflated child layout per row, reusing each
 * row's holder through the view tag. A mode fixed at construction decides whether the icon or the
 * secondary text view is hidden.
 */
package com.torreto.lexue.teacher.adapter;

import com.torreto.lexue.teacher.adapter.chapter2.HomeworkClassItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;

import java.util.ArrayList;

public class ChapterChildAdapter extends BaseAdapter {
    private ArrayList<HomeworkClassItem> chapters;
    private Context context;
    /**
     * Mode 1 hides the icon and numbers each row. Mode 0 hides the secondary text. Any other
     * value, including the default -1, changes neither view.
     */
    private int displayMode = -1;

    public ChapterChildAdapter(Context context, ArrayList<HomeworkClassItem> homeworkClassItems, int i) {
        this.context = context;
        this.chapters = homeworkClassItems;
        this.displayMode = i;
    }

    public int getCount() {
        return this.chapters != null ? this.chapters.size() : 0;
    }

    public Object getItem(int i) {
        // Returns null when the list is null or empty, or when the index is outside 0 to size - 1,
        // instead of throwing.
        return getCount() > 0 ? (i < 0 || i >= this.chapters.size()) ? null : this.chapters.get(i) : null;
    }

    public long getItemId(int i) {
        return (long) i;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder;
        if (view == null) {
            // Inflated with no parent, so the root layout's own layout parameters are not applied.
            view = LayoutInflater.from(this.context).inflate(R.layout.activity_manual_choicechapter_child_child, null);
            childViewHolder = new ChildViewHolder(view);
            view.setTag(childViewHolder);
        } else {
            // A recycled row already carries its holder in its tag, so the view lookups run only
            // once per inflated row.
            childViewHolder = (ChildViewHolder)view.getTag();
        }
        childViewHolder.setTitle(chapters.get(i).getDescription());
        if (displayMode == 1) {
            childViewHolder.iconView.setVisibility(View.GONE);
            // The text is the raw zero-based position followed by a fixed suffix; for position 3
            // it begins with "3".
            childViewHolder.wrongView.setText(new StringBuilder(String.valueOf(i)).append("题").toString());
        } else if (displayMode == 0) {
            childViewHolder.wrongView.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Caches the three child views of one row so getView only sets their content.
     */
    class ChildViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView wrongView;

        public ChildViewHolder(View view) {
            this.titleView = (TextView)view.findViewById(R.id.textManualChoiceChapterChildChild);
            this.iconView = (ImageView)view.findViewById(R.id.imageManualChoiceChapterChildChildChapter);
            this.wrongView = (TextView)view.findViewById(R.id.textManualChoiceChapterChildChildWrongQuestion);
        }

        public void setTitle(String string) {
            this.titleView.setText(string);
        }
    }
}
