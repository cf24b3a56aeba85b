/*
 * Do-not-disturb settings screen. It restores the on/off state and the start and end times for the
 * current teacher from preferences, and shows the time rows only while the option is on. It also
 * creates one TimePopup with a cancel listener. The time texts and the popup are package-visible,
 * so same-package listeners built with this activity can reach them.
 */
package com.torreto.lexue.teacher.activity.system;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.ui.dialog.TimePopup;
import com.torreto.lexue.teacher.util.AppPreferences;
import com.torreto.lexue.teacher.util.PasswordEncoder;

/**
 * 系统设置-免打扰界面
 */
public class SystemDistrubActivity extends BaseTitledActivity {

	private CheckBox enabledCheck;
	private RelativeLayout startLayout;
	TextView startText;
	private RelativeLayout endLayout;
	TextView endText;
	private LinearLayout dateLayout;

	TimePopup timePicker;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_system_distrub);
		setupEnvironment();
	}

	private void setupEnvironment() {
		enabledCheck = (CheckBox) findViewById(R.id.checkSystemDistrubEnabled);
		startLayout = (RelativeLayout) findViewById(R.id.layoutSystemDistrubStart);
		startText = (TextView) findViewById(R.id.textSystemDistrubStart);
		endLayout = (RelativeLayout) findViewById(R.id.layoutSystemDistrubEnd);
		endText = (TextView) findViewById(R.id.textSystemDistrubEnd);
		dateLayout = (LinearLayout) findViewById(R.id.layoutSystemDistrubDate);

		enabledCheck
				.setOnCheckedChangeListener(new SystemDistrubCheckedListener(
						this));
		// The checked-change listener is attached first, so restoring a stored state that differs
		// from the layout default already triggers it.
		enabledCheck.setChecked(AppPreferences.isNotDisturbEnabled(TeacherSession.getTeacher().getId()));

		startLayout
				.setOnClickListener(new SystemDistrubStartTimeClickListener(this));
		// PasswordEncoder.formatTime turns the stored start time into display text; the end time
		// below is handled the same way.
		startText.setText(PasswordEncoder.formatTime(AppPreferences.getNotDisturbStart(TeacherSession.getTeacher().getId())));
		endLayout
				.setOnClickListener(new SystemDistrubEndTimeClickListener(this));
		endText.setText(PasswordEncoder.formatTime(AppPreferences.getNotDisturbEnd(TeacherSession.getTeacher().getId())));

		// Needed for the case where setChecked above left the state unchanged and so fired no
		// listener.
		updateDateVisibility();

		// Created last; the row click listeners can only fire after onCreate returns, by which
		// time the popup exists.
		timePicker = new TimePopup(this);
		timePicker.setCancelButton(new SystemDistrubCancelListener(this));
	}

	final void updateDateVisibility() {
		dateLayout.setVisibility(enabledCheck.isChecked() ? View.VISIBLE
				: View.GONE);
	}

}
