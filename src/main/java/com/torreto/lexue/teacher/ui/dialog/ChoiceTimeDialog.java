/*
 * Bottom popup that lets the user pick either a future date on three wheels or a single number on
 * one wheel, chosen by pickerType. The two- and three-argument constructors inflate
 * popup_year_month_day and call initLayout, which adds the matching wheel view and wires the
 * confirm and cancel buttons. Wheel scroll listeners keep the year, month, day and classNumber
 * fields in step with the wheels. The confirm button reads those fields, checks a date against
 * nowTime, and hands the result to whichever listener was set. Showing and hiding slide the
 * content and fade the background, with the animating flag held throughout.
 */
package com.torreto.lexue.teacher.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.tools.wheelview.WheelChangedListener;
import com.torreto.lexue.teacher.tools.wheelview.WheelView;
import com.torreto.lexue.teacher.tools.wheelview.adapters.WheelNumericAdapter;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期/班级选择弹窗
 *
 */
public class ChoiceTimeDialog extends AnimatedPopup {

	private View backgroundView;
	private RelativeLayout mCycleLayout;
	private LinearLayout contentLayout;
	private LayoutInflater inflater = null;
	private View pickerView = null;

	private LinearLayout dateLayout;
	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	/**
	 * Selected date. createDatePicker seeds these fields with today or initialDate, and the date
	 * wheels rewrite them on every finished scroll.
	 */
	int year = 2016;
	private int maxYear = 2016;
	int month = 1;
	int day = 1;
	/**
	 * Lowest year on the year wheel. The year wheel index is year - minYear, so index 0 is the
	 * current year and maxYear (current year + 30) is index 30.
	 */
	int minYear = 2016;
	/**
	 * Tomorrow as a yyyyMMdd number from buildDateValue. It is set only in createDatePicker, so
	 * only type 1 uses it in the confirm check.
	 */
	Long nowTime;

	WheelView classNumberWheel;
	/**
	 * Picked value for types 2 and 3. createNumberPicker resets it to the first value of the
	 * wheel's range, 1 or 2010.
	 */
	int classNumber = 1;

	private Button popAgreeBtn;
	private Button popCancleBtn;

	private String initialDate;
	/**
	 * 1 builds the date wheels. Any other value builds the single number wheel: 2 for class
	 * numbers, 3 for grade years.
	 */
	int pickerType = 0;

	public interface OnDateSelectedListener {
		public void onDatePicked(String date, String value);
	}

	public interface OnClassNumberPickedListener {
		public void onClassNumberPicked(int number);
	}

	OnDateSelectedListener onDatePickedListener;
	OnClassNumberPickedListener onClassNumberPickedListener;

	public void setOnClassNumberPickedListener(OnClassNumberPickedListener listener) {
		onClassNumberPickedListener = listener;
	}

	public void setOnDateSelectedListener(OnDateSelectedListener listener) {
		onDatePickedListener = listener;
	}

	private Activity hostActivity;

	/**
	 * Stores only the host activity. initLayout is not run here, so this constructor sets up no
	 * picker and no button listeners.
	 */
	public ChoiceTimeDialog(Activity context, int childViewId, int width, int height) {
		super(context, childViewId, width, height);
		hostActivity = context;
	}

	/**
	 * 
	 * @param context
	 *            页面的上下文
	 * @param pickerType
	 *            选择类型 1标识为选择日期、2标识为选择班级、3标识为选择年级
	 */
	public ChoiceTimeDialog(Activity context, int pickerType) {
		super(context, R.layout.popup_year_month_day, -1, -1);
		this.hostActivity = context;
		this.pickerType = pickerType;
		initLayout();
	}

	/**
	 * Same as the two-argument form, plus initialDate in yyyy-MM-dd form, which preselects the
	 * date wheels when pickerType is 1.
	 */
	public ChoiceTimeDialog(Activity context, int pickerType, String initialDate) {
		super(context, R.layout.popup_year_month_day, -1, -1);
		this.hostActivity = context;
		this.pickerType = pickerType;
		this.initialDate = initialDate;
		initLayout();
	}

