/*
 * Settings screen for the per-teacher circle-top option. It shows a checkbox restored from
 * preferences keyed by the current teacher's id, and an image that is visible only while the box
 * is checked.
 */
package com.torreto.lexue.teacher.activity.system;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.AppPreferences;

/**
 * 系统设置-班群置顶界面
 */
public class SystemCircleActivity extends BaseTitledActivity {

	private CheckBox enabledCheck;
	private ImageView topImage;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_system_circle);
		setupEnvironment();
	}

	private void setupEnvironment() {
		enabledCheck = (CheckBox) findViewById(R.id.checkSystemCircleEnabled);
		topImage = (ImageView) findViewById(R.id.imageSystemCircleTop);

		// The listener is attached before the stored state is restored, so a stored value that
		// differs from the layout default already triggers it.
		enabledCheck
				.setOnCheckedChangeListener(new SystemCircleCheckedListener(this));
		enabledCheck.setChecked(AppPreferences
				.isCircleTopEnabled(TeacherSession.getTeacher().getId()));
		// Called explicitly because setChecked fires no listener when the state does not change.
		updateTopVisibility();
	}

	final void updateTopVisibility() {
		topImage.setVisibility(enabledCheck.isChecked() ? View.VISIBLE
				: View.GONE);
	}

}
