/*
 * Fills NoticeActivity once the notice detail arrives. The author name, content and date go
 * straight into the text views, while attached images and unread users are appended to the lists
 * the adapters already hold. The author avatar is loaded last, with a loading placeholder. API
 * errors are ignored, and network errors show the generic toast.
 */
package com.torreto.lexue.teacher.activity.find;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.model.NoticeModel;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class NoticeDetailCallback extends ApiModelResultCallback<ApiResult, NoticeModel> {

    final NoticeActivity activity;

    public NoticeDetailCallback(NoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiError(ApiResult result) {
    }

    @Override
    public void onError(int status, Exception e) {
        ToastUtils.showNetworkError();
    }


    public void onApiSuccess(ApiResult result, NoticeModel data) {
        data.getId();
        String content = data.getContent();
        String date = data.getDate();

        activity.nameView.setText(data.getUser().getRealName());

        activity.contentText.setText(content);
        activity.timeView.setText(date);
        // Null image or user lists are skipped so that addAll never receives null, and each grid
        // is refreshed only when it received data.
        if (data.getImages() != null){
            // Appends to the list the adapter already holds, then passes that same list back
            // through setPictures before refreshing.
            activity.contentPics.addAll(data.getImages());
            activity.contentPicAdapter.setPictures(activity.contentPics);
            activity.contentPicAdapter.notifyDataSetChanged();
        }
        if (data.getUnreadUsers() != null){
            activity.unreadUsers.addAll(data.getUnreadUsers());
            activity.dianZanAdapter.setUsers(activity.unreadUsers);
            activity.dianZanAdapter.notifyDataSetChanged();
        }

        // getUser() is dereferenced here and for the name, so the response must include a user.
        Glide.with(activity.activity).load(data.getUser().getAvatar()).placeholder(R.drawable.avatar_loading).into(activity.headImage);
    }
}
