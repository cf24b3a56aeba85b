/*
 * Builds a year, month and day wheel picker inside the birthday screen and sends the chosen date
 * through DataService.User.updateBirthDate. onCreate sets the layout. createDatePicker then gives
 * the year wheel 1950 to the current year and the month wheel 1 to 12, attaches one shared change
 * listener to all three wheels, and starts them at 1990-01-01. updateDayWheel rebuilds the day
 * wheel from daysInMonth, which also may rewrite the shared selectedDay field. The save button and
 * the dialog's two buttons pass control to listener objects that are each given this activity.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.tools.CustomDialog;
import com.torreto.lexue.teacher.tools.wheelview.WheelView;
import com.torreto.lexue.teacher.tools.wheelview.WheelChangedListener;
import com.torreto.lexue.teacher.tools.wheelview.adapters.WheelNumericAdapter;

import java.util.Calendar;

public class UserBirthdayActivity extends BaseTitledActivity {
	private LayoutInflater inflater = null;
	private LinearLayout birthdayLayout;
	private Button saveButton;
	/**
	 * Starting year; its wheel index is initYear - 1950, so 1990 sits at index 40.
	 */
	private int initYear = 1990;
	/**
	 * Zero-based month; createDatePicker adds one, so 0 means January.
	 */
	private int initMonthIndex = 0;
	/**
	 * One-based day; the wheel is given initDayIndex - 1, so 1 selects the first item.
	 */
	private int initDayIndex = 1;

	private View dateView = null;
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;

	/**
	 * Package-private, so other classes in this package can reach the current choice; daysInMonth
	 * may rewrite selectedDay.
	 */
	int selectedYear = 1990;
	int selectedMonth = 1;
	int selectedDay = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_user_birthday);
		initViews();
	}

	private void initViews() {
		// Must be set before createDatePicker runs, because the picker layout is inflated through
		// it.
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		birthdayLayout = (LinearLayout) findViewById(R.id.birthdayLayout);
		View birthdayPicker = createDatePicker();
		birthdayLayout.addView(birthdayPicker);

		saveButton = (Button) findViewById(R.id.buttonBirthdaySave);
		saveButton.setOnClickListener(new BirthdayConfirmClickListener(this));
	}

	void updateBirthDate(final String birthDate) {
		DataService.User.updateBirthDate(birthDate, new BirthdayUpdateCallback(this));
	}

	private View createDatePicker() {

		final Calendar calendar = Calendar.getInstance();

		// Upper end of the year wheel, so the newest selectable year is the device's current year.
		int curYear = calendar.get(Calendar.YEAR);

		int year = initYear;
		int month = initMonthIndex + 1;
		int day = initDayIndex;

		dateView = inflater.inflate(R.layout.wheel_date_picker, null);

		yearWheel = (WheelView) dateView.findViewById(R.id.year);
		// Items run from 1950 to curYear, so a year's item index is year - 1950.
		final WheelNumericAdapter yearWheelAdapter = new WheelNumericAdapter(this, 1950, curYear);
		yearWheelAdapter.setLabel("年");
		yearWheel.setViewAdapter(yearWheelAdapter);
		// Cyclic wheels wrap from the last item back to the first when scrolled past the end.
		yearWheel.setCyclic(true);
		yearWheel.addChangedListener(wheelListener);

		monthWheel = (WheelView) dateView.findViewById(R.id.month);
		final WheelNumericAdapter monthWheelAdapter = new WheelNumericAdapter(this, 1, 12, "%02d");
		monthWheelAdapter.setLabel("月");
		monthWheel.setViewAdapter(monthWheelAdapter);
		monthWheel.setCyclic(true);
		monthWheel.addChangedListener(wheelListener);

		dayWheel = (WheelView) dateView.findViewById(R.id.day);
		// dayWheel must be assigned first because updateDayWheel sets its adapter; with month 1
		// the wheel gets 31 days.
		updateDayWheel(year, month);
		dayWheel.setCyclic(true);
		dayWheel.addChangedListener(wheelListener);

		yearWheel.setVisibleItems(7);
		monthWheel.setVisibleItems(7);
		dayWheel.setVisibleItems(7);

		// Indices are positions inside each adapter's range: year 1990 gives 40, month 1 gives 0
		// and day 1 gives 0.
		yearWheel.setCurrentItem(year - 1950);
		monthWheel.setCurrentItem(month - 1);
		dayWheel.setCurrentItem(day - 1);

		return dateView;
	}

	/**
	 * Returns the number of days of the month and moves an out-of-range selected day forward.
	 */
	private int daysInMonth(int year, int month) {
		int day = 30;
		boolean isLeapYear = false;
		// Any year divisible by four counts as leap here, so 1992 gives February 29 days and 1991
		// gives 28.
		switch (year % 4) {
			case 0:
				isLeapYear = true;
				break;
			default:
				isLeapYear = false;
				break;
		}
		switch (month) {
			case 1:
			case 3:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
				day = 31;
				break;
			case 2:
				day = isLeapYear ? 29 : 28;
				// A selected day that February lacks is carried past the month end. In a 28-day
				// February, 31 becomes 3, 30 becomes 2 and 29 becomes 1. In a 29-day February, 31
				// becomes 2 and 30 becomes 1.
				if (selectedDay == 31) {
					if (day == 29) {
						selectedDay = 2;
					} else if (day == 28) {
						selectedDay = 3;
					}
				} else if (selectedDay == 30) {
					if (day == 29) {
						selectedDay = 1;
					} else if (day == 28) {
						selectedDay = 2;
					}
				} else if (selectedDay == 29) {
					if (day == 28) {
						selectedDay = 1;
					}
				}
				break;
			// The remaining months (4, 6, 9, 11) have 30 days, and a selected 31 wraps to 1.
			default:
				if (selectedDay == 31) {
					selectedDay = 1;
				}
				day = 30;
				break;
		}
		return day;
	}

	final void updateDayWheel(int year, int month) {
		// A new adapter is built on each call. daysInMonth runs before the wheel gets its new
		// range, so selectedDay may already have changed by then.
		final WheelNumericAdapter dayWheelAdapter = new WheelNumericAdapter(this, 1, daysInMonth(year, month), "%02d");
		dayWheelAdapter.setLabel("日");
		dayWheel.setViewAdapter(dayWheelAdapter);
	};

	/**
	 * Field initializers run when the activity object is constructed, before onCreate, so this
	 * listener exists when createDatePicker attaches it to the wheels.
	 */
	WheelChangedListener wheelListener = new BirthdayWheelListener(this);

	CustomDialog dialog;
	public void showConfirmDialog(final String msg) {
		// Each call creates a new dialog and replaces the one held in dialog.
		dialog = new CustomDialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog);
		// Only the two buttons close it; a tap outside does not.
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		TextView tiTextView = (TextView) dialog.findViewById(R.id.titileTv);
		Button cancelButton = (Button) dialog.findViewById(R.id.dialogCancel);
		Button okButton = (Button) dialog.findViewById(R.id.dialogOk);
		EditText diaEditText = (EditText) dialog.findViewById(R.id.dialogMessageEdit);
		// The shared dialog layout has a text field this confirmation does not use, so it is
		// hidden.
		diaEditText.setVisibility(View.GONE);
		// With a null msg the title keeps the text the layout gives it.
		if (msg != null) {
			tiTextView.setText(msg);
		}
		
		cancelButton.setOnClickListener(new BirthdayDismissClickListener(this));
		okButton.setOnClickListener(new BirthdaySaveClickListener(this));
	}
	String birthDate;

}
