/*
 * Full-screen popup built on AnimatedPopup. Its background view fades in with animateIn and fades
 * out in dismissImmediately before the base class closes it. The constructor hides the cancel
 * button and points confirm at confirm(). confirm and cancel record their result and then dismiss.
 * animateIn resets the result to RESULT_CANCEL on each show, so any other way of closing reads as
 * cancel.
 */
package com.torreto.lexue.teacher.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.util.ViewUtils;

/**
 * Confirm/cancel message popup. Without a listener the confirm button calls confirm; a listener
 * replaces that. Only a cancel listener brings the cancel button, closing on an outside tap and on
 * Back: without one the popup takes no keys (Back goes to the screen below) and confirm is the one
 * way to close it. getResult is 1 once confirmed, so a dismiss listener can tell how the popup was
 * closed.
 */
public class MessageDialog extends AnimatedPopup {
    public static final int RESULT_CONFIRM = 1;
    public static final int RESULT_CANCEL = 0;

    private final View backgroundView;
    private final TextView titleView;
    private final TextView messageView;
    private final TextView confirmButton;
    private final TextView cancelButton;
    private int result;
    /**
     * Defaults to true. Even so, the background cancels only when the popup is also focusable,
     * which setCancelListener turns on.
     */
    private boolean dismissOnOutsideTouch = true;

    public MessageDialog(Activity activity, String message) {
        super(activity, R.layout.view_message_dialog, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        View content = getContentView();
        backgroundView = content.findViewById(R.id.viewMessageDialogBackground);
        titleView = (TextView) content.findViewById(R.id.viewMessageDialogTitle);
        messageView = (TextView) content.findViewById(R.id.viewMessageDialogMessage);
        confirmButton = (TextView) content.findViewById(R.id.viewMessageDialogConfirm);
        cancelButton = (TextView) content.findViewById(R.id.viewMessageDialogCancel);
        messageView.setText(message);
        setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
        // Cancel starts hidden; setCancelListener is what shows it.
        setCancelVisible(false);
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both conditions are needed: setDismissOnOutsideTouch(false) keeps the popup open
                // even after setCancelListener has made it focusable.
                if (dismissOnOutsideTouch && isFocusable()) {
                    // Goes through cancel, so getResult reads RESULT_CANCEL afterwards.
                    cancel();
                }
            }
        });
    }

    public MessageDialog(Activity activity, String title, String message) {
        this(activity, message);
        titleView.setText(title);
        // Only this constructor and setTitleVisible show the title; the one-argument constructor
        // leaves it as the layout has it.
        titleView.setVisibility(View.VISIBLE);
    }

    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setCancelVisible(boolean visible) {
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setDismissOnOutsideTouch(boolean dismiss) {
        dismissOnOutsideTouch = dismiss;
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        confirmButton.setText(text);
        // A listener that calls neither confirm nor dismiss leaves the popup open after the tap,
        // with the result still RESULT_CANCEL.
        setConfirmListener(listener);
    }

    public void setCancelListener(View.OnClickListener listener) {
        // Replaces any earlier cancel listener. The tap itself neither records a result nor
        // dismisses, so the listener has to close the popup if it should close.
        cancelButton.setOnClickListener(listener);
        setCancelVisible(true);
        setFocusable(true);
    }

    public void confirm() {
        result = RESULT_CONFIRM;
        dismiss();
    }

    public void cancel() {
        result = RESULT_CANCEL;
        dismiss();
    }

    public int getResult() {
        return result;
    }

    @Override
    protected void animateIn(View parent) {
        // Reset on every show, so a reused popup does not keep a confirm from its last showing.
        result = RESULT_CANCEL;
        setAnimating(true);
        // Covers the parent window from its top-left corner, so the layout's background view
        // receives every tap outside the message box.
        showAtLocation(parent, 0, 0, 0);
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(200);
        animation.setAnimationListener(new PopupAnimationListener(new ViewUtils.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                setAnimating(false);
            }
        }));
        backgroundView.startAnimation(animation);
    }

    @Override
    public void dismissImmediately() {
        setAnimating(true);
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(200);
        animation.setAnimationListener(new PopupAnimationListener(new ViewUtils.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                setAnimating(false);
                // confirm and cancel set the result before calling dismiss, so it is already final
                // when the base class closes the window here.
                MessageDialog.super.dismissImmediately();
            }
        }));
        backgroundView.startAnimation(animation);
    }
}
