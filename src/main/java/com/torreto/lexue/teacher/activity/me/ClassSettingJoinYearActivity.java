/*
 * Lets a user pick a class's entry year on a single wheel and save it. onCreate reads the class
 * id, builds the picker and wires the save button to JoinYearConfirmListener. Wheel changes go to
 * JoinYearWheelListener. saveClassYear sends the chosen year to the server, and JoinYearCallback
 * handles the reply. showDialog builds a message dialog whose cancel and OK buttons go to
 * JoinYearDismissListener and JoinYearSubmitListener.
 */
package com.torreto.lexue.teacher.activity.me;

import android.content.Context;
import android.content.Intent;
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
import com.torreto.lexue.teacher.tools.wheelview.WheelChangedListener;
import com.torreto.lexue.teacher.tools.wheelview.WheelView;
import com.torreto.lexue.teacher.tools.wheelview.adapters.WheelNumericAdapter;

import java.util.Calendar;

/**
 * 选择班级级别
 * 
 */
public class ClassSettingJoinYearActivity extends BaseTitledActivity {

	public static final String EXTRA_CLASS_ID = "CLASS_ID";

	private LinearLayout joinYearLayout;
	private LayoutInflater inflater = null;
	/**
	 * One-based position of the first selected wheel entry. createDatePicker selects item
	 * selectedDay - 1, so the default 1 selects item 0, the startYear end of the range.
	 */
	private int selectedDay = 1;
	private View datePickerView = null;
	WheelView dayWheel;
	/**
	 * Lowest year offered on the wheel; the highest is the calendar year read when the picker is
	 * built.
	 */
	int startYear = 2010;
	int classId;
	CustomDialog dialog;
	WheelChangedListener wheelListener = new JoinYearWheelListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_class_setting_join_year);
		Intent intent = getIntent();
		// Defaults to -1 when the caller passes no CLASS_ID extra.
		classId = intent.getIntExtra(EXTRA_CLASS_ID, -1);
		setupEnvironment();
	}

	private void setupEnvironment() {
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		joinYearLayout = (LinearLayout) findViewById(R.id.classJoinYearLayout);
		joinYearLayout.addView(createDatePicker());

		Button button = (Button) findViewById(R.id.buttonClassJoinYearSave);
		button.setOnClickListener(new JoinYearConfirmListener(this));
	}

	private View createDatePicker() {
		// 获取系统当前年份
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		final int day = selectedDay;

		// 生成日期选择器布局
		datePickerView = inflater.inflate(R.layout.wheel_date_picker, null);

		// 只保留N年
		WheelView yearWheel = (WheelView) datePickerView
				.findViewById(R.id.year);
		// The shared date picker layout has year, month, day, min and sec wheels. All but the day
		// wheel are hidden, and the day wheel is reused to show years.
		yearWheel.setVisibility(View.GONE);
		WheelView monthWheel = (WheelView) datePickerView
				.findViewById(R.id.month);
		monthWheel.setVisibility(View.GONE);
		WheelView min = (WheelView) datePickerView.findViewById(R.id.min);
		min.setVisibility(View.GONE);
		WheelView sec = (WheelView) datePickerView.findViewById(R.id.sec);
		sec.setVisibility(View.GONE);

		dayWheel = (WheelView) datePickerView.findViewById(R.id.day);
		// The range runs from startYear up to the current year, so it gains one entry each new
		// year. The wheel is cyclic, so scrolling past the last year wraps round to the first.
		WheelNumericAdapter dayAdapter = new WheelNumericAdapter(this,
				startYear, year);
		dayAdapter.setLabel("年");
		dayWheel.setViewAdapter(dayAdapter);
		dayWheel.setCyclic(true);

		dayWheel.addChangedListener(wheelListener);

		dayWheel.setVisibleItems(7);
		dayWheel.setCurrentItem(day - 1);

		return datePickerView;
	}

	void saveClassYear(int classId, int year) {
		DataService.User.updateClassYear(classId, year,
				new JoinYearCallback(this));
	}

	public void showDialog(String message) {
		dialog = new CustomDialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		TextView titleTv = (TextView) dialog.findViewById(R.id.titileTv);
		Button cancel = (Button) dialog.findViewById(R.id.dialogCancel);
		Button ok = (Button) dialog.findViewById(R.id.dialogOk);
		EditText modifyEdit = (EditText) dialog
				.findViewById(R.id.dialogMessageEdit);
		// The shared dialog layout has an edit field that this message does not use. A null
		// message leaves the layout's default title.
		modifyEdit.setVisibility(View.GONE);
		if (message != null) {
			titleTv.setText(message);
		}
		cancel.setOnClickListener(new JoinYearDismissListener(this));
		ok.setOnClickListener(new JoinYearSubmitListener(this));
	}

}
