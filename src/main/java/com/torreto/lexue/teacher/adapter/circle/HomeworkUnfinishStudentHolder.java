/*
 * Shows one grid cell for a student who has not finished: a rounded avatar and a name.
 * Construction binds both views, and run() clears them, after which setAvatar and setName would
 * throw.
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
import com.torreto.lexue.teacher.module.RoundedCornersTransformation;

public class HomeworkUnfinishStudentHolder extends InflatedRelativeLayout implements Action {

	private static final float borderRatio = 0.1f;

	/**
	 * Same cell size as the student grid: the avatar dimension plus twice the detail margin, in
	 * pixels; a 60 px avatar with 8 px margins gives 76.
	 */
	public static final int avatarSize = LeXue.getInstance().getResources()
			.getDimensionPixelSize(R.dimen.homework_detail_student_grid_item_avatar_size)
			+ LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.homework_detail_margin) * 2;

	/**
	 * Skipped when the context is no longer alive; otherwise the URL loads fitted, corner-rounded
	 * at a 0.1 ratio and faded in over avatar_loading.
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

	private ImageView avatarView;

	private TextView nameView;

	public HomeworkUnfinishStudentHolder(Context context) {
		super(context, R.layout.grid_item_homework_unfinish_student);
		bindViews();
	}

	private void bindViews() {
		avatarView = (ImageView) findViewById(R.id.imageGridItemHomeworkUnfinishStudentAvatar);
		nameView = (TextView) findViewById(R.id.textGridItemHomeworkUnfinishStudentName);
	}

	@Override
	public void run() {
		avatarView = null;
		nameView = null;
	}

}
