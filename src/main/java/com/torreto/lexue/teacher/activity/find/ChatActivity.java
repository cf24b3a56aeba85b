/*
 * Shows a chat screen filled from two parallel built-in arrays of message texts and timestamps,
 * and toggles a choice panel from a button. onCreate binds the views first. loadMessages then
 * turns each array index into a ChatMsgEntity, hands the list to a ChatMessageAdapter and attaches
 * it. Finally the list scrolls to the last row. The toggle keeps its own flag, choiceVisible, in
 * step with the panel's visibility.
 */
package com.torreto.lexue.teacher.activity.find;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.adapter.ChatMessageAdapter;
import com.torreto.lexue.teacher.model.ChatMsgEntity;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity implements
		View.OnClickListener {
	private ListView listView;

	private LinearLayout choiceLayout;

	/**
	 * Filled once by loadMessages and passed to the adapter, which is given this same list object.
	 */
	private List<ChatMsgEntity> messages = new ArrayList<ChatMsgEntity>();

	/**
	 * Mirrors the panel's visibility; because it starts at false, the first tap takes the show
	 * branch.
	 */
	private boolean choiceVisible = false;

	private ChatMessageAdapter adapter;

	/**
	 * loadMessages reads indexes 0 to MSG_COUNT-1 from both arrays, so each array must hold at
	 * least this many entries or the loop throws ArrayIndexOutOfBoundsException; both hold 12 now.
	 */
	private static final int MSG_COUNT = 12;

	private String[] messageTexts = { "\u4f60\u597d", "\u4f60\u597d\u4f60\u597d", "\u4f60\u597d\u4f60\u597d\u4f60\u597d",
			"\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d",
			"\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\uff01",
			"\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d",
			"\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d",
			"\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d",
			"\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d",
			"\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d",
			"\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d",
			"\u4f60\u597d\u4f60\u597d\u4f60\u597d\u4f60\u597d" };

	private String[] messageDates = { "2012-09-22 18:00:02",
			"2012-09-22 18:10:22", "2012-09-22 18:11:24",
			"2012-09-22 18:20:23", "2012-09-22 18:30:31",
			"2012-09-22 18:35:37", "2012-09-22 18:40:13",
			"2012-09-22 18:50:26", "2012-09-22 18:52:57",
			"2012-09-22 18:55:11", "2012-09-22 18:56:45",
			"2012-09-22 18:57:33" };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,R.layout.activity_chat);
		initViews();
		loadMessages();
		// Must run after loadMessages, because the adapter is created there and is null before.
		// With 12 messages this selects index 11, the bottom row.
		listView.setSelection(adapter.getCount() - 1);
	}

	/**
	 * Must run before loadMessages, which sets the adapter on listView.
	 */
	public void initViews() {
		listView = (ListView) findViewById(R.id.listChatContent);
		choiceLayout = (LinearLayout) findViewById(R.id.linearChatChoiceLinear);
		ImageButton showButton = (ImageButton) findViewById(R.id.btnCharShowChoiceLinear);
		showButton.setOnClickListener(this);
	}

	public void loadMessages() {
		// Index i pairs the i-th text with the i-th timestamp.
		for (int i = 0; i < MSG_COUNT; i++) {
			ChatMsgEntity entity = new ChatMsgEntity();
			entity.setDate(messageDates[i]);
			// Even indexes get true and odd ones get false, so rows alternate: index 0 true, 1
			// false, 2 true.
			if (i % 2 == 0) {
				entity.setMsgType(true);
			} else {
				entity.setMsgType(false);
			}
			entity.setMessage(messageTexts[i]);
			messages.add(entity);
		}
		// Built after the loop, so the adapter starts with every entry already in the list.
		adapter = new ChatMessageAdapter(this, messages);
		listView.setAdapter(adapter);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		// 点击＋后显示窗口，再次点击隐藏
		case R.id.btnCharShowChoiceLinear:
				if (choiceVisible == false) {
					choiceLayout.setVisibility(View.VISIBLE);
					choiceVisible = true;
				} else if (choiceVisible == true) {
					choiceLayout.setVisibility(View.GONE);
					choiceVisible = false;
				}
			break;
		default:
			break;
		}
	}

}
