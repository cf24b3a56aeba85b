/*
 * onCreate reads the mode and limits, restores any saved selection, wires the grid, title, count
 * and done views, then starts LoadTask. LoadTask reads the folders on a background thread and
 * hands them to onFoldersLoaded, which builds the grid adapter over all images; showFolder later
 * swaps the adapter's list. Taps reach onPhotoClick, which finishes, opens the preview or camera,
 * or toggles a photo. onActivityResult adopts the selection the preview returns, or finishes with
 * the camera photo. selectedPaths is the one record of the selection, and each PhotoModel's flag
 * is synced from it.
 */
package com.torreto.utils.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.utils.photopicker.adapter.BaseFolderAdapter;
import com.torreto.utils.photopicker.adapter.BasePhotoAdapter;
import com.torreto.utils.photopicker.model.PhotoFolderModel;
import com.torreto.utils.photopicker.model.PhotoModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's images by folder and returns the picked files as file uri strings (under
 * EXTRA_RESULT): one tapped photo in single mode, up to EXTRA_MAX_MUNBER in multiple mode, or a
 * photo just taken with the camera. Subclasses give the layout, its views and the adapters.
 */
public abstract class PhotoPickerActivity extends Activity {
	/**
	 * Intent extra keys read in onCreate; EXTRA_MAX_MUNBER and EXTRA_RESULT are also reused by
	 * PhotoPreviewActivity for its request and its reply.
	 */
	public static final String EXTRA_MODE = "EXTRA_MODE";
	public static final String EXTRA_MAX_MUNBER = "EXTRA_MAX_MUNBER";
	public static final String EXTRA_SHOW_CAMERA = "EXTRA_SHOW_CAMERA";
	public static final String EXTRA_PREVIEW_ENABLE = "EXTRA_PREVIEW_ENABLE";
	public static final String EXTRA_RESULT = "EXTRA_RESULT";

	public static final int MODE_SINGLE = 0;
	public static final int MODE_MULTIPLE = 1;
	/**
	 * Fallback limit for both this picker and the preview when the intent carries none.
	 */
	static final int DEFAULT_MAX_NUMBER = 9;

	/**
	 * Request codes that tell the preview's reply from the camera's in onActivityResult.
	 */
	private static final int REQUEST_CAMERA = 1;
	private static final int REQUEST_PREVIEW = 2;
	private static final String STATE_SELECTED = "STATE_SELECTED";
	private static final String STATE_CAMERA_FILE = "STATE_CAMERA_FILE";

	private int mode;
	private int maxNumber;
	private boolean showCamera;
	private boolean previewEnable;

	/**
	 * Paths in the order they were selected. The preview's reply replaces the whole list.
	 */
	private ArrayList<String> selectedPaths;
	/**
	 * Absolute path given to the camera; saved in instance state so the reply can still be matched
	 * if the activity is recreated while the camera runs.
	 */
	private String cameraFilePath;
	/**
	 * Null until LoadTask finishes. Index 0 is the all-images folder, whose PhotoModel objects are
	 * the same ones held by the directory folders, so syncing its flags updates every folder.
	 */
	private List<PhotoFolderModel> folders;
	private PhotoFolderModel currentFolder;

	private GridView gridView;
	private TextView nameView;
	private TextView numberView;
	/**
	 * Built lazily on the first toggleFolderList after loading.
	 */
	private View folderPanel;

