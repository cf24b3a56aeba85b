/*
 * Feeds a grid view with image cells. It starts empty, and getView shows each item's thumbnail in
 * either a recycled or a new ImageItemView.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.torreto.lexue.teacher.adapter.base.ModelArrayAdapter;
import com.torreto.lexue.teacher.adapter.circle.ImageItemView;
import com.torreto.lexue.teacher.model.ImageModel;

import java.util.ArrayList;

/**
 * 用来给ImageView添加内容
 * */
public class ImageGridAdapter extends ModelArrayAdapter {

    public ImageGridAdapter(Context context, GridView gridView) {
        super(context, new ArrayList<>(), gridView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already an ImageItemView; any other view is
        // replaced by a new one.
        final ImageItemView view = obtainView(convertView);
        // Items must be ImageModel instances, or this cast throws ClassCastException.
        final ImageModel image = (ImageModel) getItem(position);

        view.setImage(image.getThumb());

        return view;
    }

    private ImageItemView obtainView(View convertView) {
        if (convertView == null || !(convertView instanceof ImageItemView)) {
            return new ImageItemView(getContext());
        } else {
            return (ImageItemView) convertView;
        }
    }

}
