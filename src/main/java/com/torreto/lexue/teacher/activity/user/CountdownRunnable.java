/*
 * Each run decrements the activity's captcha countdown. Above zero it refreshes the button label
 * and schedules the next run. At zero it restores the request label and re-enables the button.
 */
package com.torreto.lexue.teacher.activity.user;

class CountdownRunnable implements Runnable {

    final UserForgetPasswordActivity activity;

    CountdownRunnable(UserForgetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;
        if (activity.countdownSeconds > 0) {
            activity.updateCaptchaButton();
            activity.scheduleCountdown();
        } else {
            activity.captchaButton.setText(UserForgetPasswordActivity.captchaRequestLabel);
            activity.captchaButton.setEnabled(true);
        }
    }

}
