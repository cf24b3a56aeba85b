/*
 * Shows and edits one class's settings, taken from a ClassModel passed as the CLASSMODEL
 * serializable extra. setupEnvironment fills the views and sends every tap to
 * MeClassSetClickListener. A new avatar goes from the picker result to uploadAvatar, then
 * AvatarUploadCallback, then updateClassAvatar, then ClassAvatarUpdateCallback, which stores the
 * URL and reloads the image. Edits from child screens come back with result code 6666 and are
 * applied to the views and the model. Leaving by the back key or the return button reports them to
 * the caller with result code 333.
 */
package com.torreto.lexue.teacher.activity.me;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.archon.ImagePicker;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.ui.dialog.DialogUtils;
import com.torreto.lexue.teacher.ui.dialog.LoadingDialog;

/**
 * 个人中心-班级设置页面
 * 
 */
public class MeClassSetActivity extends BaseTitledActivity {

	private ImageView headImg;
	private LinearLayout headLayout;
	private TextView classNameTv, classIdTv;
	ClassModel classModel;
	ImagePicker avatarPicker;
	/**
	 * Opened by showLoadingDialog and dismissed directly by the two avatar callbacks.
	 */
	LoadingDialog loadingDialog;
	public static final String EXTRA_CLASS_NUMBER = "CLASS_NUMBER";
	public static final String EXTRA_JOIN_YEAR = "JOIN_YEAR";
	public static final String EXTRA_CLASS_NAME = "CLASS_NAME";
	/**
	 * Changes made during this visit; empty or zero means unchanged. They decide whether leaving
	 * sets a result and which extras it carries.
	 */
	String newAvatarUrl, newClassName;
	int joinYear, classNumber;

