/*
 * Draws one point row: a 1-based index, a name, and a progress bar comparing an earlier and a
 * current percentage, with two icons placed over the bar at those percentages. setAbilityProgress
 * chooses an up or down bar drawable and sets the primary and secondary progress. It then moves
 * each icon by changing its left margin, measured against a bar width that is computed once from
 * the screen and shared by all instances.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.base.Action;
import com.torreto.lexue.teacher.adapter.base.InflatedRelativeLayout;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.util.ActivityHelper;

import java.util.Locale;

public class HomeworkPointItemHolder extends InflatedRelativeLayout implements Action {

	private static final int progressUpDrawable = R.drawable.homework_detail_point_ability_up_progress_bar;

	private static final int progressDownDrawable = R.drawable.homework_detail_point_ability_down_progress_bar;

	private static final String indexFormat = "%1$d.";

	private static final int maxProgress = 100;

	private static final int minProgress = 0;

	private static final int marginLeft = LeXue.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.homework_detail_point_list_item_ability_marginLeft);

	private static final int marginRight = LeXue.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.homework_detail_point_list_item_ability_marginRight);

	private static final int iconSize = LeXue.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.homework_detail_point_list_item_ability_icon_size);

	/**
	 * Subtracting half the icon size puts an icon's centre, not its left edge, on the position it
	 * marks.
	 */
	private static final int iconStartOffset = marginLeft - iconSize / 2;

	private static int progressWidth = 0;

	/**
	 * The index is shown 1-based, so 0 becomes "1.".
	 */
	public void setIndex(int i) {
		indexView.setText(String.format(Locale.getDefault(), indexFormat, i + 1));
	}

	public void setName(String name) {
		nameView.setText(name);
	}

	/**
	 * When the score rose or held, the primary fill stops at the last value and the secondary fill
	 * reaches the current one; for last 40 and current 70 the bar shows 40 and 70, and the icons
	 * sit at 40 and 70.
	 */
	public void setAbilityProgress(int lastPercents, int currentPercents) {
		int from = minProgress;
		int to = maxProgress;
		if (currentPercents >= lastPercents) {
			if (currentPercents > maxProgress) {
				currentPercents = maxProgress;
			} else if (lastPercents < minProgress) {
				lastPercents = minProgress;
			}
			abilityBar.setProgressDrawable(LeXue.getInstance().getResources().getDrawable(progressUpDrawable));
			abilityBar.setProgress(Math.max(1, lastPercents));// 使progress不为0，从第一个格子开始填充
			abilityBar.setSecondaryProgress(currentPercents);
		} else {
			if (lastPercents > maxProgress) {
				from = currentPercents;
			} else if (currentPercents < minProgress) {
				to = lastPercents;
			} else {
				from = currentPercents;
				to = lastPercents;
			}
			abilityBar.setProgressDrawable(LeXue.getInstance().getResources().getDrawable(progressDownDrawable));
			abilityBar.setProgress(from);
			abilityBar.setSecondaryProgress(to);
			// Reassigned so the icons placed below land on the ends that were actually drawn,
			// including any 0 or 100 fallback.
			currentPercents = from;
			lastPercents = to;
		}
		positionIcon(lastIconView, lastPercents);
		positionIcon(currentIconView, currentPercents);
	}

	private void positionIcon(ImageView icon, int offset) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) icon.getLayoutParams();
		// The percentage maps linearly onto the bar width and is truncated: on a 600 px bar, 25
		// adds 150 px, putting the icon's centre 150 px right of marginLeft.
		lp.leftMargin = iconStartOffset + (int) (getProgressWidth() * (offset * 1f / maxProgress));
		icon.setLayoutParams(lp);
	}

	/**
	 * Cached in a static field, with 0 meaning not yet measured, so the first call fixes the width
	 * for every instance; the context must be an Activity or the cast fails.
	 */
	private int getProgressWidth() {
		if (progressWidth == 0) {
			progressWidth = ActivityHelper.getDisplayMetrics((Activity) getContext()).widthPixels - marginLeft - marginRight;
		}
		return progressWidth;
	}

	private TextView indexView;

	private TextView nameView;

	private ProgressBar abilityBar;

	private ImageView lastIconView;

	private ImageView currentIconView;

	public HomeworkPointItemHolder(Context context) {
		super(context, R.layout.list_item_homework_detail_point);
		bindViews();
	}

	private void bindViews() {
		indexView = (TextView) findViewById(R.id.textListItemHomeworkDetailPointIndex);
		nameView = (TextView) findViewById(R.id.textListItemHomeworkDetailPointName);
		abilityBar = (ProgressBar) findViewById(R.id.progressListItemHomeworkDetailPointAbility);
		lastIconView = (ImageView) findViewById(R.id.imageListItemHomeworkDetailPointIconLast);
		currentIconView = (ImageView) findViewById(R.id.imageListItemHomeworkDetailPointIconCurrent);
	}

	@Override
	public void run() {
		indexView = null;
		nameView = null;
		abilityBar = null;
		lastIconView = null;
		currentIconView = null;
	}

}
