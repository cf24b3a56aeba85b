/*
 * Shows upload images in a GridView, one holder per cell. A model that is mounted and has a URI
 * gets its image loaded, plus a listener that stores the load result back in the model. Any other
 * model is marked invalid and shows a placeholder.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.torreto.lexue.teacher.adapter.base.ModelArrayAdapter;
import com.torreto.lexue.teacher.adapter.circle.ImageUploadHolder;
import com.torreto.lexue.teacher.model.ImageUploadModel;

import java.util.ArrayList;

public class ImageUploadAdapter extends ModelArrayAdapter {
    public ImageUploadAdapter(Context context, GridView gridView) {
        super(context, new ArrayList(), gridView);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageUploadHolder view = this.getOrCreateImageItemView(convertView);
        ImageUploadModel model = ((ImageUploadModel) this.getItem(position));
        if (model.IsMounted() && model.getUri() != null) {
            // A new listener is set on every bind, so a recycled holder reports results to the
            // model it now shows.
            view.setOnImageLoadedListener(new ImageUploadLoadListener(this, model));
            // A model that failed before shows the failed state straight away, ahead of the new
            // load.
            if (!model.IsValid()) {
                view.showFailed();
            }
            view.setImage(model.getUri());
        } else {
            // Models without a mounted state or a URI are marked invalid here, while drawing.
            model.setIsValid(false);
            view.showPlaceholder();
        }

        return view;
    }

    private ImageUploadHolder getOrCreateImageItemView(View convertView) {
        if (convertView != null) {
            return (ImageUploadHolder) convertView;
        }

        return new ImageUploadHolder(this.getContext());
    }
}
