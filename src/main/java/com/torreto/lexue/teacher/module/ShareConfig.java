/*
 * Registers the WeChat and QQ app credentials with the share SDK and opens the share popup for a
 * ShareModel.
 */
package com.torreto.lexue.teacher.module;

import android.app.Activity;

import com.torreto.lexue.teacher.model.ShareModel;
import com.torreto.lexue.teacher.ui.dialog.SharePopup;
import com.umeng.socialize.PlatformConfig;

/**
 * 分享
 */
public class ShareConfig {
    private final static String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    private final static String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
    private final static String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private final static String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

    public static void initShareSdk() {
        // Sets the credentials that the share SDK uses for WeChat and for QQ.
        PlatformConfig.setWeixin(WEIXIN_APP_ID, WEIXIN_APP_SECRET);
        PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_KEY);
    }

    public static void showShareDialog(Activity activity, ShareModel share) {
        // A new popup is built on every call; nothing is kept between shares.
        SharePopup popup = new SharePopup(activity);
        popup.setShareModel(share);
        popup.showInWindow();
    }
}
