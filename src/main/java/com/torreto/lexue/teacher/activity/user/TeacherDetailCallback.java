/*
 * Fills the shared UserPersonDetailActivity header from a teacher detail reply: name, a fixed
 * teacher label, level and avatar. Unlike StudentDetailCallback, it leaves activity.student and
 * the parent list untouched and hides no rows.
 */
package com.torreto.lexue.teacher.activity.user;


import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.model.TeacherModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class TeacherDetailCallback extends ApiModelResultCallback<ApiResult, TeacherModel> {
    final UserPersonDetailActivity activity;

    TeacherDetailCallback(UserPersonDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int type, Exception exception) {
        System.out.println(type + "----------Exception------------" + exception);
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult response) {
        ToastUtils.showToast(response.getMessage());
    }

    public void onApiSuccess(final ApiResult result, final TeacherModel model) {

        System.out.println(getOriginal() + "教师通讯录详情");
        activity.childName.setText(model.getRealName());
        activity.childNickName.setText("教师");
        // The score is shown as it is, with no positive check, so a teacher with 0 shows a level
        // of 0.
        activity.childLevel.setText("级别：" + model.getScore());

        // Skips the avatar load if the activity is no longer alive when the reply arrives.
        if (BaseActivity.isActivityAlive(activity)) {
            Glide.with(activity.activity)
                    .load(model.getAvatar())
                    .centerCrop()
                    .placeholder(R.drawable.avatar_loading)
                    .into(activity.head);
        }
    }
}