	private void initLayout() {
		backgroundView = getContentView().findViewById(R.id.viewPopupBackground);
		mCycleLayout = (RelativeLayout) getContentView().findViewById(R.id.viewPopupRoot);
		contentLayout = (LinearLayout) getContentView().findViewById(R.id.layoutPopupContent);
		inflater = (LayoutInflater) hostActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		dateLayout = (LinearLayout) getContentView().findViewById(R.id.yearMonthDayLayout);
		// Both kinds of picker go into the same yearMonthDayLayout container.
		if (pickerType == 1) {
			View view = createDatePicker();
			dateLayout.addView(view);
		} else {
			View view = createNumberPicker();
			dateLayout.addView(view);
		}
		popAgreeBtn = (Button) getContentView().findViewById(R.id.popAgreeBtn);
		popCancleBtn = (Button) getContentView().findViewById(R.id.popCancleBtn);
		popAgreeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pickerType == 1) {
					Long time = buildDateValue(year, month, day);
					System.out.println(nowTime + ":mNowTime-------------" + time);
					// Example: if today is 2016-03-07, nowTime is 20160308. Picking 2016-03-07
					// (20160307) shows the toast and keeps the popup open, while 2016-03-08 or
					// later passes, so the earliest accepted date is tomorrow.
					if (nowTime > time) {
						ToastUtils.showToast("您选择的时间小于当前时间！");
					} else {
						// Calendar months are zero-based, hence month - 1. The same date is
						// formatted twice, a display string with 年月日 and a yyyy-MM-dd value, and
						// the two are passed to the listener in that order.
						Calendar cal = Calendar.getInstance();
						cal.set(year, month - 1, day);
						SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
						String defaultValue = dateFormat.format(cal.getTime());
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
						String date = sdf.format(cal.getTime());
						if (onDatePickedListener != null)
							onDatePickedListener.onDatePicked(date, defaultValue);
						dismiss();
					}
				} else {
					// classNumber holds the last value set by the wheel listener, or the reset
					// start value if the wheel was never scrolled.
					if (onClassNumberPickedListener != null)
						onClassNumberPickedListener.onClassNumberPicked(classNumber);
					System.out.println("---mSetInit----------:" + classNumber);
					dismiss();
				}
			}
		});
		popCancleBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();

			}
		});
	}

	/**
	 * 班级/年级选择视图
	 *
	 * @return
	 */
	private View createNumberPicker() {
		// Captured before classNumber is reset below. With the default of 1, the wheel starts at
		// index 0, which is the first value of either range.
		int currentItem = classNumber;
		int publishMaxI = 0;
		int publishMinI = 0;
		String NUMBER_TYPE = "";
		if (pickerType == 2) {
			publishMaxI = 20;
			publishMinI = 1;
			classNumber = 1;
			NUMBER_TYPE = "班";
		} else if (pickerType == 3) {
			// The grade range runs from 2010 to the current year; for example, 2010 to 2016 gives
			// seven items. Any other pickerType leaves a 0 to 0 range with no label.
			publishMaxI = Calendar.getInstance().get(Calendar.YEAR);
			publishMinI = 2010;
			classNumber = 2010;
			NUMBER_TYPE = "级";
		}
		pickerView = inflater.inflate(R.layout.wheel_date_picker, null);
		// The shared wheel_date_picker layout is reused here: every wheel except the day wheel is
		// hidden, and the day wheel shows the numbers.
		WheelView hours = (WheelView) pickerView.findViewById(R.id.year);
		hours.setVisibility(View.GONE);
		WheelView mins = (WheelView) pickerView.findViewById(R.id.month);
		mins.setVisibility(View.GONE);
		WheelView min = (WheelView) pickerView.findViewById(R.id.min);
		min.setVisibility(View.GONE);
		WheelView sec = (WheelView) pickerView.findViewById(R.id.sec);
		sec.setVisibility(View.GONE);
		classNumberWheel = (WheelView) pickerView.findViewById(R.id.day);
		WheelNumericAdapter adapter = new WheelNumericAdapter(hostActivity, publishMinI, publishMaxI, "%02d");
		adapter.setLabel(NUMBER_TYPE);
		classNumberWheel.setViewAdapter(adapter);
		classNumberWheel.setCyclic(true);
		classNumberWheel.addChangedListener(classNumberWheelListener);
		classNumberWheel.setVisibleItems(7);
		classNumberWheel.setCurrentItem(currentItem - 1);
		return pickerView;
	}

	/**
	 * Turns the wheel index back into a value by adding the range start: class index 4 becomes 5,
	 * and grade index 4 becomes 2014. Only finished scrolls update classNumber.
	 */
	WheelChangedListener classNumberWheelListener = new WheelChangedListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			if (pickerType == 2) {
				classNumber = classNumberWheel.getCurrentItem() + 1;
				System.out.println("---mClassNumberInit----------:" + classNumber);
			} else if (pickerType == 3) {
				classNumber = classNumberWheel.getCurrentItem() + 2010;
				System.out.println("---mClassNumberInit----------:" + classNumber);
			}
		}
	};

	/**
	 * Packs a date into a yyyyMMdd long by zero-padding month and day, e.g. (2016, 3, 7) becomes
	 * "20160307" and then 20160307. For four-digit years, numeric order matches date order. Day is
	 * not range-checked.
	 */
	final long buildDateValue(int year, int month, int day) {
		String monthStr = "" + month;
		String dayStr = "" + day;
		if (month < 10) {
			monthStr = "0" + month;
		}
		if (day < 10) {
			dayStr = "0" + day;
		}
		return Long.parseLong(year + monthStr + dayStr);
	}

	/**
	 * 创建日期选择视图
	 */
	private View createDatePicker() {
		// The publish locals hold today's year, one-based month and day of month.
		Calendar cal = Calendar.getInstance();
		int publishMaxI = cal.get(Calendar.YEAR);
		int publishMinI = cal.get(Calendar.MONTH) + 1;
		int publishMin = cal.get(Calendar.DAY_OF_MONTH);
		String defaultLastYear = publishMaxI + "" + publishMinI + publishMin;
		// Adding one to the day makes the threshold tomorrow. On 2016-01-31 this gives 20160132,
		// which still sorts above 20160131 and below 20160201.
		nowTime = buildDateValue(publishMaxI, publishMinI, publishMin + 1);

		minYear = publishMaxI;
		maxYear = publishMaxI + 30;
		year = publishMaxI;
		month = publishMinI;
		day = publishMin;

		// A non-empty initialDate overrides today's values. If it fails to parse, the calendar
		// keeps the current time, so today is preselected anyway.
		if (!TextUtils.isEmpty(initialDate)) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Calendar calendar = Calendar.getInstance();
			try {
				calendar.setTime(format.parse(initialDate));
			} catch (ParseException e) {
				e.printStackTrace();
			}

			year = calendar.get(Calendar.YEAR);
			month = calendar.get(Calendar.MONTH) + 1;
			day = calendar.get(Calendar.DAY_OF_MONTH);
			System.out.println(year + "-" + month + "-" + day);
		}

		pickerView = inflater.inflate(R.layout.wheel_date_picker, null);
		yearWheel = (WheelView) pickerView.findViewById(R.id.year);
		WheelNumericAdapter numericAdapter1 = new WheelNumericAdapter(hostActivity, minYear, maxYear);
		numericAdapter1.setLabel("年");
		yearWheel.setViewAdapter(numericAdapter1);
		yearWheel.setCyclic(true);
		yearWheel.addChangedListener(dateWheelListener);

		monthWheel = (WheelView) pickerView.findViewById(R.id.month);
		WheelNumericAdapter numericAdapter2 = new WheelNumericAdapter(hostActivity, 1, 12, "%02d");
		numericAdapter2.setLabel("月");
		monthWheel.setViewAdapter(numericAdapter2);
		monthWheel.setCyclic(true);
		monthWheel.addChangedListener(dateWheelListener);

		dayWheel = (WheelView) pickerView.findViewById(R.id.day);
		// This must run before setCurrentItem on the day wheel, because it installs the day
		// adapter sized to the length of that month.
		updateDayWheel(year, month);
		dayWheel.setCyclic(true);

		dayWheel.addChangedListener(dateWheelListener);

		yearWheel.setVisibleItems(7);
		monthWheel.setVisibleItems(7);
		dayWheel.setVisibleItems(7);

		// Wheel indices are offsets from the start of each range: year - minYear, month - 1 and
		// day - 1.
		yearWheel.setCurrentItem(year - minYear);
		monthWheel.setCurrentItem(month - 1);
		dayWheel.setCurrentItem(day - 1);
		return pickerView;
	}

	WheelChangedListener dateWheelListener = new WheelChangedListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// All three fields are re-read together, then the day adapter is rebuilt for the new
			// month. getDaysInMonth may rewrite day, but the day wheel's current item is not moved
			// here.
			year = yearWheel.getCurrentItem() + minYear;
			month = monthWheel.getCurrentItem() + 1;
			day = dayWheel.getCurrentItem() + 1;
			updateDayWheel(year, month);
			System.out.println(year + "---------------" + month + "-------------" + day);
		}
	};

	// Get the number of days in particular month
	private int getDaysInMonth(int year, int month) {
		// Returns the month length and, as a side effect, moves the day field when it is past that
		// length. Any year divisible by 4 gets a 29-day February.
		boolean flag = false;
		switch (year % 4) {
		case 0:
			flag = true;
			break;
		default:
			flag = false;
			break;
		}

		int days;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			days = 31;
			break;
		case 2:
			if (flag) {
				days = 29;
			} else {
				days = 28;
			}
			// 所选日超出二月天数时，按超出的天数重置
			if (day == 31) {
				// Examples: day 31 becomes 2 in a 29-day February and 3 in a 28-day one, day 30
				// becomes 1 or 2, and day 29 in a 28-day February becomes 1.
				if (days == 29) {
					day = 2;
				} else {
					day = 3;
				}
			} else if (day == 30) {
				if (days == 29) {
					day = 1;
				} else {
					day = 2;
				}
			} else if (day == 29 && days == 28) {
				day = 1;
			}
			break;
		// Reached for April, June, September, November and any month value outside 1 to 12. Day 31
		// becomes 1, and the length is 30.
		default:
			if (day == 31) {
				day = 1;
			}
			days = 30;
			break;
		}
		return days;
	}

	// Update days in the day wheel
	final void updateDayWheel(int year, int month) {
		// A new adapter running from 1 to the month length is installed on each call, so the day
		// wheel's item count follows the chosen month.
		WheelNumericAdapter numericAdapter3 = new WheelNumericAdapter(hostActivity, 1, getDaysInMonth(year, month), "%02d");
		numericAdapter3.setLabel("日");
		dayWheel.setViewAdapter(numericAdapter3);
	}

	@Override
	protected void animateIn(View parent) {
		// The animating flag is set before showing and cleared only when the slide-in finishes.
		setAnimating(true);
		showAtLocation(parent, Gravity.BOTTOM, 0, 0);
		ViewUtils.fadeIn(backgroundView);
		ViewUtils.slideContent(contentLayout, true, new ViewUtils.AnimationListener() {
			@Override
			public void onAnimationEnd() {
				setAnimating(false);
			}
		});
	}

	@Override
	public void dismissImmediately() {
		// The popup stays on screen until the slide-out ends. The base dismissImmediately then
		// runs from the animation callback, reached through ChoiceTimeDialog.super because the
		// call sits inside an anonymous class.
		setAnimating(true);
		ViewUtils.fadeOut(backgroundView);
		ViewUtils.slideContent(contentLayout, false, new ViewUtils.AnimationListener() {
			@Override
			public void onAnimationEnd() {
				setAnimating(false);
				ChoiceTimeDialog.super.dismissImmediately();
			}
		});
	}

}
