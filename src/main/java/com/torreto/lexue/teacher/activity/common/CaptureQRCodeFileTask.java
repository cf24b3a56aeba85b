/*
 * Turns a picked image URI into a file path on a background thread. Back on the main thread, it
 * either starts the file decode or reports an unreadable file.
 */
package com.torreto.lexue.teacher.activity.common;

import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.torreto.lexue.teacher.util.FileCopyUtils;
import com.torreto.lexue.teacher.util.ToastUtils;

class CaptureQRCodeFileTask extends AsyncTask<Void, Void, String> {
	final CaptureQRCodeActivity activity;
	private final Uri uri;

	CaptureQRCodeFileTask(CaptureQRCodeActivity activity, Uri uri) {
		this.activity = activity;
		this.uri = uri;
	}

	@Override
	protected String doInBackground(Void... params) {
		return resolveFilePath(params);
	}

	protected String resolveFilePath(Void... params) {
		String filePath = FileCopyUtils.getRealPathFromUri(activity, uri);
		// An empty path becomes null, so onPathResolved gets a single failure value.
		if (!TextUtils.isEmpty(filePath)) {
			return filePath;
		} else {
			return null;
		}
	}

	@Override
	protected void onPostExecute(String filePath) {
		onPathResolved(filePath);
	}

	protected void onPathResolved(String filePath) {
		// On failure the loading dialog shown in onActivityResult is closed here, because no
		// decode will follow to close it.
		if (TextUtils.isEmpty(filePath)) {
			activity.loadingDialog.dismiss();
			ToastUtils.showToast(CaptureQRCodeActivity.ERROR_FILE_READ);
		} else {
			activity.decodeFile(filePath);
		}
	}

}
