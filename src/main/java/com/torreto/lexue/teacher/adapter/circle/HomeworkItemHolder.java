/*
 * Fills one homework list row: a day and month parsed from a date string, an icon, a title, a
 * formatted info line, an optional type badge and a dot marker. The constructor inflates the row
 * and binds all eight views, and run() nulls them, after which any setter throws. The info line is
 * shared, so whichever of setUnpublishedCounts or setUnfinishedCounts runs last decides its text.
 */
package com.torreto.lexue.teacher.adapter.circle;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.adapter.base.Action;
import com.torreto.lexue.teacher.adapter.base.InflatedRelativeLayout;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.util.PasswordEncoder;

import java.util.Calendar;
import java.util.Locale;

public class HomeworkItemHolder extends InflatedRelativeLayout implements Action {

	/**
	 * Public drawable ids that can be passed to setIcon and setTypeBackground.
	 */
	public static final int homeworkIcon = R.drawable.homework_math_icon;

	public static final int limitBackground = R.drawable.homework_type_limit_background;

	public static final int regularBackground = R.drawable.homework_type_regular_background;

	/**
	 * These strings are read once, when the class first loads, so LeXue's app context must already
	 * exist by then, and they keep the language in force at that moment.
	 */
	private static final String unfinishText = LeXue.getAppContext().getString(R.string.homework_list_item_unfinish);

	private static final String unpublishText = LeXue.getAppContext().getString(R.string.homework_list_item_unpublish);

	public static final String regularTypeText = LeXue.getAppContext().getString(R.string.homework_list_item_type_regular);

	public static final String limitTypeText = LeXue.getAppContext().getString(R.string.homework_list_item_type_limit);

	/**
	 * When parseCalendar returns null, both views keep their previous text. Calendar.MONTH counts
	 * from 0, so a date on 5 March sets the day view to "5" and passes 2 to getMonthText.
	 */
	public void setDate(String timeText) {
		Calendar calendar = PasswordEncoder.parseCalendar(timeText);
		if (calendar != null) {
			dayView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
			monthView.setText(PasswordEncoder.getMonthText(calendar.get(Calendar.MONTH)));
		}
	}

	/**
	 * Loads a drawable resource id through Glide, with the no drawable as placeholder; the request
	 * is skipped once the context is no longer alive.
	 */
	public void setIcon(int icon) {
		if (BaseActivity.isContextAlive(getContext()))
			Glide.with(getContext()).load(Integer.valueOf(icon)).fitCenter().crossFade().placeholder(R.drawable.no).into(iconView);
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void setOnContentClickListener(View.OnClickListener listener) {
		contentLayout.setOnClickListener(listener);
	}

	/**
	 * The two ints fill the unpublish string's placeholders in order, with digits formatted for
	 * the default locale.
	 */
	public void setUnpublishedCounts(int unpublishedCount, int unuploadCount) {
		// HomeworkListAdapter passes the question count and the level.
		infoView.setText(String.format(Locale.getDefault(), unpublishText, unpublishedCount, unuploadCount));
	}

	/**
	 * The unfinish string must take four integer arguments in this order.
	 */
	public void setUnfinishedCounts(int unfinishedCount, int unsubmitCount, int uncorrectCount, int correctedCount) {
		// HomeworkListAdapter passes the question count, the level, the unfinished and the total
		// students.
		infoView.setText(String.format(Locale.getDefault(), unfinishText, unfinishedCount, unsubmitCount, uncorrectCount, correctedCount));
	}

	/**
	 * Null hides the badge with GONE; any non-null text, even an empty one, makes it visible.
	 */
	public void setType(String type) {
		typeView.setVisibility(type == null ? View.GONE : View.VISIBLE);
		typeView.setText(type);
	}

	public void setTypeBackground(int bg) {
		typeView.setBackgroundResource(bg);
	}

	private TextView dayView;

	private TextView monthView;

	private RelativeLayout contentLayout;

	private ImageView iconView;

	private ImageView dotView;

	private TextView titleView;

	private TextView infoView;

	private TextView typeView;

	public HomeworkItemHolder(Context context) {
		super(context, R.layout.list_item_homework);
		bindViews();
	}

	/**
	 * The image is set on every show; hideDot only changes visibility.
	 */
	public void showDot() {
		dotView.setVisibility(View.VISIBLE);
		dotView.setImageResource(R.drawable.dot);
	}

	public void hideDot() {
		dotView.setVisibility(View.GONE);
	}

	private void bindViews() {
		dayView = (TextView) findViewById(R.id.textListItemHomeworkDay);
		monthView = (TextView) findViewById(R.id.textListItemHomeworkMonth);
		contentLayout = (RelativeLayout) findViewById(R.id.layoutListItemHomeworkContent);
		iconView = (ImageView) findViewById(R.id.imageListItemHomeworkContentIcon);
		titleView = (TextView) findViewById(R.id.textListItemHomeworkContentTitle);
		infoView = (TextView) findViewById(R.id.textListItemHomeworkContentInfo);
		typeView = (TextView) findViewById(R.id.textListItemHomeworkType);
		dotView = (ImageView) findViewById(R.id.imageDot);
	}

	@Override
	public void run() {
		dayView = null;
		monthView = null;
		contentLayout = null;
		iconView = null;
		titleView = null;
		infoView = null;
		typeView = null;
		dotView = null;
	}

}
