/*
 * Handles the server's reply to opening a message and then routes to the screen for that message.
 * On success the activity records the message id as selected. Type 100 then opens the member add
 * screen with the type id and an INTENT marker, and every other type opens MessageDetailActivity
 * with the whole model. Both screens start with request code 1000, so the activity can tell these
 * returns apart. Failures show either the network toast or the server's message.
 */
package com.torreto.lexue.teacher.activity.find;

import android.content.Intent;

import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.activity.user.UserMemberManageAddActivity;
import com.torreto.lexue.teacher.model.InformationModel;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class MessageClickCallback extends ApiResultCallback<ApiResult> {

    private final InformationModel model;
    final FindMessageAvtivity activity;

    /**
     * The cooperator is passed to the base callback, and the model is kept so that onApiSuccess
     * can route on its type.
     */
    public MessageClickCallback(FindMessageAvtivity activity, ApiExtraCooperator cooperator, InformationModel model) {
        super(cooperator);

        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onError(int status, Exception e) {
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiSuccess(ApiResult result) {
        activity.selectedId = model.getId();
        if (model.getType() == 100) {
            Intent intent = new Intent(activity, UserMemberManageAddActivity.class);
            intent.putExtra("ID", model.getTypeId());
            intent.putExtra("INTENT", "intent");
            activity.startActivityForResult(intent, 1000);
        } else {
            Intent intent = new Intent(activity, MessageDetailActivity.class);
            intent.putExtra("INFORMATION", model);
            activity.startActivityForResult(intent, 1000);
        }
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());

    }

}
