/*
 * Fills UserPersonDetailActivity from a student detail reply. It stores the model in
 * activity.student, which AvatarClickListener reads. It sets the name, title and level texts,
 * loads the avatar, and appends the student's parents to the activity's parents list, which the
 * ParentAdapter rows read. Errors only toast and leave the screen unchanged.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.model.StudentModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class StudentDetailCallback extends ApiModelResultCallback<ApiResult, StudentModel> {
    final UserPersonDetailActivity activity;

    StudentDetailCallback(UserPersonDetailActivity activity) {
        this.activity = activity;
    }

    public void onApiSuccess(final ApiResult result, final StudentModel model) {
        // Stored first, so avatar clicks work from the moment this reply is handled.
        activity.student = model;
        System.out.println(getOriginal() + "getclassstudentinfo");

        activity.childName.setText(model.getRealName());

        // A title that is null or empty hides the row. A non-empty title is shown with a fixed
        // prefix.
        if (model.getTitle() != null && model.getTitle().length() > 0) {
            activity.childNickName.setVisibility(View.VISIBLE);
            activity.childNickName.setText("称号：" + model.getTitle());
        } else {
            activity.childNickName.setVisibility(View.GONE);
        }

        // The level row shows only for a positive score; a score of 0 or less hides it.
        if (model.getScore() > 0) {
            activity.childLevel.setVisibility(View.VISIBLE);
            activity.childLevel.setText("级别：" + model.getScore());
        } else {
            activity.childLevel.setVisibility(View.GONE);
        }

        // The avatar is loaded only while the activity is alive, because this reply can arrive
        // after the screen has closed.
        if (BaseActivity.isActivityAlive(activity)) {
            Glide.with(activity.activity)
                    .load(model.getAvatar())
                    .centerCrop()
                    .placeholder(R.drawable.avatar_loading)
                    .into(activity.head);
        }

        // Parents are appended, not replaced, so a second reply for the same screen would list
        // them twice.
        if (model.getParents() != null) {
            activity.parents.addAll(model.getParents());
        }

        // The no-parent hint is only ever made visible here; a later reply with parents does not
        // hide it.
        if (activity.parents.size() == 0) {
            activity.noParentHint.setVisibility(View.VISIBLE);
        }

        // The adapter gets the whole accumulated list, and notifyDataSetChanged redraws every row.
        activity.parentAdapter.setParents(activity.parents);
        activity.parentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onApiError(ApiResult response) {
        ToastUtils.showToast(response.getMessage());
    }

    @Override
    public void onError(int type, Exception exception) {
        System.out.println(type + "----------Exception------------" + exception);
        ToastUtils.showNetworkError();
    }
}
