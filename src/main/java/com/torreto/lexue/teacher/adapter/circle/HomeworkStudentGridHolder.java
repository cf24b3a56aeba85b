/*
 * Shows one student cell of a homework detail grid: a rounded avatar, a name, an up or down
 * ability icon and a correct-rate percentage. HomeworkDetailStyles supplies the ability icon and
 * the percentage colour. The constructor binds the four views, the setters fill them, and run()
 * drops the references.
 */
package com.torreto.lexue.teacher.adapter.circle;

import com.bumptech.glide.Glide;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.adapter.base.Action;
import com.torreto.lexue.teacher.adapter.base.InflatedRelativeLayout;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.archon.HomeworkDetailStyles;
import com.torreto.lexue.teacher.module.RoundedCornersTransformation;

import java.util.Locale;

public class HomeworkStudentGridHolder extends InflatedRelativeLayout implements Action {

	private static final float borderRatio = 0.1f;

	private static final String percentFormat = "%1$d%%";

	/**
	 * Cell edge in pixels: the avatar dimension plus the detail margin on both sides, so a 60 px
	 * avatar with an 8 px margin gives 76.
	 */
	public static final int avatarSize = LeXue.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.homework_detail_student_grid_item_avatar_size)
			+ LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.homework_detail_margin) * 2;

	/**
	 * No request is made once the context is no longer alive; otherwise Glide fits the image,
	 * rounds its corners at the 0.1 ratio and fades it in over the loading placeholder.
	 */
	public void setAvatar(String url) {
		if (BaseActivity.isContextAlive(getContext()))
			Glide.with(getContext()).load(url).fitCenter().crossFade().placeholder(R.drawable.avatar_loading)
					.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{
							new RoundedCornersTransformation(getContext(), borderRatio)}).into(avatarView);
	}

	public void setName(String name) {
		nameView.setText(name);
	}

	public void setAbilityUp(boolean isUp) {
		abilityIcon.setImageResource(HomeworkDetailStyles.getAbilityIcon(isUp));
	}

	/**
	 * Expects a fraction: the int cast truncates 0.875 to 87, shown as "87%" because %% prints a
	 * literal percent sign. The colour is chosen from the unscaled fraction.
	 */
	public void setRightPercent(double rightPercent) {
		percentView.setText(String.format(Locale.getDefault(), percentFormat, (int) (rightPercent * 100)));
		percentView.setTextColor(HomeworkDetailStyles.getPercentColor(rightPercent));
	}

	private ImageView avatarView;

	private TextView nameView;

	private ImageView abilityIcon;

	private TextView percentView;

	public HomeworkStudentGridHolder(Context context) {
		super(context, R.layout.grid_item_homework_detail_student);
		bindViews();
	}

	private void bindViews() {
		avatarView = (ImageView) findViewById(R.id.imageGridItemHomeworkDetailStudentAvatar);
		nameView = (TextView) findViewById(R.id.textGridItemHomeworkDetailStudentName);
		abilityIcon = (ImageView) findViewById(R.id.imageGridItemHomeworkDetailStudentAbility);
		percentView = (TextView) findViewById(R.id.textGridItemHomeworkDetailStudentPercent);
	}

	@Override
	public void run() {
		avatarView = null;
		nameView = null;
		abilityIcon = null;
		percentView = null;
	}

}
