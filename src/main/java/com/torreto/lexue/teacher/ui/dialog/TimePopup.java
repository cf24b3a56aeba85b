/*
 * Shows a bottom-sheet 24-hour time picker over a fading background and records whether the user
 * confirmed or cancelled. Callers configure it while closed: setTime or setMinuteOfDay fill the
 * picker, and setConfirmButton and setCancelButton attach listeners that can call confirm or
 * cancel, which store the result and start the animated close. Afterwards getTime, getMinuteOfDay
 * and getResult read the outcome. Animation follows the base class flag, set in animateIn and
 * dismissImmediately and cleared by TimePopupShowCallback and TimePopupHideCallback, the latter
 * also closing the window.
 */
package com.torreto.lexue.teacher.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.util.ViewUtils;

import java.util.Calendar;

public class TimePopup extends AnimatedPopup {
    public static final int RESULT_CONFIRM = 0;
    public static final int RESULT_CANCEL = 1;

    private View backgroundView;
    private LinearLayout contentLayout;
    private TimePicker timePicker;
    private Button confirmButton, cancelButton;
    private View dividerView;

    /**
     * Read by TimePopupBackgroundClickListener; it stops mattering once setCancelButton replaces
     * that listener.
     */
    boolean dismissOnBackground = true;
    /**
     * Must be set before setCancelButton, the only place it is read.
     */
    private boolean backgroundCancel = true;
    /**
     * Starts at 0, the same value as RESULT_CONFIRM, until confirm, cancel or setResult changes
     * it.
     */
    private int result;

    public TimePopup(Activity activity) {
        super(activity, R.layout.popup_time, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initViews();
    }

    private void initViews() {
        backgroundView = getContentView().findViewById(R.id.viewPopupTimeBackground);
        contentLayout = (LinearLayout) getContentView().findViewById(R.id.layoutPopupTimeContent);
        timePicker = (TimePicker) getContentView().findViewById(R.id.timePopupTimePicker);
        confirmButton = (Button) getContentView().findViewById(R.id.buttonPopupTimeConfirm);
        cancelButton = (Button) getContentView().findViewById(R.id.buttonPopupTimeCancel);
        dividerView = getContentView().findViewById(R.id.viewPopupTimeDivider);
        backgroundView.setOnClickListener(new TimePopupBackgroundClickListener(this));
        initTimePicker();
    }

    private void initTimePicker() {
        timePicker.setIs24HourView(true);
        // Keeps the picker's child views from taking focus.
        timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
    }

    public void setTime(Calendar calendar) {
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
    }

    /**
     * No range check here: 615 gives 10:15, and getMinuteOfDay turns that back into 10 * 60 + 15 =
     * 615.
     */
    public void setMinuteOfDay(int minuteOfDay) {
        timePicker.setCurrentHour(minuteOfDay / 60);
        timePicker.setCurrentMinute(minuteOfDay % 60);
    }

    public void setConfirmButton(String message, View.OnClickListener listener) {
        // Ignored while the popup is showing or animating, so buttons can only be set up while it
        // is closed.
        if (canShow()) {
            confirmButton.setText(message);
            confirmButton.setOnClickListener(listener);
        }
    }

    public void setConfirmButton(View.OnClickListener listener) {
        setConfirmButton(getActivity().getString(R.string.popup_message_button_confirm), listener);
    }

    public void setCancelButton(String message, View.OnClickListener listener) {
        if (canShow()) {
            dividerView.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(message);
            cancelButton.setOnClickListener(listener);
            // Replaces the background listener, so taps outside then run the cancel listener
            // instead of the dismissOnBackground check.
            if (backgroundCancel) {
                backgroundView.setOnClickListener(listener);
            }
        }
    }

    public void setCancelButton(View.OnClickListener listener) {
        setCancelButton(getActivity().getString(R.string.popup_message_button_cancel), listener);
    }

    public void setDismissOnBackground(boolean dismissOnBackground) {
        this.dismissOnBackground = dismissOnBackground;
    }

    public void setBackgroundCancel(boolean backgroundCancel) {
        this.backgroundCancel = backgroundCancel;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Only hour and minute come from the picker; date, seconds and milliseconds are those of the
     * current moment.
     */
    public Calendar getTime() {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
        time.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        return time;
    }

    public int getMinuteOfDay() {
        return timePicker.getCurrentHour() * 60 + timePicker.getCurrentMinute();
    }

    /**
     * The result is stored even if dismiss is then refused because an animation is running.
     */
    public void confirm() {
        setResult(RESULT_CONFIRM);
        dismiss();
    }

    public void cancel() {
        setResult(RESULT_CANCEL);
        dismiss();
    }

    public int getResult() {
        return result;
    }

    @Override
    public void animateIn(View parent) {
        setAnimating(true);
        applyNavBarMargin(contentLayout);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        ViewUtils.fadeIn(backgroundView);
        ViewUtils.slideContent(contentLayout, true, new TimePopupShowCallback(this));
    }

    @Override
    public void dismissImmediately() {
        setAnimating(true);
        ViewUtils.fadeOut(backgroundView);
        ViewUtils.slideContent(contentLayout, false, new TimePopupHideCallback(this));
    }

    // Closes the window once the hide animation has finished.
    void dismissWithoutAnimation() {
        super.dismissImmediately();
    }
}
