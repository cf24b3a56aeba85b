/*
 * Camera cell for the photo picker grid; the constructor inflates its layout and then calls init,
 * which does nothing.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.content.Context;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.base.InflatedLinearLayout;

public class PhotoPickerCameraItem extends InflatedLinearLayout {

    public PhotoPickerCameraItem(Context context) {
        super(context, R.layout.list_item_photo_picker_camera);
        init();
    }

    private void init() {

    }
}
