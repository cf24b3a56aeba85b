/*
 * Saves a class QR code image to storage off the main thread. doInBackground downloads the image
 * through Glide and copies it into the app's save folder, and onPostExecute reports the result. A
 * null path is the only signal of failure, so the UI step shows either the saved path or a failure
 * message.
 */
package com.torreto.lexue.teacher.activity.me;

import com.bumptech.glide.Glide;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.application.AppConfig;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.FileCopyUtils;
import com.torreto.lexue.teacher.util.ToastUtils;

import java.io.File;

class ClassQRCodeSaveTask extends AsyncTask<Void, Void, String> {

    final ClassQRCodeActivity activity;

    ClassQRCodeSaveTask(ClassQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        return saveQRCodeToFile(params);
    }

    @Override
    protected void onPostExecute(String path) {
        showSaveResult(path);
    }

    protected String saveQRCodeToFile(Void... params) {
        String oldPath = null;
        try {
            // 下载原尺寸二维码图片到缓存文件
            File file = Glide.with(activity).load(activity.classModel.getQRCode()).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();

            // The file name joins class name and number; for example, name A and number 123 give
            // QRCode_A_123.jpg.
            oldPath = AppConfig.SAVE_IMAGE_DIR + "QRCode_" + activity.classModel.getName() + "_" + activity.classModel.getNumber() + ".jpg";
            new File(AppConfig.SAVE_IMAGE_DIR).mkdirs();
            FileCopyUtils.copyFile(file.getAbsolutePath(), oldPath);
        } catch (Exception e) {
            // Any failure, whether in the download, the directory or the copy, turns into null so
            // the UI shows the failure toast.
            oldPath = null;
        }
        return oldPath;
    }

    protected void showSaveResult(String path) {
        super.onPostExecute(path);
        // Only a non-empty path counts as success, and that path fills the placeholder in the
        // saved-to string.
        if (!TextUtils.isEmpty(path)) {
            ActivityHelper.scanFile(path);
            ToastUtils.showToast(String.format(activity.getString(R.string.stroage_save_to), path));
        } else {
            ToastUtils.showToast(activity.getString(R.string.stroage_save_failed));
        }
    }
}
