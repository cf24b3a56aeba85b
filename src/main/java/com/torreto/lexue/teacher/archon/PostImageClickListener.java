/*
 * Opens the image viewer for a tapped post image, passing the original versions of the images and
 * the offset the adapter reports.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

import com.torreto.lexue.teacher.activity.common.ImageViewerActivity;
import com.torreto.lexue.teacher.adapter.TopicPostAdapter;
import com.torreto.lexue.teacher.model.ImageModel;

import java.util.List;

class PostImageClickListener implements TopicPostAdapter.ImageClickCallback {

    final PostMenuController controller;

    PostImageClickListener(PostMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onImagesClick(View v, List<ImageModel> array,
            int index, int offset) {
        // The fragment is null only for controllers built with an activity. When a fragment
        // exists, the viewer is started through it.
        if (controller.fragment == null) {
            ImageViewerActivity.start(controller.activity,
                    ImageModel.getOriginalArray(array), offset);
        } else {
            ImageViewerActivity.start(controller.fragment,
                    ImageModel.getOriginalArray(array), offset);
        }
    }
}
