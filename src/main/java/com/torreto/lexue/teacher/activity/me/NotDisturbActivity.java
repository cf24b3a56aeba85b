/*
 * Sets up the do-not-disturb screen. The toggle and the start and end time rows all send taps to
 * one NotDisturbClickListener, and the current hour and minute are captured once at setup. The
 * views are public fields so that the listener, which holds the activity, can change them.
 */
package com.torreto.lexue.teacher.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;

import java.util.Calendar;

/**
 * 消息免打扰
 * 
 */
public class NotDisturbActivity extends BaseTitledActivity {

	int hour, minute;
	public ToggleButton notDisturbToggle;
	public LinearLayout endTimeLayout, startTimeLayout;
	public TextView startTimeTv, endTimeTv;
	/**
	 * Built at construction time with this, before any view exists. It needs the views only once a
	 * tap arrives, which comes after onCreate.
	 */
	View.OnClickListener clickListener = new NotDisturbClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_not_disturb);
		setupEnvironment();
	}

	private void setupEnvironment() {
		notDisturbToggle = (ToggleButton) findViewById(R.id.notDisturbToggleBtn);
		notDisturbToggle.setOnClickListener(clickListener);
		endTimeLayout = (LinearLayout) findViewById(R.id.notDisturbEndTime);
		startTimeLayout = (LinearLayout) findViewById(R.id.notDisturbStartTime);

		endTimeLayout.setOnClickListener(clickListener);
		startTimeLayout.setOnClickListener(clickListener);

		Calendar calendar = Calendar.getInstance();
		// HOUR_OF_DAY gives 0 to 23, so 9 pm is 21. Both values are taken once and not refreshed
		// while the screen stays open.
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		startTimeTv = (TextView) findViewById(R.id.notDisturbStartTimeTv);
		endTimeTv = (TextView) findViewById(R.id.notDisturbEndTimeTv);
	}

}
