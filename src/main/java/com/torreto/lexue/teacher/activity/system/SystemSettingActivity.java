/*
 * Settings hub. Most rows just get a same-package click listener, the phone row shows the bound
 * number masked, and checkUpdate runs AppUpdater with a result listener. A single logout
 * confirmation dialog is built in initViews with confirm, cancel and dismiss listeners, and logout
 * sends the request with a callback that carries a WaitCooperator.
 */
package com.torreto.lexue.teacher.activity.system;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.api.WaitCooperator;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.archon.AppUpdater;
import com.torreto.lexue.teacher.ui.dialog.MessageDialog;

/**
 * 系统设置
 */
public class SystemSettingActivity extends BaseTitledActivity {

	private static final String logoutMsg;
	/**
	 * Package-visible, like updateText, so same-package classes built with this activity can use
	 * it.
	 */
	static final String updateNoneText;
	static {
		logoutMsg = LeXue.getAppContext().getString(
				R.string.popup_message_body_logout);
		updateNoneText = LeXue.getAppContext().getString(
				R.string.system_setting_item_update_none);
	}

	private RelativeLayout disturbLayout;
	private RelativeLayout circleTopLayout;
	private RelativeLayout passwordLayout;
	private TextView phoneText;
	private RelativeLayout phoneLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout updateLayout;
	TextView updateText;
	private RelativeLayout aboutLayout;
	private Button logoutButton;
	MessageDialog popupDialog;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_system_setting);
		initViews();
	}

	private void initViews() {
		disturbLayout = (RelativeLayout) findViewById(R.id.layoutSystemSettingDisturb);
		circleTopLayout = (RelativeLayout) findViewById(R.id.layoutSystemSettingCircleTop);
		passwordLayout = (RelativeLayout) findViewById(R.id.layoutSystemSettingPassword);
		phoneText = (TextView) findViewById(R.id.textSystemSettingPhone);
		phoneLayout = (RelativeLayout) findViewById(R.id.layoutSystemSettingPhone);
		feedbackLayout = (RelativeLayout) findViewById(R.id.layoutSystemSettingFeedback);
		updateLayout = (RelativeLayout) findViewById(R.id.layoutSystemSettingUpdate);
		updateText = (TextView) findViewById(R.id.textSystemSettingUpdate);
		aboutLayout = (RelativeLayout) findViewById(R.id.layoutSystemSettingAbout);
		logoutButton = (Button) findViewById(R.id.buttonSystemSettingLogout);

		disturbLayout
				.setOnClickListener(new SystemSettingOpenDistrubListener(this));
		circleTopLayout
				.setOnClickListener(new SystemSettingOpenCircleListener(this));
		passwordLayout
				.setOnClickListener(new SystemSettingOpenPasswordListener(this));
		// Masking runs only for an 11-character phone; otherwise the text keeps its layout
		// default. For 13812345678 the regex keeps the first and last three digits, giving
		// 138******678. A value containing non-digits does not match and is shown unchanged.
		if (TeacherSession.getTeacher().getPhone() != null && TeacherSession.getTeacher().getPhone().length() == 11) {
			phoneText
					.setText(TeacherSession.getTeacher().getPhone()
							.replaceAll("(\\d{3})(\\d+)(\\d{3})$", "$1******$3"));
		}
		phoneLayout
				.setOnClickListener(new SystemSettingOpenPhoneListener(this));
		feedbackLayout
				.setOnClickListener(new SystemSettingOpenFeedbackListener(this));
		updateLayout.setOnClickListener(new SystemSettingActionListener(this));
		aboutLayout
				.setOnClickListener(new SystemSettingOpenAboutListener(this));
		logoutButton
				.setOnClickListener(new SystemSettingPopupOpenListener(this));

		// Built once per activity instance and held in the package-visible popupDialog field,
		// rather than recreated on each logout tap.
		popupDialog = new MessageDialog(this, logoutMsg);
		popupDialog.setConfirmListener(new SystemSettingPopupShowListener(this));
		popupDialog.setCancelListener(new SystemSettingPopupCloseListener(this));
		popupDialog.setOnDismissListener(new SystemSettingPopupDismissListener(this));
	}

	final void checkUpdate() {
		// SystemSettingResultListener receives the update-check result.
		AppUpdater.checkUpdate(this,
				new SystemSettingResultListener(this));
	}

	final void logout() {
		// A new WaitCooperator bound to this activity is created for each call and handed to the
		// callback together with the activity.
		DataService.User.logout(new SystemSettingLogoutCallback(this,
				new WaitCooperator(this)));
	}

}
