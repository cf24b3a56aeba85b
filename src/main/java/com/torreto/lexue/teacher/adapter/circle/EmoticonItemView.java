/*
 * A grid cell holding one emoticon image, set from a drawable resource id; run releases the image
 * view.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.content.Context;
import android.widget.ImageView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.base.Action;
import com.torreto.lexue.teacher.adapter.base.InflatedRelativeLayout;

public class EmoticonItemView extends InflatedRelativeLayout implements Action {
    private ImageView imageGridItemCirclePostCreateEmoticon;

    public void setImage(int resId) {
        // An OutOfMemoryError raised while loading the drawable is caught and ignored. The call
        // returns without propagating it, and the cell may be left without its image.
        try {
            imageGridItemCirclePostCreateEmoticon.setImageResource(resId);
        } catch (OutOfMemoryError e) {
        }
    }

    public EmoticonItemView(Context context) {
        super(context, R.layout.grid_item_circle_post_emoticon);
        initViews();
    }

    private void initViews() {
        imageGridItemCirclePostCreateEmoticon = (ImageView) findViewById(R.id.imageGridItemCirclePostCreateEmoticon);
    }

    @Override
    public void run() {
        imageGridItemCirclePostCreateEmoticon = null;
    }
}
