/*
 * Shows a list of thumbnail images in a grid on the notice screen, loading each one with Glide
 * into a cell whose ImageView is kept in a view holder tag. The list comes from the constructor
 * and can be swapped with setImages.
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

import java.util.ArrayList;

public class NoticeDianZanPicAdapter extends BaseAdapter {
    private LayoutInflater inflater = null;
    private NoticeActivity activity;
    private ArrayList<ImageModel> images;

    /**
     * The list must not be null, since getCount reads its size directly.
     */
    public NoticeDianZanPicAdapter(NoticeActivity activity, ArrayList<ImageModel> images) {
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.images = images;
    }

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
        DianZanPicViewHolder vh = null;
        if (convertView == null) {
            // A null root means the layout parameters on the item's root in the layout file are
            // dropped.
            convertView = this.inflater.inflate(R.layout.adapter_notice_dianzan_griditem, null);
            vh = new DianZanPicViewHolder();
            vh.imageView = (ImageView) convertView.findViewById(R.id.imgNoticeDianZanPic);
            convertView.setTag(vh);
        } else {
            vh = (DianZanPicViewHolder) convertView.getTag();
        }
        // Binding Glide to the activity pauses loads when the activity stops and clears them when
        // it is destroyed.
        Glide.with(this.activity).load(this.images.get(position).getThumb()).into(vh.imageView);
        return convertView;
    }

    /**
     * Only swaps the reference; notifyDataSetChanged is needed to redraw.
     */
    public void setImages(ArrayList<ImageModel> images) {
        this.images = images;
    }

    private class DianZanPicViewHolder {
        ImageView imageView = null;
    }
}
