/*
 * Copies one of the viewer activity's images, chosen by position, out of Glide's download cache
 * into AppConfig.SAVE_IMAGE_DIR on a background thread, then reports the outcome with a toast on
 * the main thread. saveImage returns the destination path, or null on any failure. showSaveResult
 * branches on that value, passing a saved file to ActivityHelper.scanFile before showing its path.
 */
package com.torreto.lexue.teacher.activity.common;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.application.AppConfig;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.FileCopyUtils;
import com.torreto.lexue.teacher.util.PasswordEncoder;
import com.torreto.lexue.teacher.util.ToastUtils;

import java.io.File;

class ImageSaveTask extends AsyncTask<Void, Void, String> {

    final ImageViewerActivity activity;
    private final int position;

    ImageSaveTask(ImageViewerActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    protected String doInBackground(Void... params) {
        return saveImage(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showSaveResult(result);
    }

    protected String saveImage(Void... params) {
        String destFileName = null;
        try {
            String path = activity.imageUrls[position];
            // Integer.MIN_VALUE for both sizes asks Glide for the original source, and get()
            // blocks this background thread until the cached file is available.
            File file = Glide.with(activity).load(path).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
            destFileName = String.format("%1$s%2$s.jpg", AppConfig.SAVE_IMAGE_DIR, PasswordEncoder.uniqueName());

            new File(AppConfig.SAVE_IMAGE_DIR).mkdirs();
            FileCopyUtils.copyFile(file.getAbsolutePath(), destFileName);
        } catch (Exception e) {
            // Any exception, including a position outside imageUrls, ends with a null result, so
            // showSaveResult also shows the failure message.
            ToastUtils.showToast(e.getMessage());
            destFileName = null;
        }
        return destFileName;
    }

    protected void showSaveResult(String destFileName) {
        super.onPostExecute(destFileName);
        if (!TextUtils.isEmpty(destFileName)) {
            ActivityHelper.scanFile(destFileName);
            ToastUtils.showToast(String.format(activity.getString(R.string.stroage_save_to), destFileName));
        } else {
            ToastUtils.showToast(activity.getString(R.string.stroage_save_failed));
        }
    }
}
