/*
 * Base for full-screen popups that animate in and out, using one animating flag to refuse
 * overlapping show and hide requests. showWithAnimation and dismiss act only when canShow or
 * canHide allow, then call animateIn or dismissImmediately, which subclasses override to start
 * animations whose end callbacks clear the flag via setAnimating.
 */
package com.torreto.lexue.teacher.ui.dialog;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.torreto.lexue.teacher.util.ActivityHelper;

public abstract class AnimatedPopup extends PopupWindow {
    private Activity activity;
    private boolean animating;

    public AnimatedPopup(Activity activity, int contentViewId, int width, int height) {
        super(View.inflate(activity, contentViewId, null), width, height);
        this.activity = activity;
    }

    protected Activity getActivity() {
        return activity;
    }

    public void showInWindow() {
        showWithAnimation(getActivity().getWindow().getDecorView());
    }

    public void showWithAnimation(View parent) {
        if (canShow()) {
            animateIn(parent);
        }
    }

    /**
     * Refused while an animation runs or when already closed, so a tap during the slide-in is
     * ignored, not queued.
     */
    @Override
    public void dismiss() {
        if (canHide()) {
            dismissImmediately();
        }
    }

    /**
     * Subclasses override this to animate; their hide callbacks reach the real close by calling
     * this base version through super.
     */
    public void dismissImmediately() {
        super.dismiss();
    }

    public boolean isDismissed() {
        return !isShowing();
    }

    public boolean getAnimating() {
        return animating;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    protected abstract void animateIn(View parent);

    protected boolean canShow() {
        return !animating && !isShowing();
    }

    protected boolean canHide() {
        return !animating && !isDismissed();
    }

    /**
     * Null-tolerant: asks a visible popup to close, which for an animated subclass may only start
     * its hide animation, then clears the flag regardless so later show calls are not blocked.
     */
    public static void dismissAndReset(AnimatedPopup popup) {
        if (popup != null) {
            if (popup.isShowing()) {
                popup.dismiss();
            }
            popup.setAnimating(false);
        }
    }

    // True when the window draws behind the system bars, so content must clear the navigation bar.
    private boolean isNavTranslucent() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) != 0;
    }

    private int getNavBarHeight() {
        return ActivityHelper.getNavBarHeight(getActivity());
    }

    /**
     * The view's layout params must be RelativeLayout.LayoutParams or the cast throws; left, top
     * and right margins become 0.
     */
    protected void applyNavBarMargin(View view) {
        if (isNavTranslucent()) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            params.setMargins(0, 0, 0, getNavBarHeight());
            view.setLayoutParams(params);
        }
    }
}
