/*
 * Handles the server reply for announcements on the main screen. Network failures and API errors
 * only show a toast. A success records the current time as this teacher's last announcement check.
 * It then shows the first announcement together with the whole list, or calls openNextScreen when
 * the list is null or empty.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.AnnouncementModel;
import com.torreto.lexue.teacher.util.AppPreferences;
import com.torreto.lexue.teacher.util.PasswordEncoder;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.Date;
import java.util.List;

class AnnouncementCallback extends ApiModelResultCallback<ApiResult, List<AnnouncementModel>> {
	final MainFragmentActivity mainActivity;
	AnnouncementCallback(MainFragmentActivity mainActivity) {
		this.mainActivity = mainActivity;
	}
	@Override
	public void onError(int statusCode, Exception e) {
		ToastUtils.showNetworkError();
	}
	@Override
	public void onApiError(ApiResult apiResult) {
		ToastUtils.showToast(apiResult.getMessage());
	}
	
	public void onApiSuccess(ApiResult apiResult, List<AnnouncementModel> models) {
		// The timestamp is saved before the list is inspected, so an empty or null result still
		// counts as a completed check.
		AppPreferences.saveLastAnnouncement(TeacherSession.getTeacher().getId(),
        		PasswordEncoder.formatDate(new Date()));
        if (models != null && models.size() > 0) {
            mainActivity.showAnnouncement(models.get(0), models);
        } else {
        	mainActivity.openNextScreen();
        }
	}
}
