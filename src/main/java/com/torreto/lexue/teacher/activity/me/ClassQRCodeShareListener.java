/*
 * Builds a share payload for a class card: a title, a sentence with school, class name and class
 * number, the QR code image, and a link carrying the class number. It then opens the share dialog
 * and logs a share analytics event.
 */
package com.torreto.lexue.teacher.activity.me;

import android.view.View;

import com.torreto.lexue.teacher.model.ShareModel;
import com.torreto.lexue.teacher.module.AnalyticsSetup;
import com.torreto.lexue.teacher.module.ShareConfig;

import java.util.Locale;

class ClassQRCodeShareListener implements View.OnClickListener {

    final ClassQRCodeActivity activity;

    ClassQRCodeShareListener(ClassQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareModel shareModel = new ShareModel();
        shareModel.setTitle("班级名片分享");
        // When the class has no school the first placeholder becomes an empty string, so the
        // sentence still formats. %1$s to %3$s take school name, class name and number in that
        // order.
        shareModel.setText(String.format(Locale.getDefault(), "我在 %1$s %2$s，班级号 %3$s，欢迎老师和同学们加入！", activity.classModel.getSchool() != null ? activity.classModel.getSchool().getName() : "", activity.classModel.getName(), activity.classModel.getNumber()));
        shareModel.setImage(activity.classModel.getQRCode());
        shareModel.setTargetUrl(String.format(Locale.getDefault(),
                "https://m.share-host.example/share/share!shareClass?number=%1$s",
                activity.classModel.getNumber()));
        ShareConfig.showShareDialog(activity, shareModel);
        AnalyticsSetup.EventTracker.userClassQrCodeShare();
    }
}
