/*
 * Base screen that scans QR codes with the back camera or from an image file. The camera opens
 * only when the screen is resumed, the preview surface exists and camera permission is held;
 * onResume, the permission result and surfaceCreated each try, and whichever comes last opens it.
 * Frames are taken one at a time: a one-shot preview callback hands the bytes to a background
 * decode thread, a failed decode asks for the next frame on the main thread, and a success returns
 * to the main thread into onDecoded. Subclasses must call the four-argument onCreate from their
 * own onCreate and supply the viewfinder setup and the two result callbacks.
 */
package com.torreto.utils.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.torreto.utils.qrcode.view.ViewfinderView;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes a QR code from the camera preview, where the device has a camera, or from an image file
 * through decodeFile. A decoded text goes to handleDecodeDone; the screen finishes after a handled
 * code when auto finish is on (the default), and otherwise scans on.
 */
@SuppressWarnings("deprecation")
public abstract class CaptureActivity extends Activity
		implements SurfaceHolder.Callback, ActivityCompat.OnRequestPermissionsResultCallback {
	/**
	 * Intent extra that getType reads.
	 */
	public static final String EXTRA_TYPE = "EXTRA_TYPE";

	private static final int REQUEST_CAMERA_PERMISSION = 4100;
	/**
	 * Wait before scanning again after a code that is not taken, or any code when auto finish is
	 * off.
	 */
	private static final long RESCAN_DELAY_MS = 1500;
	/** Longest side an image file is decoded at. */
	private static final int FILE_MAX_SIZE = 1024;

	private ViewfinderView viewfinderView;
	private SurfaceHolder surfaceHolder;
	private boolean surfaceReady;
	private boolean resumed;
	private boolean autoFinish = true;
	private int beepResource;

	private Camera camera;
	private Camera.Size previewSize;
	private HandlerThread decodeThread;
	private Handler decodeHandler;
	private final Handler mainHandler = new Handler();
	/**
	 * One shared instance, so stopCamera cancels every pending frame request with a single
	 * removeCallbacks.
	 */
	private final Runnable frameRequest = new Runnable() {
		@Override
		public void run() {
			requestFrame();
		}
	};

	/**
	 * Not the framework onCreate: a subclass calls it with its layout and the ids of a
	 * ViewfinderView and a SurfaceView. It must run before onResume, as the surface holder and
	 * decode thread it sets up are used there and in onDestroy.
	 */
	protected void onCreate(Bundle savedInstanceState, int layoutId, int viewfinderId, int previewId) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);
		viewfinderView = (ViewfinderView) findViewById(viewfinderId);
		surfaceHolder = ((SurfaceView) findViewById(previewId)).getHolder();
		surfaceHolder.addCallback(this);
		initViewfinder(viewfinderView);

		// Decoding runs on this thread so the main thread stays free; it lives until onDestroy.
		decodeThread = new HandlerThread("qrcode-decode");
		decodeThread.start();
		decodeHandler = new Handler(decodeThread.getLooper());
	}

	protected abstract void initViewfinder(ViewfinderView viewfinderView);

	/** Returns whether the content was taken; a code not taken lets the camera scan on. */
	public abstract boolean handleDecodeDone(String content, Bitmap barcode);

	/** The file given to decodeFile could not be read or holds no QR code. */
	public abstract void handleDecodeFileError();

	public void setText(String text) {
		viewfinderView.setText(text);
	}

	public void setAutoFinish(boolean autoFinish) {
		this.autoFinish = autoFinish;
	}

	/** A raw sound resource played when a code is decoded; 0 plays none. */
	public void setPlayBeepRawResource(int resource) {
		beepResource = resource;
	}

	/** What the caller scans for, from the EXTRA_TYPE extra (0 when absent). */
	public int getType() {
		return getIntent().getIntExtra(EXTRA_TYPE, 0);
	}

	/** Decodes the QR code in the image file at path, on the calling thread. */
	public void decodeFile(String path) {
		// loadBitmap scales large files down first, so decoding works on at most about 1024 pixels
		// on the long side.
		Bitmap bitmap = loadBitmap(path);
		String content = null;
		if (bitmap != null) {
			int width = bitmap.getWidth();
			int height = bitmap.getHeight();
			int[] pixels = new int[width * height];
			bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
			// RGBLuminanceSource reads the packed ARGB pixels that getPixels filled in row by row.
			content = decode(new RGBLuminanceSource(width, height, pixels));
		}
		if (content == null) {
			if (bitmap != null) {
				// A bitmap with no code is recycled here; a decoded one is handed on to
				// handleDecodeDone.
				bitmap.recycle();
			}
			handleDecodeFileError();
		} else {
			// Takes the same path as a camera result, so the beep, auto finish and a rescan while
			// the camera is open apply as well.
			onDecoded(content, bitmap);
		}
	}

	// --------------------------------------------------------------------------

	@Override
	protected void onResume() {
		super.onResume();
		resumed = true;
		// With no camera, no permission is asked and startCamera returns at once, leaving file
		// decoding. When permission is missing it is requested, and the camera opens later from
		// onRequestPermissionsResult.
		if (hasCamera() && !hasCameraPermission()) {
			ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.CAMERA }, REQUEST_CAMERA_PERMISSION);
		} else {
			startCamera();
		}
	}

	@Override
	protected void onPause() {
		// Cleared before stopCamera, so a surface or permission callback arriving while paused
		// cannot reopen the camera.
		resumed = false;
		stopCamera();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Stops the decode thread's looper; frames still queued there are dropped.
		decodeThread.quit();
		super.onDestroy();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// A denial does nothing, so the screen stays without a camera until the next onResume asks
		// again.
		if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			startCamera();
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceReady = true;
		startCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The camera cannot go on drawing into a destroyed surface, so it closes here and reopens
		// on the next surfaceCreated.
		surfaceReady = false;
		stopCamera();
	}

	// --------------------------------------------------------------------------

	private boolean hasCamera() {
		return Camera.getNumberOfCameras() > 0;
	}

	private boolean hasCameraPermission() {
		return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
	}

	private void startCamera() {
		// Every caller passes these checks, so the camera opens only when all conditions hold
		// together, and never twice while it is open.
		if (camera != null || !resumed || !surfaceReady || !hasCamera() || !hasCameraPermission()) {
			return;
		}
		try {
			// Uses the first back-facing camera, or camera 0 when none faces back.
			int cameraId = 0;
			Camera.CameraInfo info = new Camera.CameraInfo();
			for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
				Camera.getCameraInfo(i, info);
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
					cameraId = i;
					break;
				}
			}
			Camera.getCameraInfo(cameraId, info);
			camera = Camera.open(cameraId);
			// The rotation constants run 0 to 3 for 0, 90, 180 and 270 degrees, so this is the
			// display rotation in degrees.
			int degrees = getWindowManager().getDefaultDisplay().getRotation() * 90;
			// Example: a back camera mounted at 90 on a display at rotation 0 gives (90 - 0 + 360)
			// % 360 = 90; a front camera at 270 gives (270 + 0) % 360 = 270, then (360 - 270) %
			// 360 = 90.
			camera.setDisplayOrientation(info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
					? (360 - (info.orientation + degrees) % 360) % 360 : (info.orientation - degrees + 360) % 360);
			Camera.Parameters parameters = camera.getParameters();
			// Continuous focus is set only where supported; otherwise the default focus mode
			// stays.
			if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
			// Read back after setParameters, so the size matches the frames the camera delivers;
			// requestFrame passes it on to decodeFrame to read the frame bytes.
			previewSize = camera.getParameters().getPreviewSize();
			camera.setPreviewDisplay(surfaceHolder);
			camera.startPreview();
			// Starts the frame loop; each frame asks for the next only after it is decoded.
			requestFrame();
		} catch (IOException | RuntimeException e) {
			// A camera that is busy or fails leaves the screen to decode files only.
			stopCamera();
		}
	}

	private void stopCamera() {
		// Cancels any queued rescan or next-frame request first, so nothing asks a released camera
		// for a frame.
		mainHandler.removeCallbacks(frameRequest);
		if (camera != null) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	/**
	 * Does nothing when the camera is closed, which ends the frame loop after stopCamera.
	 */
	void requestFrame() {
		if (camera == null) {
			return;
		}
		// A one-shot callback delivers a single frame and then unregisters, so only one frame is
		// decoded at a time and none pile up while decoding is slow.
		camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
			@Override
			public void onPreviewFrame(final byte[] data, Camera frameCamera) {
				// previewSize is read on the main thread when the frame arrives and passed into
				// the task, so the decode thread never reads the field.
				final int width = previewSize.width;
				final int height = previewSize.height;
				decodeHandler.post(new Runnable() {
					@Override
					public void run() {
						decodeFrame(data, width, height);
					}
				});
			}
		});
	}

	/** Runs on the decode thread. */
	void decodeFrame(byte[] data, int width, int height) {
		// Takes the whole frame, uncropped; the luminance is read from the first width*height
		// bytes, which is the Y plane in the camera's default preview format.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
		final String content = decode(source);
		if (content == null) {
			// No code: the next frame is asked for on the main thread, where requestFrame may
			// touch the camera.
			mainHandler.post(frameRequest);
			return;
		}
		// The thumbnail is rendered from luminance only, so the bitmap handed on is a greyscale
		// image of the frame.
		final Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
				source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// The screen may have paused between decoding and this post; with the camera
				// closed the result is dropped.
				if (camera != null) {
					onDecoded(content, barcode);
				}
			}
		});
	}

	void onDecoded(String content, Bitmap barcode) {
		playBeep();
		boolean taken = handleDecodeDone(content, barcode);
		// Finishes only when the subclass took the code and auto finish is on; otherwise, with the
		// camera open, scanning resumes after RESCAN_DELAY_MS instead of at once.
		if (taken && autoFinish) {
			finish();
		} else if (camera != null) {
			mainHandler.postDelayed(frameRequest, RESCAN_DELAY_MS);
		}
	}

	private void playBeep() {
		if (beepResource == 0) {
			return;
		}
		try {
			// create returns null when the resource cannot be played; a started player releases
			// itself when the sound ends.
			MediaPlayer player = MediaPlayer.create(this, beepResource);
			if (player != null) {
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				player.start();
			}
		} catch (RuntimeException e) {
			// No sound output: the beep is skipped.
		}
	}

	private static Bitmap loadBitmap(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions, so no pixels are allocated.
		options.inJustDecodeBounds = true;
		decodeStream(path, options);
		int sample = 1;
		// Doubles the sample size until the long side fits: for 4000x3000, 4000 and 2000 exceed
		// 1024 but 4000 / 4 = 1000 does not, so the file is decoded at sample 4, about 1000x750.
		while (Math.max(options.outWidth, options.outHeight) / sample > FILE_MAX_SIZE) {
			sample *= 2;
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = sample;
		return decodeStream(path, options);
	}

	private static Bitmap decodeStream(String path, BitmapFactory.Options options) {
		// The file is opened again for each pass; an unreadable file yields null, which decodeFile
		// reports through handleDecodeFileError.
		try (java.io.InputStream in = new java.io.FileInputStream(path)) {
			return BitmapFactory.decodeStream(in, null, options);
		} catch (java.io.IOException e) {
			return null;
		}
	}

	/** The text of the QR code in the source, or null when none is found. */
	static String decode(LuminanceSource source) {
		Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
		// TRY_HARDER trades speed for a more thorough search, and only QR codes are looked for.
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
		QRCodeReader reader = new QRCodeReader();
		// Two binarizers over the same source: the hybrid one first, then the global histogram one
		// if that finds nothing; the first text decoded is returned.
		BinaryBitmap[] bitmaps = { new BinaryBitmap(new HybridBinarizer(source)),
				new BinaryBitmap(new GlobalHistogramBinarizer(source)) };
		for (BinaryBitmap bitmap : bitmaps) {
			try {
				return reader.decode(bitmap, hints).getText();
			} catch (ReaderException e) {
				// Clears the reader's state before the next attempt.
				reader.reset();
			}
		}
		return null;
	}
}
