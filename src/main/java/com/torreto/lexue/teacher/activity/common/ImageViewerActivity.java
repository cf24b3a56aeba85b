/*
 * Full-screen pager of images given as URL strings, started through the static start overloads
 * with a URL array, a start index and a background color. onCreate reads these from saved state or
 * the intent, and shows an invalid arguments message and closes when no URL array is present. Ten
 * or fewer images get a row of point indicators; more than ten get a text counter kept current by
 * ImageViewerPageListener. A long press on a page vibrates and shows the action menu, whose save
 * item runs ImageSaveTask on the current page.
 */
package com.torreto.lexue.teacher.activity.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.StringFragmentStatePagerAdapter;
import com.torreto.lexue.teacher.archon.ViewPagerIndicator;
import com.torreto.lexue.teacher.ui.dialog.ActionMenuDialog;
import com.torreto.lexue.teacher.ui.dialog.AnimatedPopup;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.photoview.PhotoViewPager;

public class ImageViewerActivity extends BaseTitledActivity {
	public static final String EXTRA_IMAGE_URLS = "EXTRA_IMAGE_URLS";
	public static final String EXTRA_IMAGE_INDEX = "EXTRA_IMAGE_INDEX";
	public static final String EXTRA_BACKGROUND = "EXTRA_BACKGROUND";
	private static final String STATE_POSITION = "STATE_POSITION";

	/**
	 * Package-private so the listeners can read it; it is null only on the path where onCreate
	 * finishes early.
	 */
	String[] imageUrls;
	private int initialIndex;

	/**
	 * Built once in initPopupMenu; the listeners dismiss it or reset and show it again.
	 */
	ActionMenuDialog popupMenu;
	private LinearLayout countLayout;
	private TextView countView;

	private int backgroundColor;
	private ViewPagerIndicator pageHelper;
	private PhotoViewPager viewPager;
	private StringFragmentStatePagerAdapter pagerAdapter;

	/**
	 * The shorter overloads fill in index 0 and Color.BLACK before reaching one of these two.
	 */
	public static void start(Fragment fragment, String[] imageUrls, int index, int background) {
		Intent intent = new Intent(fragment.getActivity(), ImageViewerActivity.class);
		intent.putExtra(EXTRA_IMAGE_URLS, imageUrls);
		intent.putExtra(EXTRA_IMAGE_INDEX, index);
		intent.putExtra(EXTRA_BACKGROUND, background);
		fragment.startActivity(intent);
	}

	public static void start(Activity activity, String[] imageUrls, int index, int background) {
		Intent intent = new Intent(activity, ImageViewerActivity.class);
		intent.putExtra(EXTRA_IMAGE_URLS, imageUrls);
		intent.putExtra(EXTRA_IMAGE_INDEX, index);
		intent.putExtra(EXTRA_BACKGROUND, background);
		activity.startActivity(intent);
	}

	public static void start(Fragment fragment, String[] imageUrls, int index) {
		start(fragment, imageUrls, index, Color.BLACK);
	}

	public static void start(Activity activity, String[] imageUrls, int index) {
		start(activity, imageUrls, index, Color.BLACK);
	}

	public static void start(Fragment fragment, String[] imageUrls) {
		start(fragment, imageUrls, 0);
	}

	public static void start(Activity activity, String[] imageUrls) {
		start(activity, imageUrls, 0);
	}

	// ==========================================================================

	@TargetApi(19)
	@Override
	public void onCreate(Bundle savedInstanceState) {
		if (readArguments(savedInstanceState)) {
			// The layout is set up only after the arguments are known to be valid; restorePosition
			// must run before setupEnvironment, which applies initialIndex to the pager.
			super.onCreateWithLayout(savedInstanceState, R.layout.activity_image_viewer);
			restorePosition(savedInstanceState);
			setupEnvironment();
		} else {
			// The base onCreate still has to run before an invalid launch finishes, since the
			// platform requires it.
			super.onCreate(savedInstanceState);
			ActivityHelper.showInvalidArguments(this);
			finish();
		}
	}

