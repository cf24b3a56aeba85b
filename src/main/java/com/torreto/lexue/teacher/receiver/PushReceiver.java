package com.torreto.lexue.teacher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.activity.circle.CircleLinkActivity;
import com.torreto.lexue.teacher.activity.find.FindMessageAvtivity;
import com.torreto.lexue.teacher.activity.homework.HomeworkDetailActivity;
import com.torreto.lexue.teacher.activity.notice.NoticeDetailActivity;
import com.torreto.lexue.teacher.activity.notice.VoteDetailActivity;
import com.torreto.lexue.teacher.activity.user.UserMemberManageActivity;
import com.torreto.lexue.teacher.activity.user.UserOfflineActivity;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.LinkModel;
import com.torreto.lexue.teacher.model.PushModel;
import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.util.AppPreferences;
import com.torreto.lexue.teacher.util.NotificationHelper;
import com.torreto.lexue.teacher.util.PasswordEncoder;
import com.torreto.lexue.teacher.util.ToastUtils;

import java.util.Calendar;

/**
 * 推送消息接收广播
 * 
 * <br>
 * 
 */
public class PushReceiver extends BroadcastReceiver {

	/** 推送消息广播Action */
	public static final String pushAction = "com.torreto.lexue.teacher.intent.action.PUSH";

	/** Push模型 */
	public static final String extraPush = "EXTRA_PUSH";

