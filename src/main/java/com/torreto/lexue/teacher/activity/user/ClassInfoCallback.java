/*
 * Fills the class card screen from a fetched class record; network and API failures only show a
 * toast. On success it first sets the join button's text, color and enabled state from the
 * record's status and from how its head teacher compares with the logged-in teacher. It then
 * stores the record on the activity so the join click can act, makes the card visible, and fills
 * the texts and the two images.
 */
package com.torreto.lexue.teacher.activity.user;

import com.bumptech.glide.Glide;
import android.graphics.Color;
import android.text.Html;
import android.view.View;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.module.RoundedCornersTransformation;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

class ClassInfoCallback extends ApiModelResultCallback<ApiResult, ClassModel> {
    final UserVisitingCardPageActivity activity;

    ClassInfoCallback(UserVisitingCardPageActivity userVisitingCardPageActivity) {
        this.activity = userVisitingCardPageActivity;
    }

    public void onError(int i, Exception exception) {
        ToastUtils.showNetworkError();
    }

    public void onApiError(ApiResult apiResult) {
        ToastUtils.showToast(apiResult.getMessage());
    }

    public void onApiSuccess(ApiResult apiResult, ClassModel classModel) {
        System.out.println("------名片----------" + getOriginal());
        // Status 0 is tested first, so it wins even when the logged-in teacher heads this class:
        // the button is disabled and shown as under review.
        if (classModel.getStatus() == 0) {
            this.activity.joinBtn.setEnabled(false);
            this.activity.joinBtn.setText("正在审核");
            this.activity.joinBtn.setBackgroundColor(Color.parseColor("#c0c0c0"));
        } else if (classModel.getTeacher() == null || classModel.getTeacher().getId() != TeacherSession.getTeacher().getId()) {
            // Status 1 disables the button as already joined. Any other status leaves it enabled,
            // with the join-class string resource as its text.
            if (classModel.getStatus() == 1) {
                this.activity.joinBtn.setEnabled(false);
                this.activity.joinBtn.setText("已加入班级");
                this.activity.joinBtn.setBackgroundColor(Color.parseColor("#c0c0c0"));
            } else {
                this.activity.joinBtn.setEnabled(true);
                this.activity.joinBtn.setText(this.activity.getString(R.string.joinClass));
                this.activity.joinBtn.setBackgroundColor(Color.parseColor("#1685d6"));
            }
        } else {
            this.activity.joinBtn.setEnabled(false);
            this.activity.joinBtn.setText("我的班级");
            this.activity.joinBtn.setBackgroundColor(Color.parseColor("#c0c0c0"));
        }
        // Stored only after the button is set. JoinClassClickListener ignores taps while this
        // field is still null.
        this.activity.classModel = classModel;
        this.activity.cardFrame.setVisibility(View.VISIBLE);
        this.activity.cardIdText.setText(classModel.getNumber());
        this.activity.classNameText.setText("班级名称：" + classModel.getName());
        // The class index is zero-padded to two digits for the class number label: index 3 gives
        // "03", while index 12 stays "12".
        String str = "" + classModel.getIndex();
        if (classModel.getIndex() < 10) {
            str = "0" + classModel.getIndex();
        }
        this.activity.areaNameText.setText("入学年份：" + classModel.getYear() + "级");
        if (!(classModel.getSchool() == null || classModel.getSchool().getName() == null)) {
            // The &#160; non-breaking spaces pad the short labels so they line up with the longer
            // "班主任" label.
            this.activity.schoolNameText.setText(Html.fromHtml("学&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;校：<font color='#474747'>" + classModel.getSchool().getName() + "</font>"));
        }
        // With no teacher on the record, the teacher texts and avatar keep whatever they showed
        // before.
        if (classModel.getTeacher() != null) {
            this.activity.teacherNameText.setText(Html.fromHtml("班&#160;&#160;主&#160;&#160;任：<font color='#474747'>" + classModel.getTeacher().getRealName() + "</font>"));
            this.activity.teacherText.setText(classModel.getTeacher().getRealName());
            Glide.with(this.activity).load(classModel.getTeacher().getAvatar()).centerCrop().placeholder(R.drawable.avatar_loading).into(this.activity.teacherHeadImage);
        }
        this.activity.classNumText.setText(Html.fromHtml("班&#160;&#160;&#160;&#160;&#160;&#160;&#160;&#160;号：<font color='#474747'>" + str + "班" + "</font>"));
        // The class image is drawn through RoundedCornersTransformation, with the class background
        // placeholder shown until it loads.
        Glide.with(this.activity).load(classModel.getAvatar()).placeholder(R.drawable.classbackground)
                .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransformation(this.activity, 0.05f)})
                .into(this.activity.headImage);
    }
}
