package com.torreto.lexue.teacher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 提示广播<br>
 * 收到推送后回调该广播
 * 
 * @see PromptReceiver#promptAction
 * 
 */
public class PromptReceiver extends BroadcastReceiver {

	/** 提示广播Action */
	public static final String promptAction = "com.torreto.lexue.teacher.intent.action.PROMPT";

	/** 广播事件类型: Integer */
	public static final String extraType = "EXTRA_TYPE";

	/** 广播事件内容: Integer */
	public static final String extraId = "EXTRA_ID";

	/** 广播事件内容: String */
	public static final String stringId = "STRING_ID";

	/** 广播类型: 0 */
	public static final int typeZero = 0;

	/** 广播类型: 1 */
	public static final int typeOne = 1;

	/** 广播类型:发现消息: 10 */
	public static final int typeTen = 10;

	/** 广播类型:班级: 100 */
	public static final int typeHundred = 100;

	/** 广播类型:班级消息: 101 */
	public static final int typeHundredOne = 101;

	/** 广播类型:班级消息: 102 */
	public static final int typeHundredTwo = 102;

	/** 广播类型:班级消息: 103 */
	public static final int typeHundredThree = 103;

	/** 广播类型:班级消息: 104 */
	public static final int typeHundredFour = 104;

	/** 广播类型:班级消息: 105 */
	public static final int typeHundredFive = 105;

	/** 广播类型:班级消息: 106 */
	public static final int typeHundredSix = 106;

	/** 广播类型:作业: 201 */
	public static final int typeHomework = 201;

	/** 广播类型:通知: 301 */
	public static final int typeNotice = 301;

	/** 广播类型:投票: 351 */
	public static final int typeVote = 351;

	/** 广播类型:圈子新消息: 500 */
	public static final int typeLink = 500;

	@Override
	public void onReceive(Context context, Intent intent) {
		int type = intent.getIntExtra(extraType, -1);
		if (type == typeHundred) {
			if (listener != null) {
				listener.onClassIdUpdate(intent.getIntExtra(extraId, 0), intent.getStringExtra(stringId));
			}
		} else if (type == typeHomework) {
			if (listener != null) {
				listener.onHomeworkPrompt(intent.getIntExtra(extraId, 0));
			}
		} else if (type == typeNotice) {
			if (listener != null) {
				listener.onNoticePrompt(intent.getIntExtra(extraId, 0));
			}
		} else if (type == typeVote) {
			if (listener != null) {
				listener.onVotePrompt(intent.getIntExtra(extraId, 0));
			}
		} else if (type == typeHundredOne) {
			if (listener != null) {
				listener.onMemberChange();
			}
		} else if (type == typeHundredTwo) {
			if (listener != null) {
				listener.onJoinRequest();
			}
		} else if (type == typeHundredThree) {
			if (listener != null) {
				listener.onMemberExit();
			}
		} else if (type == typeHundredFour) {
			if (listener != null) {
				listener.onStatusSync();
			}
		} else if (type == typeHundredFive) {
			if (listener != null) {
				listener.onContentRefresh();
			}
		} else if (type == typeHundredSix) {
			if (listener != null) {
				listener.onSubmitPrompt(intent.getIntExtra(extraId, 0));
			}
		} else if (type == typeLink) {
			if (listener != null) {
				listener.onLinkPrompt(intent.getIntExtra(extraId, 0));
			}
		} else if (type == typeTen) {
			if (listener != null) {
				listener.onMessagePrompt();
			}
		}
	}

	/** 回调事件侦听器 */
	private PromptListener listener;

	/**
	 * 提示侦听器
	 * 
	 * <br>
	 * 
	 */
	public interface PromptListener {
		/**
		 * 班级变化事件
		 */
		public void onClassIdUpdate(int classId, String cls);

		/**
		 * 发现消息提示事件
		 */
		public void onMessagePrompt();

		/**
		 * 作业通知
		 * 
		 * @param id
		 *            作业编号
		 */
		public void onHomeworkPrompt(int id);

		/**
		 * 通知提示事件
		 * 
		 * @param id
		 *            通知编号
		 */
		public void onNoticePrompt(int id);

		/**
		 * 投票提示事件
		 * 
		 * @param id
		 *            投票编号
		 */
		public void onVotePrompt(int id);

		/**
		 * 圈子新消息事件
		 * 
		 * @param id
		 *            班级编号
		 */
		public void onLinkPrompt(int id);

		/**
		 * 班级消息 101
		 */
		public void onMemberChange();

		/**
		 * 班级消息 102
		 */
		public void onJoinRequest();

		/**
		 * 班级消息 103
		 */
		public void onMemberExit();

		/**
		 * 班级消息 104
		 */
		public void onStatusSync();

		/**
		 * 班级消息 105
		 */
		public void onContentRefresh();

		/**
		 * 班级消息 106
		 * 
		 * @param id
		 *            班级编号
		 */
		public void onSubmitPrompt(int id);
	}

	/**
	 * 设置提示侦听器
	 */
	public void setListener(PromptListener listener) {
		this.listener = listener;
	}
}
