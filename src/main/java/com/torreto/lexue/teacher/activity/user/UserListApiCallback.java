/*
 * Builds the class contact list for UserMemberManageActivity from the server reply. Each user's
 * pinyinShort is uppercased, or set to # when missing. Type 0 users get ★ and are held apart while
 * the rest are sorted with the activity's comparator. The held users are then put at the front
 * before the adapter is refreshed.
 */
package com.torreto.lexue.teacher.activity.user;

import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class UserListApiCallback extends ApiModelResultCallback<ApiResult, List<UserModel>> {
	final UserMemberManageActivity activity;

	UserListApiCallback(UserMemberManageActivity activity) {
		super();
		this.activity = activity;
	}

	public void onApiError(ApiResult result) {
		ToastUtils.showToast(result.getMessage());
		System.out.println((new StringBuilder(String.valueOf(result
				.getMessage()))).append("------onApiError----------------")
				.toString());
	}

	public void onApiSuccess(ApiResult result, List<UserModel> list) {
		showUserList(result, list);
	}

	public void onError(int i, Exception exception) {
		System.out.println((new StringBuilder(String.valueOf(i)))
				.append("----------------------").append(exception).toString());
		ToastUtils.showNetworkError();
	}

	public void showUserList(ApiResult result, List<UserModel> originList) {
		int i = 0;
		int j = 0;
		System.out.println((new StringBuilder("----获取用户通讯录----------"))
				.append(getOriginal()).toString());
		// An empty reply leaves userList and the adapter unchanged and only logs.
		if (originList.size() > 0) {
			List<UserModel> list1 = new ArrayList<UserModel>();
			if (activity.userList != null && activity.userList.size() > 0)
				activity.userList.clear();
			for (int k = j; k < originList.size(); k++) {
				if (originList.get(k).getPinyinShort() != null)
					originList.get(k).setPinyinShort(
							originList.get(k).getPinyinShort()
									.toUpperCase());
				else {
					originList.get(k).setPinyinShort("#");
				}
				// Type 0 users are pinned to the top under a star section
				if (originList.get(k).getType() == 0) {
					originList.get(k).setPinyinShort("★");
					list1.add(originList.get(k));
				} else {
					activity.userList.add(originList.get(k));
				}

			}

			// Sorting runs before the type 0 users are added, so they stay on top whatever the
			// comparator does.
			Collections.sort(activity.userList, activity.comparator);
			// Inserting at index m for each m from 0 keeps the reply order: with starred users A
			// then B, A goes to 0 and B to 1.
			int m = i;
			for (;m < list1.size();m++) {
				activity.userList.add(m, list1.get(m));
			}
			activity.adapter.setData(activity.userList);
		} else {
			System.out
					.println("---获取用户通讯录-----------kong--------");
		}

	}

}
