package com.torreto.lexue.teacher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torreto.lexue.teacher.archon.AppUpdater;
import com.torreto.lexue.teacher.util.NotificationHelper;

/**
 * 事件广播<br>
 * 点击通知后回调该广播
 * 
 * @see EventReceiver#eventAction
 * @see NotificationHelper#showUpdateNotification(String, Intent)
 * 
 */
public class EventReceiver extends BroadcastReceiver {

	/** 事件广播Action */
	public static final String eventAction = "com.torreto.lexue.teacher.intent.action.EVENT";

	/** 广播事件类型: Integer */
	public static final String extraType = "EXTRA_TYPE";

	/** 广播事件内容: String */
	public static final String extraContent = "EXTRA_CONTENT";

	/** 广播类型:升级通知点击事件 */
	public static final int typeMessage = 1;

	/** 广播类型:作业通知点击事件 */
	public static final int typeSecond = 2;

	/** 广播类型:通知点击事件 */
	public static final int typeThird = 3;

	/** 广播类型:投票通知点击事件 */
	public static final int typeFourth = 4;

	/** 广播类型:班级成员通知点击事件 */
	public static final int typeFifth = 5;

	@Override
	public void onReceive(Context context, Intent intent) {
		int type = intent.getIntExtra(extraType, -1);
		switch (type) {
		case typeMessage:
			String url = intent.getStringExtra(extraContent);
			if (!TextUtils.isEmpty(url)) {
				AppUpdater.downloadApk(url);
			}
			break;
		case typeSecond:
			NotificationHelper.cancelAlert();
			break;
		case typeThird:
			NotificationHelper.cancelMessage();
			break;
		case typeFourth:
			NotificationHelper.cancelAnnouncement();
			break;
		case typeFifth:
			NotificationHelper.cancelReminder();
			break;

		default:
			break;
		}
	}

}
