/*
 * onCreate reads the limit, then the selection and position from saved state or else the intent,
 * and starts LoadTask. LoadTask loads a folder's photos from the store, or models built from the
 * selected paths. onPhotosLoaded syncs each flag with selectedPaths, sets the pager adapter and
 * clamps the position. From then on page and checkbox changes keep the checkbox, the flags and
 * selectedPaths in step. Subclasses call onCreate(Bundle, int) in place of super.onCreate.
 */
package com.torreto.utils.photopicker;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.torreto.utils.photopicker.adapter.BasePhotoPreviewAdapter;
import com.torreto.utils.photopicker.model.PhotoModel;
import com.torreto.utils.photoview.PhotoViewAttacher;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the photos of a folder (or through the selection) and lets the user select them.
 * Finishing hands the selection back to PhotoPickerActivity, which returns it if done was pressed.
 */
public abstract class PhotoPreviewActivity extends FragmentActivity {
	/** Directory of the folder to page through, "" for all images; absent to page through the selection. */
	static final String EXTRA_FOLDER = "EXTRA_FOLDER";
	/**
	 * Also the saved-state keys, so onCreate reads the same keys from either bundle.
	 */
	static final String EXTRA_POSITION = "EXTRA_POSITION";
	static final String EXTRA_SELECTED = "EXTRA_SELECTED";
	static final String EXTRA_DONE = "EXTRA_DONE";

	private ArrayList<String> selectedPaths;
	private int maxNumber;
	private int position;
	/**
	 * Set only by the done button, just before finish.
	 */
	private boolean done;
	/**
	 * Empty until loading ends, so showPosition disables the checkbox until then.
	 */
	private List<PhotoModel> photos = new ArrayList<>();

	private ViewPager pagerView;
	private CheckBox checkView;
	private Button doneView;
	private CharSequence doneLabel;
	/**
	 * True while code sets the checkbox, so that change does not feed back into select.
	 */
	private boolean updatingCheck;

	protected void onCreate(Bundle savedInstanceState, int layoutId) {
		super.onCreate(savedInstanceState);
		setContentView(layoutId);

		Intent intent = getIntent();
		maxNumber = intent.getIntExtra(PhotoPickerActivity.EXTRA_MAX_MUNBER, PhotoPickerActivity.DEFAULT_MAX_NUMBER);
		Bundle state = (savedInstanceState != null) ? savedInstanceState : intent.getExtras();
		selectedPaths = (state != null) ? state.getStringArrayList(EXTRA_SELECTED) : null;
		if (selectedPaths == null) {
			selectedPaths = new ArrayList<>();
		}
		// getInt yields 0 when the key is absent.
		position = (state != null) ? state.getInt(EXTRA_POSITION) : 0;

		pagerView = getPagerView();
		checkView = getCheckView();
		doneView = getDoneView();
		// The original label is kept so each count replaces the last one rather than piling up.
		doneLabel = doneView.getText();

		pagerView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPosition(position);
			}
		});
		checkView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (!updatingCheck) {
					select(isChecked);
				}
			}
		});
		doneView.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				done = true;
				finish();
			}
		});
		updateDone();
		// The task gets a copy of the selection, so later edits don't change what it reads off the
		// main thread. The folder extra is null when paging through the selection.
		new LoadTask(intent.getStringExtra(EXTRA_FOLDER), new ArrayList<>(selectedPaths)).execute();
	}

	protected abstract void onSelectExceed(int maxSize);

	protected abstract void onPrepareLoading();

	protected abstract void onFinishLoading();

	/** Loads the photo at path into the attacher's ImageView and calls attacher.update() once it is set. */
	protected abstract void loadPhoto(PhotoViewAttacher attacher, String path);

	protected abstract BasePhotoPreviewAdapter createAdapter(List<PhotoModel> photoList);

	protected abstract Button getDoneView();

	protected abstract ViewPager getPagerView();

	protected abstract CheckBox getCheckView();

	/** position is zero-based. */
	protected abstract void onPhotoChanged(int position, int count);

	// --------------------------------------------------------------------------

	@Override
	public void finish() {
		// Every finish, back included, returns the current selection and whether done was pressed.
		setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPickerActivity.EXTRA_RESULT, selectedPaths)
				.putExtra(EXTRA_DONE, done));
		super.finish();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putStringArrayList(EXTRA_SELECTED, selectedPaths);
		// The current page is saved so recreation reopens it.
		outState.putInt(EXTRA_POSITION, pagerView.getCurrentItem());
	}

	private void onPhotosLoaded(List<PhotoModel> loaded) {
		photos = loaded;
		for (PhotoModel photo : photos) {
			photo.setSelected(selectedPaths.contains(photo.getPath()));
		}
		pagerView.setAdapter(createAdapter(photos));
		// Clamps a stale position: 5 photos and position 7 give 4; an empty list gives max(0, -1)
		// = 0.
		position = Math.max(0, Math.min(position, photos.size() - 1));
		pagerView.setCurrentItem(position, false);
		showPosition(position);
	}

	void showPosition(int position) {
		this.position = position;
		updatingCheck = true;
		// Past the end of the list, as with no photos, the checkbox is unchecked and disabled.
		checkView.setChecked(position < photos.size() && photos.get(position).isSelected());
		updatingCheck = false;
		checkView.setEnabled(position < photos.size());
		onPhotoChanged(position, photos.size());
	}

	void select(boolean selected) {
		if (position >= photos.size()) {
			return;
		}
		PhotoModel photo = photos.get(position);
		// Selecting a new photo at the limit is refused, e.g. with 9 of 9 selected, and the box
		// the user just ticked is cleared without calling select.
		if (selected && !photo.isSelected() && selectedPaths.size() >= maxNumber) {
			onSelectExceed(maxNumber);
			updatingCheck = true;
			checkView.setChecked(false);
			updatingCheck = false;
			return;
		}
		photo.setSelected(selected);
		// Removing first means the path is never listed twice, and a reselected path moves to the
		// end.
		selectedPaths.remove(photo.getPath());
		if (selected) {
			selectedPaths.add(photo.getPath());
		}
		updateDone();
	}

	private void updateDone() {
		// For example the label followed by "(3/9)"; the plain label when nothing is selected.
		doneView.setText(selectedPaths.isEmpty() ? doneLabel
				: doneLabel + "(" + selectedPaths.size() + "/" + maxNumber + ")");
		doneView.setEnabled(!selectedPaths.isEmpty());
	}

	private class LoadTask extends AsyncTask<Void, Void, List<PhotoModel>> {
		private final String folderPath;
		private final List<String> selection;

		LoadTask(String folderPath, List<String> selection) {
			this.folderPath = folderPath;
			this.selection = selection;
		}

		@Override
		protected void onPreExecute() {
			onPrepareLoading();
		}

		@Override
		protected List<PhotoModel> doInBackground(Void... params) {
			// A folder path of "" matches the all-images folder in loadFolder.
			if (folderPath != null) {
				try {
					return PhotoStore.loadFolder(getContentResolver(), folderPath);
				} catch (RuntimeException e) {
					// An unreadable store pages through the selection alone.
				}
			}
			// In the fallback every model comes from the selection, so all of them start selected.
			List<PhotoModel> list = new ArrayList<>();
			for (String path : selection) {
				list.add(new PhotoModel(path));
			}
			return list;
		}

		@Override
		protected void onPostExecute(List<PhotoModel> result) {
			onFinishLoading();
			if (!isFinishing()) {
				onPhotosLoaded(result);
			}
		}
	}
}
