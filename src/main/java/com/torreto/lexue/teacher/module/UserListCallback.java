/*
 * Handles the server reply when a message arrives from a sender not in the user cache. It caches
 * the returned users, then shows the notification if the sender is now known.
 */
package com.torreto.lexue.teacher.module;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseUser;
import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class UserListCallback extends ApiModelResultCallback<ApiResult, List<UserModel>> {
    private final EMMessage message;

    UserListCallback(EMMessage message) {
        this.message = message;
    }

    public void onApiSuccess(ApiResult result, List<UserModel> userList) {
        ChatHelper.cacheUsers(userList);
        EaseUser user = ChatHelper.userCache.get(message.getFrom());
        if (user != null) {
            ChatHelper.showNotification(user, message);
        }
    }

    /**
     * Network and API errors are ignored, so that message gets no notification.
     */
    @Override
    public void onError(int statusCode, Exception e) {
    }

    @Override
    public void onApiError(ApiResult result) {
    }
}
