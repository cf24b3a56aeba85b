/*
 * Feeds a grid view with emoticon cells. It starts from an empty list, and getView puts each
 * item's image into either a recycled or a new EmoticonItemView.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.torreto.lexue.teacher.adapter.base.ModelArrayAdapter;
import com.torreto.lexue.teacher.adapter.circle.EmoticonItemView;
import com.torreto.lexue.teacher.model.EmoticonModel;

import java.util.ArrayList;

public class EmoticonGridAdapter extends ModelArrayAdapter {

    public EmoticonGridAdapter(Context context, GridView gridView) {
        super(context, new ArrayList<>(), gridView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already an EmoticonItemView; any other view is
        // replaced by a new one.
        final EmoticonItemView view = obtainView(convertView);
        // Every item must be an EmoticonModel, or this cast throws ClassCastException.
        final EmoticonModel emoticon = (EmoticonModel) getItem(position);

        view.setImage(emoticon.getImage());

        return view;
    }

    private EmoticonItemView obtainView(View convertView) {
        if (convertView == null || !(convertView instanceof EmoticonItemView)) {
            return new EmoticonItemView(getContext());
        } else {
            return (EmoticonItemView) convertView;
        }
    }

}
