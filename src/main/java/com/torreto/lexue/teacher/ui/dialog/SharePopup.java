/*
 * Shows a full-screen share sheet whose content slides up from the bottom over a fading background
 * and offers three targets, QQ, WEIXIN and WEIXIN_CIRCLE, via the Umeng share SDK. The constructor
 * wires a separate listener class to each view; these read the package-private shareApi, activity
 * and dismissOnBackground fields and call shareVia, dismiss and dismissWithoutAnimation. Showing
 * and hiding follow the base class flag: animateIn and dismissImmediately set it, and the show and
 * hide callbacks clear it, the hide one also closing the window. Share outcomes are reported as
 * toasts by a ShareResultListener built in initIcons.
 */
package com.torreto.lexue.teacher.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.model.ShareModel;
import com.torreto.lexue.teacher.util.ViewUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.Locale;

public class SharePopup extends AnimatedPopup {
    /**
     * Each platform has a normal and a greyed icon; initIcons picks one by whether that app is
     * installed.
     */
    private static final int qqIconOn = R.drawable.umeng_socialize_qq_on;
    private static final int qqIconOff = R.drawable.umeng_socialize_qq_off;
    private static final int weixinIcon = R.drawable.umeng_socialize_wechat;
    private static final int weixinIconGray = R.drawable.umeng_socialize_wechat_gray;
    private static final int circleIcon = R.drawable.umeng_socialize_wxcircle;
    private static final int circleIconGray = R.drawable.umeng_socialize_wxcircle_gray;

    private View backgroundView;
    private LinearLayout contentLayout;
    private TextView titleView;
    private RelativeLayout qqLayout, weixinFriendLayout, weixinCircleLayout;
    private ImageView qqImage, weixinFriendImage, weixinCircleImage;
    private Button cancelButton;

    /**
     * Package-private so the click listeners check installs and start shares with these same
     * instances.
     */
    UMShareAPI shareApi;
    Activity activity;
    private ShareModel shareModel;
    private UMShareListener shareListener;

    /**
     * Read directly by the background click listener; when false, taps outside the content do
     * nothing.
     */
    boolean dismissOnBackground = true;

    public SharePopup(Activity activity) {
        super(activity, R.layout.popup_share, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity = activity;
        initViews();
        // initIcons must follow initViews because it writes into the image views found there.
        initIcons();
    }

    private void initViews() {
        backgroundView = getContentView().findViewById(R.id.viewPopupShareBackground);
        contentLayout = (LinearLayout) getContentView().findViewById(R.id.layoutPopupShareContent);
        titleView = (TextView) getContentView().findViewById(R.id.textPopupShareTitle);
        qqLayout = (RelativeLayout) getContentView().findViewById(R.id.layoutPopupShareQQ);
        qqLayout.setOnClickListener(new SharePopupQqClickListener(this));
        weixinFriendLayout = (RelativeLayout) getContentView().findViewById(R.id.layoutPopupShareWeixinFriend);
        weixinFriendLayout.setOnClickListener(new SharePopupWeixinClickListener(this));
        weixinCircleLayout = (RelativeLayout) getContentView().findViewById(R.id.layoutPopupShareWeixinCircle);
        weixinCircleLayout.setOnClickListener(new SharePopupCircleClickListener(this));
        qqImage = (ImageView) getContentView().findViewById(R.id.imagePopupShareQQ);
        weixinFriendImage = (ImageView) getContentView().findViewById(R.id.imagePopupShareWeixinFriend);
        weixinCircleImage = (ImageView) getContentView().findViewById(R.id.imagePopupShareWeixinCircle);
        cancelButton = (Button) getContentView().findViewById(R.id.buttonPopupShareCancel);
        cancelButton.setOnClickListener(new SharePopupCancelClickListener(this));
        backgroundView.setOnClickListener(new SharePopupBackgroundClickListener(this));
    }

    /**
     * Install status is checked once here for the icons; the click listeners check it again on
     * each tap. If UMShareAPI.get returns null the icons keep their layout defaults, but the
     * result listener is still created.
     */
    private void initIcons() {
        shareApi = UMShareAPI.get(activity);
        if (shareApi != null) {
            if (shareApi.isInstall(activity, SHARE_MEDIA.QQ)) {
                qqImage.setImageResource(qqIconOn);
            } else {
                qqImage.setImageResource(qqIconOff);
            }
            if (shareApi.isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                weixinFriendImage.setImageResource(weixinIcon);
            } else {
                weixinFriendImage.setImageResource(weixinIconGray);
            }
            if (shareApi.isInstall(activity, SHARE_MEDIA.WEIXIN_CIRCLE)) {
                weixinCircleImage.setImageResource(circleIcon);
            } else {
                weixinCircleImage.setImageResource(circleIconGray);
            }
        }
        shareListener = new ShareResultListener(this);
    }

    /**
     * Shares even when no ShareModel is set, just without text, image, link or title. QQ and
     * WEIXIN get the model title alone; any other platform, such as WEIXIN_CIRCLE, gets title and
     * text joined by a full-width colon, e.g. title Quiz and text Unit 2 give Quiz：Unit 2.
     */
    void shareVia(SHARE_MEDIA relatedPlatform) {
        ShareAction action = new ShareAction(activity).setPlatform(relatedPlatform).setCallback(shareListener);
        if (shareModel != null) {
            action.withText(shareModel.getText())
                    .withMedia(new UMImage(activity, shareModel.getImage()))
                    .withTargetUrl(shareModel.getTargetUrl());
            if (relatedPlatform == SHARE_MEDIA.QQ) {
                action.withTitle(shareModel.getTitle());
            } else if (relatedPlatform == SHARE_MEDIA.WEIXIN) {
                action.withTitle(shareModel.getTitle());
            } else {
                action.withTitle(String.format(Locale.getDefault(), "%1$s：%2$s", shareModel.getTitle(), shareModel.getText()));
            }
        }
        action.share();
    }

    public void setShareModel(ShareModel shareModel) {
        this.shareModel = shareModel;
    }

    public void setDismissOnBackground(boolean dismissOnBackground) {
        this.dismissOnBackground = dismissOnBackground;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void animateIn(View parent) {
        setAnimating(true);
        applyNavBarMargin(contentLayout);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        ViewUtils.fadeIn(backgroundView);
        ViewUtils.slideContent(contentLayout, true, new SharePopupShowCallback(this));
    }

    @Override
    public void dismissImmediately() {
        setAnimating(true);
        ViewUtils.fadeOut(backgroundView);
        ViewUtils.slideContent(contentLayout, false, new SharePopupHideCallback(this));
    }

    // Closes the window once the hide animation has finished.
    void dismissWithoutAnimation() {
        super.dismissImmediately();
    }

    /**
     * Resolved from the application context when the class is initialized, so LeXue.getAppContext
     * must already return a context the first time SharePopup is used.
     */
    static final String qqErrorMessage = LeXue.getAppContext().getString(R.string.popup_share_error_qq);
    static final String weixinErrorMessage = LeXue.getAppContext().getString(R.string.popup_share_error_weixin_friend);
    static final String circleErrorMessage = LeXue.getAppContext().getString(R.string.popup_share_error_weixin_circle);
    static final String successMessage = LeXue.getAppContext().getString(R.string.popup_share_status_success);
    static final String failedMessage = LeXue.getAppContext().getString(R.string.popup_share_status_failed);
    static final String cancelMessage = LeXue.getAppContext().getString(R.string.popup_share_status_cancel);
}
