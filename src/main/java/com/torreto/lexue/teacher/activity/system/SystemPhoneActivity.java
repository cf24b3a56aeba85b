/*
 * Phone-binding screen. A successful captcha request starts a countdown: CaptchaCountdownTask is
 * posted through a Handler once a second, decrementing the shared countdownSeconds and relabelling
 * the button until it reaches zero. validateForm checks the phone and captcha fields, bindPhone
 * sends them, and a successful bind opens the success dialog.
 */
package com.torreto.lexue.teacher.activity.system;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.ui.dialog.AnimatedPopup;
import com.torreto.lexue.teacher.ui.dialog.MessageDialog;
import com.torreto.lexue.teacher.util.PatternUtils;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;

/**
 * 系统设置-手机绑定界面
 */
public class SystemPhoneActivity extends BaseTitledActivity {

	static final String captchaRequestText;
	private static final String captchaWaitingText;
	private static final String phoneErrorMsg;
	private static final String bindSuccessMsg;
	/**
	 * Delay between countdown ticks, so a countdown starting at 60 runs out about a minute after a
	 * successful captcha request.
	 */
	private static final int countdownDelayMs = 1000;

	static {
		captchaRequestText = LeXue.getAppContext().getString(
				R.string.user_register_captcha_request);
		captchaWaitingText = LeXue.getAppContext().getString(
				R.string.user_register_captcha_waiting);
		phoneErrorMsg = LeXue.getAppContext().getString(
				R.string.user_register_phone_error);
		bindSuccessMsg = LeXue.getAppContext().getString(
				R.string.popup_message_body_phone_success);
	}

	private Handler handler;
	private Runnable countdownTask;

	MessageDialog successDialog;

	EditText phoneEdit;
	private EditText captchaEdit;
	Button captchaButton;
	private Button submitButton;
	ImageButton numberImageButton;
	int countdownSeconds;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_system_phone);
		initViews();
		initHandler();
	}

	private void initViews() {
		setTouchTracking(true);

		phoneEdit = (EditText) findViewById(R.id.textSystemPhoneNumber);
		captchaEdit = (EditText) findViewById(R.id.textSystemPhoneCaptcha);
		captchaButton = (Button) findViewById(R.id.buttonSystemPhoneCaptchaRequest);
		submitButton = (Button) findViewById(R.id.buttonSystemPhoneSubmit);
		numberImageButton = (ImageButton) findViewById(R.id.systemPhoneNumberImageBtn);

		numberImageButton.setOnClickListener(new SystemPhoneClearListener(this));
		phoneEdit.addTextChangedListener(new SystemPhoneInputWatcher(this));
		captchaButton
				.setOnClickListener(new SystemPhoneSubmitListener(this));
		submitButton
				.setOnClickListener(new SubmitPhoneClickListener(this));
	}

	private void initHandler() {
		// Created in onCreate, so posted ticks run on the main thread, where the button may be
		// changed.
		handler = new Handler();
		countdownTask = new CaptchaCountdownTask(this);
	}

	final void requestCaptcha() {
		// The number is trimmed before sending; CaptchaRequestCallback then drives the button
		// state and the countdown.
		DataService.User.sendCaptcha(phoneEdit.getText().toString().trim(),
				new CaptchaRequestCallback(this));
	}

	final void bindPhone() {
		DataService.User.bindPhone(phoneEdit.getText().toString(), captchaEdit
				.getText().toString(), new BindPhoneCallback(this));
	}

	final void showSuccessDialog() {
		// Hands any earlier dialog to AnimatedPopup.dismissAndReset before the field is replaced,
		// so successDialog holds only the new one.
		AnimatedPopup.dismissAndReset(successDialog);
		successDialog = new MessageDialog(this, bindSuccessMsg);
		// Outside touch and cancel are both off, so the positive button (or Back) closes the
		// dialog.
		successDialog.setDismissOnOutsideTouch(false);
		successDialog.setCancelVisible(false);
		successDialog.setConfirmListener(new SuccessDialogClickListener(this));
		// The dialog's dismiss listener is a SystemPhoneLogoutListener built with this activity.
		successDialog
				.setOnDismissListener(new SystemPhoneLogoutListener(this));
		successDialog.setFocusable(true);
		successDialog.showInWindow();
	}

	final boolean validatePhone() {
		boolean result = false;
		// An empty number is only marked invalid, with no toast; a number that fails
		// PatternUtils.isValidPhoneNumber is marked and toasted.
		if (TextUtils.isEmpty(phoneEdit.getText())) {
			ViewUtils.markInvalid(phoneEdit);
		} else if (!PatternUtils.isValidPhoneNumber(phoneEdit.getText()
				.toString())) {
			ViewUtils.markInvalid(phoneEdit);
			ToastUtils.showToast(phoneErrorMsg);
		} else {
			result = true;
		}
		return result;
	}

	final boolean validateForm() {
		boolean result = false;
		if (validatePhone()) {
			// The captcha field is checked only once the phone passes, so at most one field is
			// marked per submit.
			if (TextUtils.isEmpty(captchaEdit.getText())) {
				ViewUtils.markInvalid(captchaEdit);
			} else {
				result = true;
			}
		}
		return result;
	}

	final void updateCaptchaText() {
		// Uses the waiting-text resource as a format pattern with the current seconds value. Set
		// to 60 on success and called again after each decrement, it shows 60 first, then 59 down
		// to 1.
		captchaButton.setText(String.format(captchaWaitingText,
				countdownSeconds));
	}

	final void scheduleTick() {
		// Posts one tick; each tick reposts itself while seconds remain, so a single call starts
		// the whole chain.
		handler.postDelayed(countdownTask, countdownDelayMs);
	}

}
