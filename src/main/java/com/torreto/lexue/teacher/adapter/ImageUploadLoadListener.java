/*
 * Records whether a holder's image loaded by setting the valid flag of the model it was bound to:
 * true on load, false on failure. ImageUploadAdapter reads that flag on the next bind.
 */
package com.torreto.lexue.teacher.adapter;

import com.torreto.lexue.teacher.adapter.circle.ImageUploadHolder;
import com.torreto.lexue.teacher.model.ImageUploadModel;

class ImageUploadLoadListener implements ImageUploadHolder.ImageUploadListener {
    final ImageUploadAdapter adapter;
    private final ImageUploadModel model;

    ImageUploadLoadListener(final ImageUploadAdapter adapter, final ImageUploadModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onImageLoaded() {
        this.model.setIsValid(true);
    }

    @Override
    public void onImageFailed() {
        this.model.setIsValid(false);
    }
}
