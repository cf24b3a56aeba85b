/*
 * Runs one tick of the captcha countdown and decrements remainingSeconds. While time is left it
 * refreshes the button and schedules the next tick; at zero it restores the request text and
 * re-enables the button.
 */
package com.torreto.lexue.teacher.activity.user;

class CountdownRunnable2 implements Runnable {

	final UserRegisterActivity activity;
	
	CountdownRunnable2(UserRegisterActivity userRegisterActivity) {
		activity = userRegisterActivity;
	}

	@Override
	public void run() {
		activity.remainingSeconds--;
		if (activity.remainingSeconds > 0) {
			activity.updateCaptchaButton();
			activity.scheduleCountdown();
		} else {
			activity.captchaButton.setText(UserRegisterActivity.CAPTCHA_REQUEST_TEXT);
			activity.captchaButton.setEnabled(true);
		}
	}
}
