/*
 * Handles the server's reply to a chat-creation request. Network errors and API errors both show
 * the generic network-error toast. On success it caches both participants' profiles and then opens
 * the chat screen for the id given at construction.
 */
package com.torreto.lexue.teacher.activity.chat;

import android.app.Activity;
import android.content.Intent;

import com.torreto.lexue.teacher.model.ChatModel;
import com.torreto.lexue.teacher.module.ChatHelper;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class ChatCreateCallback extends ApiModelResultCallback<ApiResult, ChatModel> {
        private final Activity activity;
        /**
         * createChat passes its self argument here. It is formatted by ChatHelper.formatUserId
         * before it becomes the "userId" extra.
         */
        private final int userId;

        ChatCreateCallback(ApiExtraCooperator cooperator, Activity activity, int userId) {
            super(cooperator);

            this.activity = activity;
            this.userId = userId;
        }

        @Override
        public void onError(int code, Exception e) {
            ToastUtils.showNetworkError();
        }

        @Override
        public void onApiError(ApiResult result) {
            ToastUtils.showNetworkError();
        }

        public void onApiSuccess(ApiResult result, ChatModel chat) {
            // Both users are cached before startActivity runs, so their profiles are already
            // stored when the chat screen opens.
            ChatHelper.cacheUser(chat.getSelf());
            ChatHelper.cacheUser(chat.getOther());
            activity.startActivity(new Intent(activity, ChatDetailActivity.class)
                    .putExtra("userId", ChatHelper.formatUserId(userId)));
        }
    }
