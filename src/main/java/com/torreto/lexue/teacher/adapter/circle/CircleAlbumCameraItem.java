/*
 * A list cell that inflates the circle album camera layout and exposes only its camera area for a
 * click listener. run() drops that single view reference.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.base.Action;
import com.torreto.lexue.teacher.adapter.base.InflatedRelativeLayout;

public class CircleAlbumCameraItem extends InflatedRelativeLayout implements Action {

    private RelativeLayout cameraLayout;

    public void setOnCameraClickListener(View.OnClickListener listener) {
        cameraLayout.setOnClickListener(listener);
    }

    public CircleAlbumCameraItem(Context context) {
        super(context, R.layout.list_item_circle_album_camera);
        initViews();
    }

    protected void initViews() {
        cameraLayout = (RelativeLayout) findViewById(R.id.layoutListItemCircleAlbumCamera);
    }

    /**
     * After run() the camera field is null, so setOnCameraClickListener must not be called again.
     */
    @Override
    public void run() {
        cameraLayout = null;
    }
}