	private void setupEnvironment() {
		countLayout = (LinearLayout) findViewById(R.id.layoutImageViewerCount);
		countView = (TextView) findViewById(R.id.textImageViewerCount);

		pageHelper = new ViewPagerIndicator(this);
		viewPager = (PhotoViewPager) findViewById(R.id.pagerImageViewer);

		viewPager.setBackgroundColor(backgroundColor);
		// One page is kept on each side of the current one.
		viewPager.setOffscreenPageLimit(1);
		pageHelper.bindViewPager(viewPager);

		// With 11 or more URLs the text counter replaces the point row; with 10 or fewer the point
		// row is used, with setHideWhenSingle turned on.
		if (imageUrls.length > 10) {
			countLayout.setVisibility(View.GONE);
			countView.setVisibility(View.VISIBLE);

			pageHelper.setOnIndicatorSelectedListener(new ImageViewerPageListener(this));
			updateCounter(0);
		} else {
			countLayout.setVisibility(View.VISIBLE);
			countView.setVisibility(View.GONE);

			pageHelper.init((RadioGroup) findViewById(R.id.layoutImageViewerPoint), R.drawable.image_viewer_point_selector, R.dimen.image_viewer_point_size, R.dimen.image_viewer_point_marginLeftRight);
			pageHelper.setHideWhenSingle(true);
		}

		pagerAdapter = new StringFragmentStatePagerAdapter(getSupportFragmentManager(), imageUrls);
		// Long presses on any page go to ImageViewerLongClickListener.
		pagerAdapter.setOnLongClickListener(new ImageViewerLongClickListener(this));

		pageHelper.setAdapter(pagerAdapter);
		pageHelper.setCurrentPosition(initialIndex);

		initPopupMenu();
	}

	void updateCounter(int position) {
		// The counter is one-based: position 0 of 15 images shows 1 / 15.
		countView.setText(String.format("%1$s / %2$s", position + 1, imageUrls.length));
	}

	private void restorePosition(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			initialIndex = savedInstanceState.getInt(STATE_POSITION);
		}
	}

	// --------------------------------------------------------------------------

	private void initPopupMenu() {
		popupMenu = new ActionMenuDialog(this);

		popupMenu.addItem(R.string.popup_menu_button_image_save_to, new ImageViewerSaveListener(this), 1);
		popupMenu.addItem(R.string.popup_menu_button_cancel, new ImageViewerCancelListener(this), ActionMenuDialog.STYLE_CANCEL);
	}

	final void saveImage() {
		// Saving needs mounted external storage; otherwise only the storage error toast is shown
		// and no task starts.
		if (ActivityHelper.isExternalStorageMounted()) {
			// The task gets the pager's current item, so it saves the page on screen when the menu
			// was used.
			int position = viewPager.getCurrentItem();
			ImageSaveTask task = new ImageSaveTask(this, position);
			task.execute();
		} else {
			ToastUtils.showToast(getString(R.string.stroage_error_mounted));
		}
	}

	final void dismissPopupMenu() {
		// The menu is dismissed and reset first, then shown again in the window, so each long
		// press opens it fresh.
		AnimatedPopup.dismissAndReset(popupMenu);
		popupMenu.showInWindow();
	}

	// --------------------------------------------------------------------------

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putStringArray(EXTRA_IMAGE_URLS, imageUrls);
		// viewPager is null when onCreate took the invalid arguments path, so index 0 is saved
		// then.
		outState.putInt(EXTRA_IMAGE_INDEX, (viewPager == null) ? 0 : viewPager.getCurrentItem());
		outState.putInt(EXTRA_BACKGROUND, backgroundColor);
		// Stored under the same keys the intent uses, which readArguments reads back from saved
		// state.
		super.onSaveInstanceState(outState);
	}

	private boolean readArguments(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			imageUrls = savedInstanceState.getStringArray(EXTRA_IMAGE_URLS);
			initialIndex = savedInstanceState.getInt(EXTRA_IMAGE_INDEX);
			backgroundColor = savedInstanceState.getInt(EXTRA_BACKGROUND);
		} else {
			imageUrls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
			initialIndex = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
			backgroundColor = getIntent().getIntExtra(EXTRA_BACKGROUND, Color.BLACK);
		}
		// Only a null URL array fails; an empty array passes.
		return imageUrls != null;
	}

}
