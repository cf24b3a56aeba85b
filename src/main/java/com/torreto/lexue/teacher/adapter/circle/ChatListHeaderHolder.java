/*
 * A header view inflated from the chat-system header layout that shows or hides one dot image; the
 * constructor finds the dot after inflation, and run() clears that reference, so setDotVisible
 * must be called before run().
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.base.Action;
import com.torreto.lexue.teacher.adapter.base.InflatedRelativeLayout;

public class ChatListHeaderHolder extends InflatedRelativeLayout implements Action {

	private ImageView dotView;

	/**
	 * GONE rather than INVISIBLE, so a hidden dot frees its layout space.
	 */
	public void setDotVisible(boolean visible) {
		dotView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public ChatListHeaderHolder(Context context) {
		super(context, R.layout.list_header_chat_system);
		bindViews();
	}

	protected void bindViews() {
		dotView = (ImageView) findViewById(R.id.imageChatListHeaderDot);
	}

	@Override
	public void run() {
		dotView = null;
	}

}
