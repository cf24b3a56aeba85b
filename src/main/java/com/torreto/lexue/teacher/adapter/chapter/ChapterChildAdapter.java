/*
 * Supplies rows for a flat list of HomeworkClassItem entries, each showing the item's description,
 * with a mode fixed at construction deciding which extra widgets a row keeps. getView reuses rows
 * by storing a ChapterChildViewHolder as the view tag, so the layout is inflated only when the
 * list has no view to recycle.
 */
package com.torreto.lexue.teacher.adapter.chapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.chapter2.HomeworkClassItem;

import java.util.ArrayList;

public class ChapterChildAdapter extends BaseAdapter
{
    private Context context;
    private ArrayList<HomeworkClassItem> items;
    /**
     * Read only in getView: 1 hides the image and shows a count label, 0 hides the count label,
     * and any other value, including the -1 default, leaves both widgets as inflated.
     */
    private int mode = -1;

    /**
     * Holds the three widgets found in the row layout so that recycled rows skip findViewById.
     */
    class ChapterChildViewHolder
    {
        private TextView titleView;
        private ImageView imageView;
        private TextView wrongCountView;

        public ChapterChildViewHolder(View itemView)
        {
            titleView = (TextView) itemView.findViewById(R.id.textManualChoiceChapterChildChild);
            imageView = (ImageView) itemView.findViewById(R.id.imageManualChoiceChapterChildChildChapter);
            wrongCountView = (TextView) itemView.findViewById(R.id.textManualChoiceChapterChildChildWrongQuestion);
        }

        public void setTitle(String title)
        {
            titleView.setText(title);
        }

    }

    public ChapterChildAdapter(Context context, ArrayList<HomeworkClassItem> items, int mode)
    {
        this.context = context;
        this.items = items;
        this.mode = mode;
    }

    @Override
    public int getCount()
    {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        // Returns null instead of throwing when the list is null or the position is outside
        // 0..size-1; position 3 of a 3-item list gives null.
        return getCount() > 0 && position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ChapterChildViewHolder holder;
        // A null convertView means no recycled row exists, so the layout is inflated and its
        // holder attached as the tag that the else branch reads back.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_manual_choicechapter_child_child, null);
            holder = new ChapterChildViewHolder(convertView);
            convertView.setTag(holder);
        } else
        {
            holder = (ChapterChildViewHolder) convertView.getTag();
        }
        holder.setTitle(items.get(position).getDescription());
        if (mode == 1)
        {
            holder.imageView.setVisibility(View.GONE);
            // The label shows the row position, not a stored count: position 2 displays "2题".
            holder.wrongCountView.setText(new StringBuilder().append(position).append("题").toString());
        } else if (mode == 0)
        {
            holder.wrongCountView.setVisibility(View.GONE);
        }
        return convertView;
    }
}