	@Override
	public void onReceive(Context context, Intent intent) {
		PushModel model = intent.getParcelableExtra(extraPush);
		if (model != null) {
			System.out.println(model.getClassId()+"-----push.getType()---------" + model.getType());
		}
		if (model == null || model.getTitle() == null) {
			return;
		}

		if (model.getOwnerId() != TeacherSession.getTeacher().getId()) {
			return;
		}

		switch (model.getType()) {
		case 0:
			// 处理下线推送
			if (!TextUtils.isEmpty(model.getContent()) && !TextUtils.isEmpty(TeacherSession.getTeacher().getLoginDate())) {
				Calendar cl = PasswordEncoder.parseCalendar(model.getContent());
				Calendar login = PasswordEncoder.parseCalendar(TeacherSession.getTeacher().getLoginDate());
				if (cl != null && login != null && login.after(cl)) {
					// 登录日期在签发日期之后,不下线
					break;
				}
			}

			// 清理数据跳转
			TeacherSession.clearTeacher();

			NotificationHelper.cancelAll();
			AppPreferences.clearUserCredentials();
			PreferenceStore.clearClassLogin(context);
			PreferenceStore.clearRedId(context);
			PreferenceStore.clearMessageStatus(context);
			PreferenceStore.clearClassMangeStatus(context);
			PreferenceStore.clearAddClassStatus(context);
			PreferenceStore.clearNoticeStatus(context);
			PreferenceStore.clearNoticeString(context);
			PreferenceStore.clearHomeStatus(context);
			PreferenceStore.clearHomeString(context);
			PreferenceStore.clearVoteStatus(context);
			PreferenceStore.clearFindStatus(context);

			PreferenceStore.clearMeFirstStatus(context);

			PreferenceStore.clearSystemMessage(context);

			BaseActivity.releaseResources();

			// 准备下线环境
			UserOfflineActivity.setupEnvironment();
			Intent it = new Intent(context, UserOfflineActivity.class)
					.putExtra("EXTRA_MESSAGE", model.getTitle()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(it);
			break;
		case 1:
			// 处理升级消息
			Intent update = new Intent(EventReceiver.eventAction).putExtra(EventReceiver.extraType, EventReceiver.typeMessage).putExtra(
					EventReceiver.extraContent, model.getContent());

			NotificationHelper.showUpdateNotification(model.getTitle(), update);
			break;

		case 500:
			// 圈子新消息
			AppPreferences.addCircleNewsClass(model.getOwnerId(), model.getClassId());
			sendPrompt(PromptReceiver.typeLink, model.getClassId(), "");
			break;

		case 201:
			// 处理作业
			Intent homework = new Intent(context, HomeworkDetailActivity.class).putExtra("EXTRA_ID", model.getId());

			Intent event = new Intent(EventReceiver.eventAction).putExtra(EventReceiver.extraType, EventReceiver.typeSecond);
			NotificationHelper.showChatNotification(model.getTitle(), homework, event);

			PreferenceStore.setHomeString(context, appendId(PreferenceStore.getHomeString(context), model.getId())); // HomeString
			PreferenceStore.setHomeStatus(context, "" + model.getId());

			sendPrompt(PromptReceiver.typeHomework, model.getId(), "");
			break;

		case 301:
			// 处理通知
			Intent notice = new Intent(context, NoticeDetailActivity.class).putExtra("EXTRA_ID", model.getId());
			Intent notification = new Intent(EventReceiver.eventAction).putExtra(EventReceiver.extraType, EventReceiver.typeThird);
			NotificationHelper.showMessageNotification(model.getTitle(), notice, notification);

			PreferenceStore.setNoticeString(context, appendId(PreferenceStore.getNoticeString(context), model.getId()));
			PreferenceStore.setNoticeStatus(context, "" + model.getId());

			sendPrompt(PromptReceiver.typeNotice, model.getId(), "");
			break;

		case 351:
			// 处理投票
			Intent vote = new Intent(context, VoteDetailActivity.class).putExtra("EXTRA_ID", model.getId());
			Intent alert = new Intent(EventReceiver.eventAction).putExtra(EventReceiver.extraType, EventReceiver.typeFourth);
			NotificationHelper.showAnnouncementNotification(model.getTitle(), vote, alert);

			PreferenceStore.setNoticeString(context, appendId(PreferenceStore.getNoticeString(context), model.getId()));
			PreferenceStore.setVoteStatus(context, "" + model.getId());

			sendPrompt(PromptReceiver.typeVote, model.getId(), "");
			break;

		case 600:
			// 处理链接跳转
			LinkModel link = new LinkModel();
			link.setUrl(model.getContent());
			Intent web = new Intent(context, CircleLinkActivity.class).putExtra("EXTRA_MODEL", link);
			NotificationHelper.showDynamicNotification(model.getTitle(), web);
			break;

		case 100: // 班级

			Intent addClass = new Intent(context, UserMemberManageActivity.class);
			addClass.putExtra("CLASS_ID", model.getClassId());

			Intent event5 = new Intent(EventReceiver.eventAction).putExtra(EventReceiver.extraType, EventReceiver.typeFifth);

			NotificationHelper.showReminderNotification(model.getTitle(), addClass, event5);

			String s = PreferenceStore.getRedId(context);
			s = appendId(s, model.getClassId()); // RedId
			PreferenceStore.setRedId(context, s);

			PreferenceStore.getClassMangeStatus(context);
			PreferenceStore.setClassMangeStatus(context, appendId(s, model.getClassId()));

			sendPrompt(PromptReceiver.typeHundred, model.getClassId(), s);
			break;

		case 10:
			Intent find = new Intent(context, FindMessageAvtivity.class);
			NotificationHelper.showDynamicNotification(model.getTitle(), find);

			PreferenceStore.setMessageStatus(context, "1");
			PreferenceStore.setSystemMessage(context, "Status");

			sendPrompt(PromptReceiver.typeTen, model.getId(), "");
			break;

		case 101: // 班级
			Intent addClassSubmit = new Intent(context, FindMessageAvtivity.class);
			NotificationHelper.showDynamicNotification(model.getTitle(), addClassSubmit);

			PreferenceStore.setMessageStatus(context, "1");
			PreferenceStore.setSystemMessage(context, "Status");
			
			sendPrompt(PromptReceiver.typeHundredOne, model.getId(), "");
			break;

		case 102: // 班级
			Intent addClassJoint = new Intent(context, FindMessageAvtivity.class);

			NotificationHelper.showDynamicNotification(model.getTitle(), addClassJoint);

			PreferenceStore.setMessageStatus(context, "1");
			PreferenceStore.setSystemMessage(context, "Status");
			sendPrompt(PromptReceiver.typeHundredOne, model.getId(), "");
			break;

		case 103: // 班级
			Intent addClassExitRequest = new Intent(context, FindMessageAvtivity.class);

			NotificationHelper.showDynamicNotification(model.getTitle(), addClassExitRequest);

			PreferenceStore.setMessageStatus(context, "1");
			PreferenceStore.setSystemMessage(context, "Status");
			System.out.println("-------班级用户退出-----------------");
			sendPrompt(PromptReceiver.typeHundredOne, model.getId(), "");
			break;

		case 104: // 班级
			Intent addClassAuditSuccess = new Intent(context, FindMessageAvtivity.class);
			NotificationHelper.showDynamicNotification(model.getTitle(), addClassAuditSuccess);
			PreferenceStore.setMessageStatus(context, "1");
			PreferenceStore.setSystemMessage(context, "Status");
			sendPrompt(PromptReceiver.typeHundredFour, model.getId(), "");
			break;

		case 105: // 班级
			ToastUtils.showToast(model.getTitle());
			Intent addClassAuditFalse = new Intent(context, FindMessageAvtivity.class);
			NotificationHelper.showDynamicNotification(model.getTitle(), addClassAuditFalse);
			PreferenceStore.setMessageStatus(context, "1");
			PreferenceStore.setSystemMessage(context, "Status");

			sendPrompt(PromptReceiver.typeHundredFive, model.getId(), "");
			break;

		case 106: // 班级
			Intent addClassRemove = new Intent(context, FindMessageAvtivity.class);
			NotificationHelper.showDynamicNotification(model.getTitle(), addClassRemove);
			PreferenceStore.setMessageStatus(context, "1");
			PreferenceStore.setSystemMessage(context, "Status");

			sendPrompt(PromptReceiver.typeHundredSix, model.getClassId(), "");
			break;

		default:
			break;
		}
	}

	/**
	 * 拼接字符串, 已存在的ID不重复添加
	 ***/
	private String appendId(String xStr, int id) {
		if (xStr == null || xStr.length() <= 0) {
			xStr = id + "";
		} else {
			// 判断是否存在ID
			boolean bl = true;
			String[] xS = xStr.split(",");
			if (xS != null && xS.length > 0) {
				for (int i = 0; i < xS.length; i++) {
					if (xS[i].equals(id + "")) {
						bl = false;
					}
				}
			}
			if (bl) {
				xStr += "," + id;
			}
		}

		return xStr;
	}

	/**
	 * 发送提示广播
	 */
	private void sendPrompt(int type, int id, String xStr) {
		Intent intent = new Intent();
		intent.putExtra(PromptReceiver.extraType, type);
		intent.putExtra(PromptReceiver.extraId, id);
		intent.putExtra(PromptReceiver.stringId, xStr);
		intent.setAction(PromptReceiver.promptAction);
		LeXue.getAppContext().sendBroadcast(intent);
	}

}
