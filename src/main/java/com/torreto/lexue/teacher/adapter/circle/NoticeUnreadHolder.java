/*
 * Shows one grid cell for someone who has not read a notice: an avatar and a name. The constructor
 * binds both views, and run() clears them.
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

public class NoticeUnreadHolder extends InflatedRelativeLayout implements Action {

	/**
	 * Unlike the homework avatars, this one is centre-cropped rather than fitted or rounded, and
	 * no request is made once the context is no longer alive.
	 */
	public void setAvatar(String avatarUrl) {
		if (BaseActivity.isContextAlive(getContext()))
			Glide.with(getContext()).load(avatarUrl).centerCrop()
			.crossFade().placeholder(R.drawable.avatar_loading).into(avatarView);
	}

	public void setName(String name) {
		nameView.setText(name);
	}

	private ImageView avatarView;
	
	private TextView nameView;

	public NoticeUnreadHolder(Context context) {
		super(context, R.layout.grid_item_notice_detail_unread);
		bindViews();
	}

	private void bindViews() {
		avatarView = (ImageView) findViewById(R.id.imageGridItemNoticeDetialUnreadAvatar);
		nameView = (TextView) findViewById(R.id.textGridItemNoticeDetialUnreadName);
	}

	@Override
	public void run() {
		avatarView = null;
		nameView = null;
	}

}