	/**
	 * Subclasses call this from their own onCreate in place of super.onCreate(Bundle), since it
	 * calls that itself and then sets the given layout.
	 */
	protected void onCreate(Bundle savedInstanceState, int layoutId) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);

		Intent intent = getIntent();
		mode = intent.getIntExtra(EXTRA_MODE, MODE_MULTIPLE);
		maxNumber = intent.getIntExtra(EXTRA_MAX_MUNBER, DEFAULT_MAX_NUMBER);
		showCamera = intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
		previewEnable = intent.getBooleanExtra(EXTRA_PREVIEW_ENABLE, true);
		// Only a recreated activity has a selection to restore; a fresh one starts empty, as no
		// extra supplies one.
		if (savedInstanceState != null) {
			selectedPaths = savedInstanceState.getStringArrayList(STATE_SELECTED);
			cameraFilePath = savedInstanceState.getString(STATE_CAMERA_FILE);
		}
		if (selectedPaths == null) {
			selectedPaths = new ArrayList<>();
		}

		// The subclass getters run after setContentView, so they can look views up in the layout.
		gridView = getPhotoGridView();
		nameView = getNameView();
		numberView = getNumberView();
		Button doneView = getDoneView();

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onPhotoClick(position);
			}
		});
		nameView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleFolderList();
			}
		});
		numberView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The count opens the preview over the selection alone (null folder), from its
				// first photo.
				if (previewEnable && !selectedPaths.isEmpty()) {
					openPreview(null, 0);
				}
			}
		});
		doneView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!selectedPaths.isEmpty()) {
					finishWithResult(selectedPaths);
				}
			}
		});
		// In single mode a tap finishes at once, so the count and done views have no use.
		if (mode == MODE_SINGLE) {
			numberView.setVisibility(View.GONE);
			doneView.setVisibility(View.GONE);
		}
		updateSelection();
		// The name view's current text becomes the all-images folder's name, so the layout must
		// set that text beforehand.
		new LoadTask(nameView.getText().toString()).execute();
	}

	/**
	 * Called when external storage is not mounted for the camera, or when loading the folders
	 * fails.
	 */
	protected abstract void onStorageError();

	protected abstract void onCameraError();

	/**
	 * Called in place of adding a photo when the selection already holds maxSize paths.
	 */
	protected abstract void onSelectExceed(int maxSize);

	protected abstract void onPrepareLoading();

	protected abstract void onFinishLoading();

	/** Makes the folder panel, called once when it is first shown; getFolderListView finds its list after this. */
	protected abstract View onInitFolderList();

	/**
	 * getFolderAdapter must return null until this has been called, since showFolder checks it for
	 * null.
	 */
	protected abstract BaseFolderAdapter createFolderAdapter(List<PhotoFolderModel> folderList);

	protected abstract BaseFolderAdapter getFolderAdapter();

	/**
	 * getPhotoAdapter must return the adapter made here; it is used after onFoldersLoaded sets
	 * this adapter on the grid.
	 */
	protected abstract BasePhotoAdapter createPhotoAdapter(List<PhotoModel> photoList);

	protected abstract BasePhotoAdapter getPhotoAdapter();

	/** Where the camera writes the photo it takes. */
	protected abstract String getCameraFilePath();

	protected abstract GridView getPhotoGridView();

	protected abstract ListView getFolderListView();

	protected abstract TextView getNameView();

	protected abstract TextView getNumberView();

	protected abstract Button getDoneView();

	protected abstract Class<? extends PhotoPreviewActivity> getPreviewActivity();

	// --------------------------------------------------------------------------

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putStringArrayList(STATE_SELECTED, selectedPaths);
		outState.putString(STATE_CAMERA_FILE, cameraFilePath);
	}

	@Override
	public void onBackPressed() {
		// Back closes an open folder panel before it leaves the activity.
		if (folderPanel != null && folderPanel.getVisibility() == View.VISIBLE) {
			folderPanel.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The preview's finish always sets a result with its selection, even on back, so edits
		// made there are kept; EXTRA_DONE then decides whether to finish too.
		if (requestCode == REQUEST_PREVIEW && data != null) {
			ArrayList<String> paths = data.getStringArrayListExtra(EXTRA_RESULT);
			if (paths != null) {
				selectedPaths = paths;
				// Before loading ends there are no flags to sync; onFoldersLoaded will sync them
				// from the adopted list.
				if (folders != null) {
					for (PhotoModel photo : folders.get(0).getPhotos()) {
						photo.setSelected(selectedPaths.contains(photo.getPath()));
					}
					getPhotoAdapter().notifyDataSetChanged();
				}
				updateSelection();
			}
			if (data.getBooleanExtra(PhotoPreviewActivity.EXTRA_DONE, false) && !selectedPaths.isEmpty()) {
				finishWithResult(selectedPaths);
			}
		} else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFilePath != null
				&& new File(cameraFilePath).isFile()) {
			// Scanning adds the new photo to the media store, so later loads list it.
			MediaScannerConnection.scanFile(getApplicationContext(), new String[] { cameraFilePath }, null, null);
			// Single mode returns the new photo alone; multiple mode appends it, so two selected
			// photos plus the new one give three paths. openCamera already refused a full
			// selection.
			ArrayList<String> result = new ArrayList<>(mode == MODE_SINGLE ? new ArrayList<String>() : selectedPaths);
			result.add(cameraFilePath);
			finishWithResult(result);
		}
	}

	// --------------------------------------------------------------------------

	void onFoldersLoaded(List<PhotoFolderModel> loaded) {
		folders = loaded;
		for (PhotoModel photo : folders.get(0).getPhotos()) {
			photo.setSelected(selectedPaths.contains(photo.getPath()));
		}
		BasePhotoAdapter adapter = createPhotoAdapter(folders.get(0).getPhotos());
		adapter.setSelectable(mode == MODE_MULTIPLE, new BasePhotoAdapter.OnSelectClickListener() {
			@Override
			public void onSelectClick(PhotoModel photo) {
				toggle(photo);
			}
		});
		gridView.setAdapter(adapter);
		showFolder(folders.get(0));
	}

	void showFolder(PhotoFolderModel folder) {
		if (currentFolder != null) {
			currentFolder.setSelected(false);
		}
		currentFolder = folder;
		folder.setSelected(true);
		nameView.setText(folder.getName());
		// The camera leads the folder of all images only.
		getPhotoAdapter().setShowCamera(showCamera && folder == folders.get(0));
		getPhotoAdapter().setPhotos(folder.getPhotos());
		gridView.setSelection(0);
		// The folder adapter exists only once the panel has been opened.
		if (getFolderAdapter() != null) {
			getFolderAdapter().notifyDataSetChanged();
		}
	}

	/**
	 * Ignored until the folders load. The first call only builds the panel, keeping whatever
	 * visibility onInitFolderList gave it; later calls flip it.
	 */
	void toggleFolderList() {
		if (folders == null) {
			return;
		}
		if (folderPanel == null) {
			folderPanel = onInitFolderList();
			// A click on the panel itself, outside its list rows, hides it.
			folderPanel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					folderPanel.setVisibility(View.GONE);
				}
			});
			ListView listView = getFolderListView();
			listView.setAdapter(createFolderAdapter(folders));
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					showFolder(folders.get(position));
					folderPanel.setVisibility(View.GONE);
				}
			});
		} else {
			folderPanel.setVisibility(folderPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * A null item is the camera cell. Single mode returns the tapped photo at once; multiple mode
	 * opens the preview, or toggles the photo when preview is off.
	 */
	void onPhotoClick(int position) {
		PhotoModel photo = getPhotoAdapter().getItem(position);
		if (photo == null) {
			openCamera();
		} else if (mode == MODE_SINGLE) {
			ArrayList<String> result = new ArrayList<>();
			result.add(photo.getPath());
			finishWithResult(result);
		} else if (previewEnable) {
			// indexOf gives the photo's place in the folder, free of the camera cell: with the
			// camera shown, grid position 3 is folder index 2.
			openPreview(currentFolder.getPath(), currentFolder.getPhotos().indexOf(photo));
		} else {
			toggle(photo);
		}
	}

	/**
	 * Deselecting is always allowed; with a limit of 9 and 9 selected, a tenth select only calls
	 * onSelectExceed and changes nothing. The flag flips after the list changes so the two stay in
	 * step.
	 */
	void toggle(PhotoModel photo) {
		if (photo.isSelected()) {
			selectedPaths.remove(photo.getPath());
		} else if (selectedPaths.size() >= maxNumber) {
			onSelectExceed(maxNumber);
			return;
		} else {
			selectedPaths.add(photo.getPath());
		}
		photo.setSelected(!photo.isSelected());
		getPhotoAdapter().notifyDataSetChanged();
		updateSelection();
	}

	private void updateSelection() {
		// Shows, for example, "3/9"; done is disabled while nothing is selected.
		numberView.setText(selectedPaths.size() + "/" + maxNumber);
		getDoneView().setEnabled(!selectedPaths.isEmpty());
	}

	/** folderPath null pages through the selection. */
	private void openPreview(String folderPath, int position) {
		Intent intent = new Intent(this, getPreviewActivity());
		if (folderPath != null) {
			intent.putExtra(PhotoPreviewActivity.EXTRA_FOLDER, folderPath);
		}
		intent.putExtra(PhotoPreviewActivity.EXTRA_POSITION, position);
		// The preview gets the selection and the limit, and its reply is adopted in
		// onActivityResult.
		intent.putStringArrayListExtra(PhotoPreviewActivity.EXTRA_SELECTED, selectedPaths);
		intent.putExtra(EXTRA_MAX_MUNBER, maxNumber);
		startActivityForResult(intent, REQUEST_PREVIEW);
	}

	private void openCamera() {
		// In multiple mode the new photo would be appended, so a full selection refuses the
		// camera.
		if (mode == MODE_MULTIPLE && selectedPaths.size() >= maxNumber) {
			onSelectExceed(maxNumber);
			return;
		}
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			onStorageError();
			return;
		}
		try {
			// Parent directories are made so the camera app can write the file.
			File file = new File(getCameraFilePath());
			File dir = file.getParentFile();
			if (dir != null) {
				dir.mkdirs();
			}
			// Remembered before starting, so onActivityResult can check the file.
			cameraFilePath = file.getAbsolutePath();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			startActivityForResult(intent, REQUEST_CAMERA);
		} catch (RuntimeException e) {
			// No camera app, or the system refused the file: there is no camera to use.
			onCameraError();
		}
	}

	private void finishWithResult(ArrayList<String> paths) {
		ArrayList<String> uris = new ArrayList<>();
		for (String path : paths) {
			uris.add(Uri.fromFile(new File(path)).toString());
		}
		setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, uris));
		finish();
	}

	/**
	 * onPreExecute and onPostExecute run on the main thread around the background load and call
	 * the subclass's loading hooks.
	 */
	private class LoadTask extends AsyncTask<Void, Void, List<PhotoFolderModel>> {
		private final String allName;

		LoadTask(String allName) {
			this.allName = allName;
		}

		@Override
		protected void onPreExecute() {
			onPrepareLoading();
		}

		@Override
		protected List<PhotoFolderModel> doInBackground(Void... params) {
			try {
				return PhotoStore.loadFolders(getContentResolver(), allName);
			} catch (RuntimeException e) {
				// No read access to the media store.
				return null;
			}
		}

		@Override
		protected void onPostExecute(List<PhotoFolderModel> result) {
			onFinishLoading();
			// onFinishLoading still runs for a finishing activity, so the loading hooks stay
			// paired.
			if (isFinishing()) {
				return;
			}
			// A null result means the query failed: the error is reported, and an empty all-images
			// folder is shown so that folders is never null afterwards.
			if (result == null) {
				onStorageError();
				result = PhotoStore.emptyFolders(allName);
			}
			onFoldersLoaded(result);
		}
	}
}
