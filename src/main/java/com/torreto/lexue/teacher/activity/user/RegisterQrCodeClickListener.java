/*
 * Handles the two buttons on the class QR code screen. The share row builds a ShareModel from the
 * activity's classModel (school name, class name, class number and QR code image), opens the share
 * dialog and records an analytics event. The finish button calls autoLogin on the activity.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.model.ShareModel;
import com.torreto.lexue.teacher.module.AnalyticsSetup;
import com.torreto.lexue.teacher.module.ShareConfig;

import java.util.Locale;

class RegisterQrCodeClickListener implements View.OnClickListener {
    final UserTeacherRegisterErweimaActivity activity;

    RegisterQrCodeClickListener(UserTeacherRegisterErweimaActivity userTeacherRegisterErweimaActivity) {
        this.activity = userTeacherRegisterErweimaActivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.teachRetransmissionLinear:
                ShareModel shareModel = new ShareModel();
                shareModel.setTitle("班级名片分享");
                Locale locale = Locale.getDefault();
                String str = "%1$s %2$s 班级创建成功，班级号 %3$s，欢迎老师和同学们加入！";
                Object[] objArr = new Object[3];
                // A class without a school puts an empty string in the first slot, so the shared
                // text then begins with a space.
                objArr[0] = this.activity.classModel.getSchool() != null ? this.activity.classModel.getSchool().getName() : "";
                objArr[1] = this.activity.classModel.getName();
                objArr[2] = this.activity.classModel.getNumber();
                shareModel.setText(String.format(locale, str, objArr));
                shareModel.setImage(this.activity.classModel.getQRCode());
                // The target link carries the class number as its query value.
                shareModel.setTargetUrl(String.format(Locale.getDefault(), "https://m.classshare.example/share/share!shareClass?number=%1$s", new Object[]{this.activity.classModel.getNumber()}));
                ShareConfig.showShareDialog(this.activity, shareModel);
                // The event is recorded on every tap of the share row, right after the share
                // dialog is requested.
                AnalyticsSetup.EventTracker.userClassQrCodeShare();
                return;
            // The finish button logs in again on this screen.
            case R.id.teacherFinishBtn:
                this.activity.autoLogin();
                return;
            default:
                return;
        }
    }
}