	View.OnClickListener clickListener = new MeClassSetClickListener(this);
	private TextView classNumberTv;
	private TextView classYearTv;
	private ImageView classYearImage;
	private ImageView classNumberImage;
	private ImageView classNameImage;
	private LinearLayout classYearLayout;
	private LinearLayout classNumberLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_class_set);
		Intent intent = getIntent();
		// May be null when the extra is missing; setupEnvironment then skips filling the class
		// views.
		classModel = (ClassModel) intent.getSerializableExtra("CLASSMODEL");
		setupEnvironment();
	}

	private void setupEnvironment() {
		classNameTv = (TextView) findViewById(R.id.classSetClassNameTv);
		classIdTv = (TextView) findViewById(R.id.classSetClassIDTv);
		TextView schoolNameTv = (TextView) findViewById(R.id.classSetSchoolNameTv);
		TextView regionTv = (TextView) findViewById(R.id.classSetRegionTv);

		Button exitButton = (Button) findViewById(R.id.classSetExitBtn);
		RelativeLayout erWeiMa = (RelativeLayout) findViewById(R.id.classSetErWeiMaLy);
		LinearLayout schoolNameLayout = (LinearLayout) findViewById(R.id.classSetSchoolNameLy);
		erWeiMa.setOnClickListener(clickListener);
		headLayout = (LinearLayout) findViewById(R.id.classSetHeadLinear);
		headImg = (ImageView) findViewById(R.id.classSetHeadImg);
		ImageButton imageButton = (ImageButton) findViewById(R.id.buttonNavigationReturn);
		LinearLayout classNameLayout = (LinearLayout) findViewById(R.id.classSettingClassNameLayout);
		classYearLayout = (LinearLayout) findViewById(R.id.classSettingClassYearLayout);
		classNumberLayout = (LinearLayout) findViewById(R.id.classSettingClassNumberLayout);
		classNameImage = (ImageView) findViewById(R.id.classSetClassNameImage);
		classYearImage = (ImageView) findViewById(R.id.classSetClassYearImage);
		classNumberImage = (ImageView) findViewById(R.id.classSetClassNumberImage);
		classNumberTv = (TextView) findViewById(R.id.classSetClassNumberTv);
		classYearTv = (TextView) findViewById(R.id.classSetClassYearTv);
		imageButton.setOnClickListener(clickListener);
		exitButton.setOnClickListener(clickListener);
		headLayout.setOnClickListener(clickListener);
		classNameLayout.setOnClickListener(clickListener);
		// Without a model, the texts keep their layout defaults. Only the return, exit, QR code,
		// head and name rows get listeners.
		if (classModel != null) {
			classNameTv.setText(classModel.getName());
			classIdTv.setText(classModel.getNumber() + "");
			if (classModel.getSchool() != null
					&& classModel.getSchool().getDistrict() != null
					&& classModel.getSchool().getDistrict().getCity() != null) {
				regionTv.setText(classModel.getSchool().getDistrict().getCity()
						.getName()
						+ "  "
						+ classModel.getSchool().getDistrict().getName());
			}
			if (classModel.getSchool() != null
					&& classModel.getSchool().getName() != null
					&& classModel.getSchool().getName().length() > 0) {
				schoolNameTv.setText(classModel.getSchool().getName());
			} else {
				schoolNameLayout.setVisibility(View.GONE);
			}
			Glide.with(this).load(classModel.getAvatar()).centerCrop()
					.placeholder(R.drawable.classbackground).into(headImg);
			String classYear = classModel.getYear() + "级";
			// A year of 0 counts as not set and shows the prompt; any other year shows as that
			// number followed by 级.
			if (classModel.getYear() == 0) {
				classYear = "点击选择年份";
			}
			classYearTv.setText(classYear);
			String classNumber = "";
			// Index 0 means not set. Other indexes are padded to two digits, so 7 becomes 07班 and
			// 12 stays 12班.
			if (classModel.getIndex() == 0) {
				classNumber = "点击选择班号";
			} else if (classModel.getIndex() < 10) {
				classNumber = "0" + classModel.getIndex() + "班";
			} else {
				classNumber = classModel.getIndex() + "班";
			}
			classNumberTv.setText(classNumber);
			// Any permission other than 10 hides all three edit arrows. The rows may still get
			// listeners below; MeClassSetClickListener then answers a tap with a toast.
			if (classModel.getPermission() != 10) {
				classYearImage.setVisibility(View.GONE);
				classNumberImage.setVisibility(View.GONE);
				classNameImage.setVisibility(View.GONE);
			}
			// A locked year or number hides its arrow and gets no click listener, so that row
			// cannot be tapped at all.
			if (classModel.isYearLocked()) {
				classYearImage.setVisibility(View.GONE);
			} else {
				classYearLayout.setOnClickListener(clickListener);
			}
			if (classModel.isIndexLocked()) {
				classNumberImage.setVisibility(View.GONE);
			} else {
				classNumberLayout.setOnClickListener(clickListener);
			}
		}
		// Created whether or not a model exists, since onSaveInstanceState and
		// onRestoreInstanceState use it unconditionally.
		avatarPicker = new ImagePicker(this);
		avatarPicker.setQuality(300);
		avatarPicker.setCompress(true);

	}

	private void uploadAvatar() {
		// The dialog opens before compression and upload, so each callback path has a dialog to
		// dismiss.
		showLoadingDialog();
		String avatar = avatarPicker.compressImage();
		DataService.Resource.uploadAvatar(avatar, new AvatarUploadCallback(
				this));
	}

	/**
	 * The URL returned by the upload is attached to the class; ClassAvatarUpdateCallback handles
	 * the reply.
	 */
	void updateClassAvatar(String newAvatarUrl, int classId) {
		DataService.User.updateClassAvatar(classId, newAvatarUrl,
				new ClassAvatarUpdateCallback(this));
	}

	void loadAvatar(String avatarUrl) {
		Glide.with(this).load(avatarUrl).crossFade().centerCrop()
				.placeholder(R.drawable.classbackground).into(headImg);
	}

	/**
	 * On the back key, hands the changed class data back to the caller
	 * before finishing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With nothing changed, the activity finishes without setting a result. CHANGE_PICTURE
			// is added only when a new avatar exists.
			if (!TextUtils.isEmpty(newAvatarUrl) || !TextUtils.isEmpty(newClassName) || joinYear >0 || classNumber>0) {
				Intent intent = new Intent();
				if (!TextUtils.isEmpty(newAvatarUrl)) {					
					intent.putExtra("CHANGE_PICTURE", newAvatarUrl);
				}
				if (!TextUtils.isEmpty(newClassName)) {
					intent.putExtra(EXTRA_CLASS_NAME, newClassName);
				}
				if (joinYear > 0) {
					intent.putExtra(EXTRA_JOIN_YEAR, joinYear);
				}
				if (classNumber > 0) {
					intent.putExtra(EXTRA_CLASS_NUMBER, classNumber);
				}
				setResult(333, intent);
			}
			finish();
			// Returning true consumes the back key, so the default handling does not run as well.
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the picker's state across recreation. The camera branch of onActivityResult
		// depends on this, since it uploads without reading anything from the result intent.
		avatarPicker.saveState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		avatarPicker.restoreState(savedInstanceState);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == ImagePicker.REQUEST_ALBUM) {
				// The album result carries the chosen image's URI, which the picker needs before
				// compressImage runs.
				Uri imageUri = data.getData();

				avatarPicker.setImageUri(imageUri);
				uploadAvatar();
			} else if (requestCode == ImagePicker.REQUEST_CAMERA) {
				uploadAvatar();
			}
		}
		// 6666 is checked separately from the request code. Each extra is read on its own, so one
		// result may carry any mix of number, year and name. A missing value keeps the one from an
		// earlier edit.
		if (resultCode == 6666 && data != null) {
			classNumber = data.getIntExtra(EXTRA_CLASS_NUMBER, classNumber);
			if (classNumber > 0) {
				classNumberImage.setVisibility(View.GONE);
				classNumberLayout.setOnClickListener(null);
				String classNumber1 = "";
				if (classNumber < 10) {
					classNumber1 = "0" + classNumber + "班";
				} else {
					classNumber1 = classNumber + "班";
				}
				classNumberTv.setText(classNumber1);
				// The model is updated and locked too, so it agrees with the screen and the row
				// stays closed to further edits.
				classModel.setIndex(classNumber);
				classModel.setIndexLocked(true);
			}
			joinYear = data.getIntExtra(EXTRA_JOIN_YEAR, joinYear);
			if (joinYear > 0) {
				classYearImage.setVisibility(View.GONE);
				classYearLayout.setOnClickListener(null);
				classYearTv.setText(joinYear + "级");
				classModel.setYear(joinYear);
				classModel.setYearLocked(true);
			}
			newClassName = data.hasExtra(EXTRA_CLASS_NAME) ? data.getStringExtra(EXTRA_CLASS_NAME) : newClassName;
			if (newClassName != null) {
				classNameTv.setText(newClassName);
				classModel.setName(newClassName);
			}
		}
	}

	private void showLoadingDialog() {
		// Any earlier dialog is dismissed first, so repeated uploads do not stack dialogs on
		// screen.
		DialogUtils.dismissDialog(this.loadingDialog);
		this.loadingDialog = new LoadingDialog(this);
		this.loadingDialog.show();
	}

	void quitClass(int classId) {
		// The callback keeps the id, so a successful quit can remove that class from the session
		// and report it back.
		DataService.User.quitClass(classId, new QuitClassCallback(this,
				classId));
	}
	
}
