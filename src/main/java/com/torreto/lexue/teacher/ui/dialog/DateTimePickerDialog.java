/*
 * Bottom popup combining a DatePicker and a 24-hour TimePicker over a tappable background.
 * Construction finds the views, installs the background tap handler and fills both pickers with
 * the current time. Callers then set the buttons and, optionally, a starting Calendar, and read
 * the choice back through getDateTime or getDateTimeString. confirm and cancel record a result
 * code before dismissing, so getResult can tell the two apart afterwards. Showing slides the
 * content up over a fading background, and hiding defers the real dismissal to
 * DateTimeDismissListener.
 */
package com.torreto.lexue.teacher.ui.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.util.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DateTimePickerDialog extends AnimatedPopup {
	/**
	 * Width and margin applied to each inner NumberPicker, read from application resources when
	 * the class is loaded.
	 */
	public static final int DATE_TIME_PICKER_WIDTH = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.popup_date_time_picker_width);
	public static final int DATE_TIME_PICKER_MARGIN = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.popup_date_time_picker_margin);
	public static final int RESULT_CONFIRM = 0;
	public static final int RESULT_CANCEL = 1;
	private View backgroundView;
	private LinearLayout contentLayout;
	private DatePicker datePicker;
	private TimePicker timePicker;
	private Button confirmButton;
	private Button cancelButton;
	private View dividerView;
	/**
	 * Holds RESULT_CONFIRM or RESULT_CANCEL once confirm or cancel has run. Until then it is 0,
	 * the same value as RESULT_CONFIRM.
	 */
	private int result;
	boolean dismissOnBackground = true;
	/**
	 * Checked only by setCancelButton. When true, the cancel listener replaces
	 * DateTimeBackgroundListener on the background, so this must be set before setCancelButton to
	 * take effect.
	 */
	private boolean backgroundClickEnabled = true;

	public DateTimePickerDialog(Activity activity) {
		super(activity, R.layout.popup_date_time, -1, -1);
		initViews();
	}

	private void initViews() {
		backgroundView = getContentView().findViewById(R.id.viewPopupDateTimeBackground);
		contentLayout = (LinearLayout) getContentView().findViewById(R.id.layoutPopupDateTimeContent);
		datePicker = (DatePicker) getContentView().findViewById(R.id.datePopupDateTimePicker);
		timePicker = (TimePicker) getContentView().findViewById(R.id.timePopupDateTimePicker);
		confirmButton = (Button) getContentView().findViewById(R.id.buttonPopupDateTimeConfirm);
		cancelButton = (Button) getContentView().findViewById(R.id.buttonPopupDateTimeCancel);
		dividerView = getContentView().findViewById(R.id.viewPopupDateTimeDivider);
		backgroundView.setOnClickListener(new DateTimeBackgroundListener(this));
		setupPickers();
	}

	private void setupPickers() {
		timePicker.setIs24HourView(Boolean.valueOf(true));
		// 393216 is ViewGroup.FOCUS_BLOCK_DESCENDANTS, so the pickers' inner fields cannot take
		// focus.
		datePicker.setDescendantFocusability(393216);
		timePicker.setDescendantFocusability(393216);
		fillPickers(Calendar.getInstance());
		// The NumberPicker resizing runs only on API 11 and later.
		if (Build.VERSION.SDK_INT >= 11) {
			applyPickerLayout(datePicker);
			applyPickerLayout(timePicker);
		}
	}

	private void fillPickers(Calendar calendar) {
		// Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, and 11 and 12 are
		// HOUR_OF_DAY and MINUTE. MONTH is zero-based in both Calendar and DatePicker, so it
		// passes through unchanged.
		datePicker.init(calendar.get(1), calendar.get(2), calendar.get(5), null);
		timePicker.setCurrentHour(Integer.valueOf(calendar.get(11)));
		timePicker.setCurrentMinute(Integer.valueOf(calendar.get(12)));
	}

	public void setConfirmButton(String title, View.OnClickListener listener) {
		// Has an effect only when canShow() returns true.
		if (canShow()) {
			confirmButton.setText(title);
			confirmButton.setOnClickListener(listener);
		}
	}

	public void setConfirmListener(View.OnClickListener listener) {
		setConfirmButton(getActivity().getString(R.string.popup_message_button_confirm), listener);
	}

	public void setCancelButton(String title, View.OnClickListener listener) {
		if (canShow()) {
			// The cancel button and its divider appear only once a cancel handler has been set.
			dividerView.setVisibility(View.VISIBLE);
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setText(title);
			cancelButton.setOnClickListener(listener);
			if (backgroundClickEnabled) {
				backgroundView.setOnClickListener(listener);
			}
		}
	}

	public void setCancelListener(View.OnClickListener listener) {
		setCancelButton(getActivity().getString(R.string.popup_message_button_cancel), listener);
	}

	public void setDismissOnBackground(boolean dismissOnBackground) {
		this.dismissOnBackground = dismissOnBackground;
	}

	public void setBackgroundClickEnabled(boolean backgroundClickEnabled) {
		this.backgroundClickEnabled = backgroundClickEnabled;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setDateTime(Calendar calendar) {
		fillPickers(calendar);
	}

	/**
	 * Starts from the current instant, so seconds and milliseconds come from the present time, not
	 * from the pickers.
	 */
	public Calendar getDateTime() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(1, datePicker.getYear());
		calendar.set(2, datePicker.getMonth());
		calendar.set(5, datePicker.getDayOfMonth());
		calendar.set(11, timePicker.getCurrentHour().intValue());
		calendar.set(12, timePicker.getCurrentMinute().intValue());
		return calendar;
	}

	public String getDateTimeString() {
		// Seconds are written as a literal 00, e.g. 2016-03-07 14:05:00.
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:00", Locale.getDefault()).format(getDateTime().getTime());
	}

	public void confirm() {
		setResult(0);
		dismiss();
	}

	public void cancel() {
		setResult(1);
		dismiss();
	}

	public int getResult() {
		return result;
	}

	@Override
	public void animateIn(View parent) {
		setAnimating(true);
		applyNavBarMargin(contentLayout);
		// 80 is Gravity.BOTTOM.
		showAtLocation(parent, 80, 0, 0);
		ViewUtils.fadeIn(backgroundView);
		ViewUtils.slideContent(contentLayout, true, new DateTimeShowListener(this));
	}

	private void applyPickerLayout(FrameLayout layout) {
		for (NumberPicker picker : findNumberPickers(layout)) {
			setPickerParams(picker);
		}
	}

	/**
	 * Depth-first search that descends only into LinearLayout children. The first nested layout
	 * that yields any picker returns its list at once, dropping pickers already collected at the
	 * current level.
	 */
	private List<NumberPicker> findNumberPickers(ViewGroup viewGroup) {
		List<NumberPicker> pickers = new ArrayList<>();
		if (viewGroup != null) {
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				View child = viewGroup.getChildAt(i);
				if (child instanceof NumberPicker) {
					pickers.add((NumberPicker) child);
				} else if (child instanceof LinearLayout) {
					List<NumberPicker> result = findNumberPickers((ViewGroup) child);
					if (result.size() > 0) {
						return result;
					}
				}
			}
		}
		return pickers;
	}

	@TargetApi(11)
	private void setPickerParams(NumberPicker picker) {
		// Fixed width, a height of -2 (WRAP_CONTENT), and equal left and right margins.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DATE_TIME_PICKER_WIDTH, -2);
		params.setMargins(DATE_TIME_PICKER_MARGIN, 0, DATE_TIME_PICKER_MARGIN, 0);
		picker.setLayoutParams(params);
	}

	@Override
	public void dismissImmediately() {
		// The background fade and the content slide run together. DateTimeDismissListener clears
		// the flag and completes the dismissal through dismissWithoutAnimation.
		setAnimating(true);
		ViewUtils.fadeOut(backgroundView);
		ViewUtils.slideContent(contentLayout, false, new DateTimeDismissListener(this));
	}

	// Dismisses through the base popup once the slide-out has finished
	void dismissWithoutAnimation() {
		super.dismissImmediately();
	}
}
