/*
 * QR code scanner screen built on the shared capture base activity. Decoded text arrives in
 * handleDecodeDone, which accepts only class codes and opens the visiting card page with the class
 * number. Scanning a saved image runs in this order: the file button opens the album with
 * REQUEST_SCAN, onActivityResult shows the loading dialog and posts a runnable, the runnable
 * starts CaptureQRCodeFileTask to turn the URI into a path, and the task hands that path to
 * decodeFile. The loading dialog is closed on each outcome: a decoded result, a decode failure or
 * an unreadable file.
 */
package com.torreto.lexue.teacher.activity.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.user.UserVisitingCardPageActivity;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.archon.NavigationBarHelper;
import com.torreto.lexue.teacher.ui.dialog.LoadingDialog;
import com.torreto.lexue.teacher.util.ImageUtils;
import com.torreto.lexue.teacher.util.PatternUtils;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.qrcode.CaptureActivity;
import com.torreto.utils.qrcode.view.ViewfinderView;

public class CaptureQRCodeActivity extends CaptureActivity {
	public static final int TYPE_VISITING_CARD = 0;
	static final int REQUEST_SCAN = 4001;

	/**
	 * These constants read resources through the application instance when the class is first
	 * loaded, so that instance must already exist.
	 */
	private static final int BORDER_COLOR = LeXue.getInstance().getResources().getColor(R.color.capture_qrcode_border);
	private static final String CLASS_PREFIX = "c";
	private static final String CLASS_SHARE_URL_PATTERN = "^https?://[^/]+/share/share!shareClass\\?number=(\\d+)$";
	private static final int BEEP_RESOURCE = R.raw.qrcode_completed;
	private static final int DECODE_DELAY_MS = 500;
	
	private static final String HINT_CLASS_DECODE = LeXue.getAppContext().getString(R.string.capture_qrcode_hint_class_decode);
	private static final String ERROR_CLASS_DECODE = LeXue.getAppContext().getString(R.string.capture_qrcode_error_class_decode);
	private static final String ERROR_FILE_DECODE = LeXue.getAppContext().getString(R.string.capture_qrcode_error_file_decode);
	static final String ERROR_FILE_READ = LeXue.getAppContext().getString(R.string.capture_qrcode_error_file_read);

	private Button fileButton;
	private NavigationBarHelper helper;
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.activity_qrcode_capture, R.id.viewfinderQrcodeCapture, R.id.previewQrcodeCapture);
		setText(HINT_CLASS_DECODE);
		setAutoFinish(false);
		setPlayBeepRawResource(BEEP_RESOURCE);

		helper = new NavigationBarHelper(this);
		loadingDialog = new LoadingDialog(this);

		fileButton = (Button) findViewById(R.id.buttonQrcodeCaptureFile);
		fileButton.setOnClickListener(new CaptureQRCodeFileClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful album pick started with REQUEST_SCAN is handled; a cancelled pick does
		// nothing here.
		if ((resultCode == RESULT_OK) && (requestCode == REQUEST_SCAN)) {
			loadingDialog.show();

			// The Handler is created on the main thread, so the runnable runs there 500 ms after
			// the dialog is shown and then starts the background path lookup.
			Handler handler = new Handler();
			Runnable later = new CaptureQRCodeResultRunnable(this, data);
			handler.postDelayed(later, DECODE_DELAY_MS);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back goes through the navigation helper rather than finishing here; finish itself
			// also calls finishNavigation before the platform finish.
			helper.handleBack();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	// ==========================================================================

	@Override
	public void finish() {
		helper.finishNavigation();
		super.finish();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the screen to Umeng analytics; onPause makes the matching call.
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void initViewfinder(ViewfinderView viewfinderView) {
		viewfinderView.setBorderColor(BORDER_COLOR);
	}

	@Override
	public boolean handleDecodeDone(String content, Bitmap barcode) {
		// The barcode bitmap is released first, since nothing below uses it.
		ImageUtils.recycleBitmap(barcode);

		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}

		// Only TYPE_VISITING_CARD is handled; any other type returns false with no message.
		switch (getType()) {
		case TYPE_VISITING_CARD: {
			String[] result = PatternUtils.parseShareUrl(content);
			// The class share links the app hands out carry the number as "?number=".
			if (result == null && content != null && content.matches(CLASS_SHARE_URL_PATTERN)) {
				// The pattern's single group holds the digits, so a matching link ending in
				// number=123 becomes {CLASS_PREFIX, 123}, the shape the check below expects.
				result = new String[] { CLASS_PREFIX, content.replaceAll(CLASS_SHARE_URL_PATTERN, "$1") };
			}
			// A result counts only when its first element is CLASS_PREFIX; anything else,
			// including a null result, shows the class decode error and returns false.
			if ((result != null) && result[0].equals(CLASS_PREFIX)) {
				final String number = result[1];
				this.openVisitingCard(number);
				return true;
			} else {
				ToastUtils.showToast(ERROR_CLASS_DECODE);
			}
		}
		}
		return false;
	}
	private void openVisitingCard(final String number) {
		// The class number and type 2 are passed as extras to the visiting card page, which answers
		// this screen's caller. This screen then closes.
		Class<?> sactvity = UserVisitingCardPageActivity.class;
		
		startActivity(//
				new Intent(this, sactvity).//
						putExtra("CLASS_NUMBER", number)//
						.putExtra("TYPE", 2)//
						.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)// result 100 reaches our caller
		);
		finish();
	
	}
	@Override
	public void handleDecodeFileError() {
		// Called when the picked file could not be decoded: closes the dialog shown in
		// onActivityResult and shows the file decode error.
		loadingDialog.dismiss();
		ToastUtils.showToast(ERROR_FILE_DECODE);
	}

	// --------------------------------------------------------------------------

	final void decodeImageUri(Uri uri) {
		// Turning the URI into a path runs off the main thread in CaptureQRCodeFileTask, which
		// then calls decodeFile.
		CaptureQRCodeFileTask task = new CaptureQRCodeFileTask(this, uri);
		task.execute();
	}

}
