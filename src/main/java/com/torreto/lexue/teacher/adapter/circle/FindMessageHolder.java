/*
 * Shows one message row: an avatar, the sender's name, a title, a date string and a read or unread
 * label. The constructor inflates the row layout and binds the five views, and the setters write
 * into them. run() nulls every reference, so the setters only work between construction and run();
 * after that each one throws a NullPointerException.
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

public class FindMessageHolder extends InflatedRelativeLayout implements Action{

	/**
	 * Skips the Glide request when isContextAlive reports the context as gone; otherwise the
	 * avatar_loading placeholder shows until the image arrives and is fitted into the view.
	 */
	public void setHeadImg(String headImgUrl) {
		if (BaseActivity.isContextAlive(getContext()))
			Glide.with(getContext()).load(headImgUrl).placeholder(R.drawable.avatar_loading).fitCenter().crossFade().into(avatarView);
	}

	public void setRealName(String realName) {
		nameView.setText(realName);
	}

	public void setTitle(String title) {
		contentView.setText(title);
	}

	public void setDate(String createDate) {
		timeView.setText(createDate);		
	}

	/**
	 * Read rows get the find_text colour with the read label, and unread rows get the me_red
	 * colour with the unread label; the colours come from the passed context's resources, not the
	 * view's own context.
	 */
	public void setReadStatus(boolean isReaded, Context ctx) {
		if (isReaded) {
			readStatusView.setTextColor(ctx.getResources().getColor(R.color.find_text));
			readStatusView.setText("(已读)");
			
		}else {
			readStatusView.setTextColor(ctx.getResources().getColor(R.color.me_red));
			readStatusView.setText("(未读)");
		}
		
	}

	private ImageView avatarView;/* 头像*/

	private TextView nameView;/* 姓名*/

	private TextView contentView;/* 内容*/

	private TextView timeView;/* 时间*/
	
	private TextView readStatusView;// 阅读状态

	public FindMessageHolder(Context context) {
		super(context, R.layout.adapter_find_message_listitem);
		bindViews();
	}

	private void bindViews() {
		avatarView = (ImageView) findViewById(R.id.imgFindMessageAdapterHead);
		nameView = (TextView) findViewById(R.id.textFindMessageAdapterName);
		contentView = (TextView) findViewById(R.id.textFindMessageAdapterContent);
		timeView = (TextView) findViewById(R.id.textFindMessageAdapterTime);
		readStatusView = (TextView)findViewById(R.id.messageAdapterIsReadTv);
	}

	/**
	 * Clears all five views, so any setter called afterwards fails.
	 */
	@Override
	public void run() {
		avatarView = null;
		nameView = null;
		contentView = null;
		timeView = null;
		readStatusView = null;		
	}

	
}
