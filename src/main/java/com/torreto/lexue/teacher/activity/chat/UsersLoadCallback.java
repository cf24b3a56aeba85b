/*
 * Receives the profile batch requested by ChatListFragment.onLoadData. On success the users are
 * cached. In every case, including network and API errors, the original conversations go to the
 * base list, so it is filled even without profiles.
 */
package com.torreto.lexue.teacher.activity.chat;

import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.module.ChatHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.Collection;
import java.util.List;

class UsersLoadCallback extends ApiModelResultCallback<ApiResult, List<UserModel>> {
        final ChatListFragment fragment;
        /**
         * The raw collection is kept as handed in and passed back unchanged in every outcome.
         */
        private final Collection conversations;

        UsersLoadCallback(ChatListFragment fragment, Collection conversations) {
            this.fragment = fragment;
            this.conversations = conversations;
        }

        @Override
        public void onError(int code, Exception e) {
            fragment.onLoadDataSuper(conversations);
        }

        @Override
        public void onApiError(ApiResult result) {
            fragment.onLoadDataSuper(conversations);
        }

        public void onApiSuccess(ApiResult result, List<UserModel> users) {
            // Caching runs first, so the list is drawn only after the profiles are stored.
            ChatHelper.cacheUsers(users);
            fragment.onLoadDataSuper(conversations);
        }
    }
