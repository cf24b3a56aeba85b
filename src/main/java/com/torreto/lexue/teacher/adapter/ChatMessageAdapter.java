/*
 * Shows chat messages in a list, inflating a left-side row layout for messages whose getMsgType()
 * is true and a right-side one otherwise, then filling each row's time and text from the entity.
 * getItemViewType and getViewTypeCount report the two sides, so the list hands getView only a
 * recycled row of the same side. That lets the cached ChatViewHolder be reused without checking
 * which layout it came from.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.model.ChatMsgEntity;

import java.util.List;

public class ChatMessageAdapter extends BaseAdapter {
	private List<ChatMsgEntity> messages;
	/**
	 * Must match the number of distinct values getItemViewType can return, here LEFT and RIGHT.
	 */
	private static final int viewTypeCount = 2;
	private LayoutInflater inflater;

	public ChatMessageAdapter(Context context, List<ChatMsgEntity> messages) {
		this.messages = messages;
		this.inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return messages.size();
	}

	public Object getItem(int position) {
		return messages.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public int getItemViewType(int position) {
		ChatMsgEntity entity = messages.get(position);

		if (entity.getMsgType()) {
			return MessageType.LEFT;
		} else {
			return MessageType.RIGHT;
		}
	}

	public int getViewTypeCount() {
		return viewTypeCount;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ChatMsgEntity entity = messages.get(position);

		boolean isComMsg = entity.getMsgType();

		ChatViewHolder holder = null;
		// A new row is inflated only when nothing is recycled; the holder stored as the tag caches
		// the two text views so later reuses skip findViewById.
		if (convertView == null) {
			if (isComMsg) {
				convertView = this.inflater.inflate(R.layout.chatting_item_msg_text_left, null);
			} else {
				convertView = this.inflater.inflate(R.layout.chatting_item_msg_text_right, null);
			}
			holder = new ChatViewHolder();
			holder.timeView = (TextView) convertView.findViewById(R.id.textChatSendTime);
			holder.contentView = (TextView) convertView.findViewById(R.id.textChatContent);
			holder.left = isComMsg;
			convertView.setTag(holder);
		} else {
			holder = (ChatViewHolder) convertView.getTag();
		}

		holder.timeView.setText(entity.getDate());
		holder.contentView.setText(entity.getMessage());

		return convertView;
	}

	public static interface MessageType {
		int LEFT = 0;
		int RIGHT = 1;
	}

	static class ChatViewHolder {
		public TextView timeView;
		public TextView contentView;
		/** 聊天消息，在左还是在右，true为左，false为右 */
		public boolean left = true;
	}
}
