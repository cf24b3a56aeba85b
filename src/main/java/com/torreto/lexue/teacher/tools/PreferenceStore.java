/*
 * Wraps SharedPreferences to keep small string flags and cached text between launches. Each
 * set/get/clear trio works on its own private preferences file and key. Several trios share the
 * key "status", but they do not overwrite each other because the file names differ. Every getter
 * returns "" for a key that was never set or was cleared, so an empty result means "not recorded".
 * Every write uses commit, which writes before returning and whose boolean result is ignored; no
 * state is kept in this class, as each call looks the file up again.
 */
package com.torreto.lexue.teacher.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class PreferenceStore {
	
	// 保存登陆
	public static void saveClassLogin(Context context, String name, String pass) {
		// Login name and password go into the "class_id" file under NAME and PASS.
		SharedPreferences preferences = context.getSharedPreferences("class_id",
				Context.MODE_PRIVATE);
		// Edits stay invisible to readers until commit runs on this editor.
		Editor editor = preferences.edit();
		editor.putString("NAME", name);
		editor.putString("PASS", pass);
		// commit is synchronous, so a getClassLogin right after this sees both new values.
		editor.commit();
	}

	// 清除登陆
	public static void clearClassLogin(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("class_id",
				Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		// Both keys are removed in a single commit, so getClassLogin afterwards yields two empty
		// strings rather than one stale value.
		editor.remove("NAME");
		editor.remove("PASS");
		editor.commit();
	}

	// 获取登陆
	public static String[] getClassLogin(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("class_id",
				Context.MODE_PRIVATE);
		// Index 0 is the name and index 1 the password; each falls back to "" when its key is
		// absent.
		String[] ret = { preferences.getString("NAME", ""),
				preferences.getString("PASS", "") };
		return ret;
	}

	// 判断是第一次还是第二次
	public static void setStartState(Context context, String state) {
		// The start state lives in the "start_page" file and is stored exactly as passed; there is
		// no clear method for it, so it persists until overwritten.
		SharedPreferences preferences = context.getSharedPreferences(
				"start_page", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("STATE", state);
		editor.commit();
	}
	
	// 获取状态
	public static String getStartState(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"start_page", Context.MODE_PRIVATE);
		// An empty result means setStartState has never run in this installation's data.
		return preferences.getString("STATE", "");
	}

	// 轻提醒
	public static void setRedId(Context context, String state) {
		// RED_ID in the "red_id" file holds whatever string the caller passes.
		SharedPreferences preferences = context.getSharedPreferences(
				"red_id", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("RED_ID", state);
		editor.commit();
	}
	
	// 获取轻提醒
	public static String getRedId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("red_id",
				Context.MODE_PRIVATE);
		// Returns "" until setRedId runs, and again after clearRedId.
		return preferences.getString("RED_ID", "");
	}

	// 清除
	public static void clearRedId(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("red_id",
				Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		// Removing the key, rather than storing "", makes getRedId fall back to its default; the
		// file itself remains.
		editor.remove("RED_ID");
		editor.commit();
	}
	
	//设置首页查看提醒状态
	public static void setHomeStatus(Context context, String status) {
		// The "homestatus", "noticestatus", "votestatus", "messagestatus", "add_class_statu",
		// "find_statu" and "me_first_statu" trios all use the key "status". Only the file name
		// keeps them apart, so a new flag needs a new file name, not just a new key.
		SharedPreferences preferences = context.getSharedPreferences("homestatus",Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("status", status);
		editor.commit();
	}
	
	//获取首页查看提醒状态
	public static String getHomeStatus(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("homestatus",Context.MODE_PRIVATE);
		// Any previously stored string is returned as is; "" only when nothing is stored.
		String status = preferences.getString("status", "");
		return status;
	}
	
	//清除首页查看提醒状态
	public static void clearHomeStatus(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("homestatus",Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		// Only the key is removed; the next setHomeStatus recreates it.
		editor.remove("status");
		editor.commit();
	}
	
	//通知查看提醒状态
	public static void setNoticeStatus(Context context,String notstatus){
		// Same pattern as the home status: set overwrites, get defaults to "", clear removes the
		// key.
		SharedPreferences preferences = context.getSharedPreferences("noticestatus", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("status",notstatus);
		editor.commit();
	};
	//获取通知查看状态
	public static String getNoticeStatus(Context context){
		SharedPreferences preferences = context.getSharedPreferences("noticestatus", Context.MODE_PRIVATE);
		return preferences.getString("status", "");
	};
	// 清除
	public static void clearNoticeStatus(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("noticestatus",Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.remove("status");
		editor.commit();
	}
	//投票查看提醒状态
	public static void setVoteStatus(Context context,String status){
		// Vote flag, kept in "votestatus" with the shared key "status".
		SharedPreferences preferences = context.getSharedPreferences("votestatus", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("status",status);
		editor.commit();
	};
	//获取投票查看提醒状态
	public static String getVoteStatus(Context context){
		SharedPreferences preferences = context.getSharedPreferences("votestatus", Context.MODE_PRIVATE);
		return preferences.getString("status", "");
	};
	//清除
	public static void clearVoteStatus(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("votestatus",Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.remove("status");
		editor.commit();
	}
	//私信查看提醒状态
	public static void setMessageStatus(Context context,String status){
		// Message flag, kept in "messagestatus"; reading it after clearMessageStatus gives "".
		SharedPreferences preferences = context.getSharedPreferences("messagestatus", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("status",status);
		editor.commit();
	}
	//获取私信查看状态
	public static String getMessageStatus(Context context){
		SharedPreferences preferences = context.getSharedPreferences("messagestatus", Context.MODE_PRIVATE);
		return preferences.getString("status", "");
	}
	//清除
	public static void clearMessageStatus(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("messagestatus",Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.remove("status");
		editor.commit();
	}
	//是否填加班群查看提醒状态
	public static void setAddClassStatus(Context context,String status){
		// File name is "add_class_statu"; set, get and clear must spell it identically or they
		// address different files.
		SharedPreferences preferences = context.getSharedPreferences("add_class_statu", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("status",status);
		editor.commit();
	}
	//获取填加班群查看状态
	public static String getAddClassStatus(Context context){
		SharedPreferences preferences = context.getSharedPreferences("add_class_statu", Context.MODE_PRIVATE);
		return preferences.getString("status", "");
	}
	//清除
	public static void clearAddClassStatus(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("add_class_statu",Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.remove("status");
		editor.commit();
	}
	//是否查找查看提醒状态
	public static void setFindStatus(Context context,String status){
		// Find flag in "find_statu", same set/get/clear pattern as the other status trios.
		SharedPreferences preferences = context.getSharedPreferences("find_statu", Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.putString("status",status);
		editor.commit();
	}
	//获取查找
	public static String getFindStatus(Context context){
		SharedPreferences preferences = context.getSharedPreferences("find_statu", Context.MODE_PRIVATE);
		return preferences.getString("status", "");
	}
	//清除
	public static void clearFindStatus(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("find_statu",Context.MODE_PRIVATE);
		Editor editor = preferences.edit();
		editor.remove("status");
		editor.commit();
	}
	//是否创建查看提醒状态
		public static void setMeFirstStatus(Context context,String status){
			// Flag in "me_first_statu"; an empty read means it was never set or was cleared.
			SharedPreferences preferences = context.getSharedPreferences("me_first_statu", Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putString("status",status);
			editor.commit();
		}
		//获取创建
		public static String getMeFirstStatus(Context context){
			SharedPreferences preferences = context.getSharedPreferences("me_first_statu", Context.MODE_PRIVATE);
			return preferences.getString("status", "");
		}
		//清除
		public static void clearMeFirstStatus(Context context) {
			SharedPreferences preferences = context.getSharedPreferences("me_first_statu",Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.remove("status");
			editor.commit();
		}
		//班群管理是否第一次进入提醒显示状态
		public static void setClassMangeStatus(Context context,String status){
			// This trio uses the key "class_mange" rather than "status"; set, get and clear must
			// all use the same key or the clear leaves the value behind.
			SharedPreferences preferences = context.getSharedPreferences("class_mange_statu", Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putString("class_mange",status);
			editor.commit();
		}
		//获取班群管理提醒显示状态
		public static String getClassMangeStatus(Context context){
			SharedPreferences preferences = context.getSharedPreferences("class_mange_statu", Context.MODE_PRIVATE);
			return preferences.getString("class_mange", "");
		}
		//清除
		public static void clearClassMangeStatus(Context context) {
			SharedPreferences preferences = context.getSharedPreferences("class_mange_statu",Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.remove("class_mange");
			editor.commit();
		}
		//首页点击进入时缓存
		public static void setHomeString(Context context,String status){
			// Cached text is stored under "home_string"; a later call replaces it rather than
			// appending.
			SharedPreferences preferences = context.getSharedPreferences("home_string_statu", Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putString("home_string",status);
			editor.commit();
		}
		//获取首页缓存
		public static String getHomeString(Context context){
			SharedPreferences preferences = context.getSharedPreferences("home_string_statu", Context.MODE_PRIVATE);
			return preferences.getString("home_string", "");
		}
		//清除
		public static void clearHomeString(Context context) {
			SharedPreferences preferences = context.getSharedPreferences("home_string_statu",Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.remove("home_string");
			editor.commit();
		}
		//通知点击进入时缓存
		public static void setNoticeString(Context context,String status){
			// Same caching pattern under "notice_string" in its own file.
			SharedPreferences preferences = context.getSharedPreferences("notice_string_statu", Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putString("notice_string",status);
			editor.commit();
		}
		//获取通知缓存
		public static String getNoticeString(Context context){
			SharedPreferences preferences = context.getSharedPreferences("notice_string_statu", Context.MODE_PRIVATE);
			return preferences.getString("notice_string", "");
		}
		//清除
		public static void clearNoticeString(Context context) {
			SharedPreferences preferences = context.getSharedPreferences("notice_string_statu",Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.remove("notice_string");
			editor.commit();
		}
		//保存系统消息到本地
		public static void setSystemMessage(Context context,String status){
			// Saves one system message string under "status" in the "system_message" file; storing
			// again replaces the previous message.
			SharedPreferences preferences = context.getSharedPreferences("system_message", Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.putString("status",status);
			editor.commit();
		}
		//获取系统消息
		public static String getSystemMessage(Context context){
			// Returns the last stored message, or "" if none was stored or it was cleared.
			SharedPreferences preferences = context.getSharedPreferences("system_message", Context.MODE_PRIVATE);
			return preferences.getString("status", "");
		}
		//清除
		public static void clearSystemMessage(Context context) {
			SharedPreferences preferences = context.getSharedPreferences("system_message",Context.MODE_PRIVATE);
			Editor editor = preferences.edit();
			editor.remove("status");
			editor.commit();
		}
		
	
}
