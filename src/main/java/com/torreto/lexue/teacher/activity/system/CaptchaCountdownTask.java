/*
 * Decrements the shared countdown once per posted tick. Above zero it shows the new value and
 * reposts itself; at zero it restores the request label and re-enables the button.
 */
package com.torreto.lexue.teacher.activity.system;

class CaptchaCountdownTask implements Runnable {

	final SystemPhoneActivity activity;

	CaptchaCountdownTask(final SystemPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.countdownSeconds--;
		if (activity.countdownSeconds > 0) {
			activity.updateCaptchaText();
			activity.scheduleTick();
		} else {
			activity.captchaButton
					.setText(SystemPhoneActivity.captchaRequestText);
			activity.captchaButton.setEnabled(true);
		}
	}

}
