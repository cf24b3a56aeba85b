/*
 * Saves the teacher's QR code image to the device off the main thread. doInBackground downloads
 * the image through Glide, copies it into the save directory and returns the target path, then
 * onPostExecute reports the outcome. Any exception during the download or copy makes the result
 * null, which leads to the failure toast.
 */
package com.torreto.lexue.teacher.activity.user;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.application.AppConfig;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.FileCopyUtils;
import com.torreto.lexue.teacher.util.ToastUtils;

import java.io.File;

class SaveQRCodeTask extends AsyncTask<Void, Void, String> {

	final UserQRCodeActivity activity;
	
	SaveQRCodeTask(UserQRCodeActivity _activity) {
		activity = _activity;
	}

	@Override
	protected String doInBackground(Void... params) {
		return saveQRCode(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showSaveResult(result);
	}
	
	protected String saveQRCode(Void... params) {
		String fileName = null;
		
		try {
			String qrCodeUri = TeacherSession.getTeacher().getQRCode();
			// Integer.MIN_VALUE keeps the original image size
			File qrCodeFile = Glide.with(this.activity).load(qrCodeUri).downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
			// The directory is prefixed with no separator, so SAVE_IMAGE_DIR must already end with
			// one. For example, a teacher numbered 42 gets a name ending in _42.jpg.
			fileName = String.format("%1$sQRCode_%2$s_%3$s.jpg", AppConfig.SAVE_IMAGE_DIR, TeacherSession.getTeacher().getRealName(), TeacherSession.getTeacher().getNumber());
			File dir = new File(AppConfig.SAVE_IMAGE_DIR);
			// mkdirs creates any missing folders and its return value is ignored, so an existing
			// directory does not stop the copy.
			dir.mkdirs();
			FileCopyUtils.copyFile(qrCodeFile.getAbsolutePath(), fileName);
		} catch (Exception e) {
			fileName = null;
		}
		
		return fileName;
	}
	
	protected void showSaveResult(String result) {
		super.onPostExecute(result);
		// An empty or null path means the save failed. A real path is passed to
		// ActivityHelper.scanFile and shown in the success toast.
		if (!TextUtils.isEmpty(result)) {
			ActivityHelper.scanFile(result);
			ToastUtils.showToast(String.format(activity.getString(R.string.stroage_save_to), result));
		} else {
			ToastUtils.showToast(activity.getString(R.string.stroage_save_failed));
		}
	}

}
