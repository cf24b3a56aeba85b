/*
 * Shows a notice's images as thumbnails in a grid, loading them with Glide into recycled cells
 * that keep their ImageView in a view holder tag. The image list comes from setImages, not from
 * the constructor.
 */
package com.torreto.lexue.teacher.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.find.NoticeActivity;
import com.torreto.lexue.teacher.model.ImageModel;
import com.torreto.lexue.teacher.model.NoticeModel;

import java.util.ArrayList;

public class NoticeContentPicAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private ArrayList<ImageModel> images;
    private NoticeModel notice;

    public NoticeContentPicAdapter(NoticeActivity activity, NoticeModel notice) {
        this.inflater = LayoutInflater.from(activity);
        this.notice = notice;
    }

    /**
     * Reads the list directly, so setImages must have supplied a list before the grid asks for a
     * count.
     */
    @Override
    public int getCount() {
        return this.images.size();
    }

    @Override
    public Object getItem(int position) {
        return this.images.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NoticeContentPicViewHolder vh = null;

        if (convertView == null) {
            // Inflated with a null root, so layout parameters declared on the item layout's root
            // are not kept.
            convertView = this.inflater.inflate(R.layout.adapter_notice_contentpic_griditem, null);
            vh = new NoticeContentPicViewHolder();
            vh.imageView = (ImageView) convertView.findViewById(R.id.imgNoticeContentPic);
            convertView.setTag(vh);
        } else {
            vh = (NoticeContentPicViewHolder) convertView.getTag();
        }
        System.out.println(this.images.get(position).getThumb() + "@@@@@@@@@@@@@@@@@@@@");
        // Glide is bound to the inflater's context, and loading into a recycled ImageView replaces
        // any load still pending for it.
        Glide.with(this.inflater.getContext()).load(this.images.get(position).getThumb()).into(vh.imageView);
        return convertView;
    }


    /**
     * Only swaps the reference; call notifyDataSetChanged afterwards to redraw.
     */
    public void setImages(ArrayList<ImageModel> images) {
        this.images = images;
    }

    private class NoticeContentPicViewHolder {
        ImageView imageView = null;
    }
}
