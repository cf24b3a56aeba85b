/*
 * Routes taps on the class settings screen by view id. The return button finishes with result code
 * 333, as the back key does. The QR row opens ClassQRCodeActivity with the model, and the head row
 * opens the avatar picker. The name, year and number rows open their editors for a result when
 * permission is 10, and show a toast otherwise. The exit button starts quitting the class.
 */
package com.torreto.lexue.teacher.activity.me;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.util.ToastUtils;

/**
 * 个人中心-班级设置页面
 * 
 */
class MeClassSetClickListener implements View.OnClickListener {
	final MeClassSetActivity activity;

	MeClassSetClickListener(MeClassSetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.buttonNavigationReturn:// 退出
			// Unlike onKeyDown, CHANGE_PICTURE is put whenever any change exists, so it may carry
			// a null URL when only the name, year or number changed.
			if (!TextUtils.isEmpty(activity.newAvatarUrl) || !TextUtils.isEmpty(activity.newClassName) || activity.joinYear >0 || activity.classNumber>0) {
				intent = new Intent();
				intent.putExtra("CHANGE_PICTURE", activity.newAvatarUrl);
				if (!TextUtils.isEmpty(activity.newClassName)) {
					intent.putExtra(MeClassSetActivity.EXTRA_CLASS_NAME, activity.newClassName);
				}
				if (activity.joinYear > 0) {
					intent.putExtra(MeClassSetActivity.EXTRA_JOIN_YEAR, activity.joinYear);
				}
				if (activity.classNumber > 0) {
					intent.putExtra(MeClassSetActivity.EXTRA_CLASS_NUMBER, activity.classNumber);
				}
				activity.setResult(333, intent);
			}
			activity.finish();
			break;
		case R.id.classSetErWeiMaLy:// 显示二维码
			intent = new Intent(activity, ClassQRCodeActivity.class);
			intent.putExtra("EXTRA_MODEL", activity.classModel);
			activity.startActivity(intent);
			break;
		case R.id.classSetHeadLinear: // 设置班级头像
			activity.avatarPicker.show();
			break;
		case R.id.classSettingClassNameLayout: // 设置班级名称
		    if (activity.classModel.getPermission() == 10) {
				intent = new Intent(activity, ClassNameChangeActivity.class);
				intent.putExtra("CLASS_ID",
						activity.classModel.getId());
				intent.putExtra("CLASS_NAME", activity.classModel.getName());
				// All three editors share request code 1000. MeClassSetActivity reads their
				// results by the 6666 result code and the extras present, not by this request
				// code.
				activity.startActivityForResult(intent, 1000);
			} else {
				ToastUtils.showToast("班级信息只能班主任才能修改");
			}
			break;
		case R.id.classSettingClassYearLayout: // 设置班级级别
			if (activity.classModel.getPermission() == 10) {
				// The year and number editors get only the class id; only the name editor also
				// gets the current name.
				intent = new Intent(activity, ClassSettingJoinYearActivity.class);
				intent.putExtra("CLASS_ID",
						activity.classModel.getId());
				activity.startActivityForResult(intent, 1000);
			} else {
				ToastUtils.showToast("班级信息只能班主任才能修改");
			}
			break;
		case R.id.classSettingClassNumberLayout: // 设置班级班号
			if (activity.classModel.getPermission() == 10) {
				intent = new Intent(activity, ClassSettingClassNumberActivity.class);
				intent.putExtra("CLASS_ID",
						activity.classModel.getId());
				activity.startActivityForResult(intent, 1000);
			} else {
				ToastUtils.showToast("班级信息只能班主任才能修改");
			}
			break;
		case R.id.classSetExitBtn: // 退出班级
			// Quitting needs the model's id, so with no model the tap does nothing.
			// QuitClassCallback handles the server's reply.
			if (activity.classModel != null) {
				System.out.println("--------退出班级Id-----------"
						+ activity.classModel.getId());
				activity.quitClass(activity.classModel.getId());
			}
			break;
		default:
			break;
		}
	}
}
