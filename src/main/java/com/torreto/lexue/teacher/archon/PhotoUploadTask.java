/*
 * Uploads the photo at the owner's current uploadIndex: the compressed image is built in
 * doInBackground off the main thread, and onPostExecute then sends it with PhotoUploadCallback
 * handling the reply.
 */
package com.torreto.lexue.teacher.archon;

import android.os.AsyncTask;

import com.torreto.lexue.teacher.api.DataService;

class PhotoUploadTask extends AsyncTask<Void, Void, String> {
    final ImagePickerHelper owner;

    PhotoUploadTask(ImagePickerHelper owner) {
        this.owner = owner;
    }

    @Override
    protected String doInBackground(Void... params) {
        return buildPhotoPath(params);
    }

    @Override
    protected void onPostExecute(String s) {
        uploadPhoto(s);
    }

    protected String buildPhotoPath(Void... params) {
        return owner.getCompressedImage(owner.uploadIndex);
    }

    protected void uploadPhoto(String photoPath) {
        // The second argument is 0 for a single-photo upload and 1 when there are several.
        DataService.Resource.uploadPhoto(photoPath, owner.uploadTotal == 1 ? 0 : 1, new PhotoUploadCallback(this));
    }
}
