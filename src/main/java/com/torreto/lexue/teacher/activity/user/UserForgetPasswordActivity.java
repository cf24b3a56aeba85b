/*
 * Lets a user reset a forgotten password using a phone number and an SMS captcha. initViews wires
 * the input fields to listener classes that call back into sendCaptcha, resetPassword, checkPhone
 * and checkInput. resetPassword sends the phone number, the encoded new password and the captcha,
 * and its callback receives this activity so it can call showSuccessDialog. A Handler and
 * CountdownRunnable drive the captcha button's waiting label through updateCaptchaButton and
 * scheduleCountdown, which shares the countdownSeconds field with them.
 */
package com.torreto.lexue.teacher.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.ui.dialog.AnimatedPopup;
import com.torreto.lexue.teacher.ui.dialog.MessageDialog;
import com.torreto.lexue.teacher.util.PasswordEncoder;
import com.torreto.lexue.teacher.util.PatternUtils;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;

import java.util.Locale;

/**
 * 找回密码
 */
public class UserForgetPasswordActivity extends BaseTitledActivity {
	/**
	 * These messages are read from the application context when the class loads, so LeXue's
	 * context must already be set before this class is first touched.
	 */
	private static final String forgetSuccessMessage=LeXue.getAppContext().getString(R.string.user_forget_password_success);
	static final String captchaRequestLabel = LeXue.getAppContext().getString(
			R.string.user_register_captcha_request);
	private static final String captchaWaitingFormat = LeXue.getAppContext().getString(
			R.string.user_register_captcha_waiting);
	private static final String phoneErrorMessage = LeXue.getAppContext().getString(R.string.user_register_phone_error);
	private static final String confirmErrorMessage = LeXue.getAppContext().getString(
			R.string.user_register_password_confirm_error);
	/**
	 * The 6 and 16 filled into these messages match the length limits used by the filters in
	 * initViews and by checkInput.
	 */
	private static final String minPasswordError = String.format(
			Locale.getDefault(), LeXue.getAppContext().getString(R.string.user_register_password_min_error), 6);
	static final String maxPasswordError = String.format(Locale.getDefault(),
			LeXue.getAppContext().getString(R.string.user_register_password_max_error), 16);

	private static final int COUNTDOWN_INTERVAL = 1000;

	EditText phoneEdit;

	private EditText captchaEdit;
	EditText newPasswordEdit;
	private CheckBox newPasswordVisibility;
	EditText confirmEdit;
	private CheckBox confirmVisibility;
	Button captchaButton;
	private Button submitButton;
	ImageButton cancelButton;
	MessageDialog resultDialog;
	int countdownSeconds;

	private Handler handler;
	private Runnable countdownTask;
	private String userName=null;
	@Override
	protected void onCreate(Bundle args) {
		super.onCreateWithLayout(args, R.layout.activity_user_forget_password);
		// A userName extra, when present, fills the phone field in initViews so the user does not
		// retype it.
		userName=getIntent().getStringExtra("userName");
		initViews();
		initHandler();
	}

	private void initViews(){
		phoneEdit = (EditText) findViewById(R.id.textUserForgetPasswordName);
		if (userName!=null){
			phoneEdit.setText(userName);
		}
		captchaEdit = (EditText) findViewById(R.id.textUserForgetPasswordCaptcha);
		newPasswordEdit = (EditText) findViewById(R.id.textUserForgetPasswordNew);
		// Both password fields cap input at 16 characters. Each filter reports overflow to its own
		// listener, so checkInput's over-16 branch can only fire if the filter lets longer text
		// through.
		newPasswordEdit.setFilters(new PasswordEncoder.LengthLimitFilter(
				16,  new ForgetPasswordFailListener(this)).toFilters());
		newPasswordVisibility = (CheckBox) findViewById(R.id.checkUserForgetPasswordNewVisibility);
		newPasswordVisibility.setOnCheckedChangeListener(new ForgetPasswordPasswordToggleListener(
				this));
		confirmEdit = (EditText) findViewById(R.id.textUserForgetPasswordNewConfirm);
		confirmEdit.setFilters(new InputFilter[] { new PasswordEncoder.LengthLimitFilter(
				16, new ForgetPasswordPhoneFailListener(this)) });
		confirmVisibility = (CheckBox) findViewById(R.id.checkUserForgetPasswordNewConfirmVisibility);
		confirmVisibility.setOnCheckedChangeListener(new ForgetPasswordPhoneToggleListener(
				this));
		captchaButton = (Button) findViewById(R.id.buttonUserForgetPasswordCaptchaRequest);
		submitButton = (Button) findViewById(R.id.buttonUserForgetPasswordSubmit);
		captchaButton.setOnClickListener(new ForgetPasswordSubmitListener(
				this));
		submitButton.setOnClickListener(new ForgetPasswordNextClickListener(
				this));
		cancelButton = (ImageButton) findViewById(R.id.textUserForgetPasswordCancleImageBtn);
		cancelButton.setOnClickListener(new ForgetPasswordClearClickListener(this));
		phoneEdit.addTextChangedListener(new SearchTextWatcher(this));
		setTouchTracking(true, phoneEdit, captchaEdit, newPasswordEdit,
				confirmEdit, newPasswordVisibility, confirmVisibility,
				captchaButton);
	}

	private void initHandler() {
		// The Handler is created on the thread that runs onCreate, so tasks posted by
		// scheduleCountdown run on that thread.
		handler = new Handler();
		countdownTask = new CountdownRunnable(this);
	}

	final void sendCaptcha() {
		DataService.User.sendCaptcha(phoneEdit.getText().toString(),
				new ForgetPasswordSendCodeCallback(this));
	}

	final void resetPassword() {
		// Only the new password is encoded before sending. The phone number and captcha go as
		// plain text.
		DataService.User.resetPassword(phoneEdit.getText().toString(),
				PasswordEncoder.encode(newPasswordEdit.getText().toString()),captchaEdit.getText().toString(),
				new ForgetPasswordVerifyCallback(this));
	}

	final void showSuccessDialog() {
		// Any earlier result dialog is dismissed before a new one replaces the field, so at most
		// one is tracked.
		AnimatedPopup.dismissAndReset(resultDialog);
		resultDialog = new MessageDialog(this, forgetSuccessMessage);
		resultDialog.setConfirmListener(new ForgetPasswordBackClickListener(
				this));
		resultDialog.setOnDismissListener(new ForgetPasswordDismissListener(
				this));
		resultDialog.showInWindow();
	}
	
	/**
	 * An empty phone only marks the field as invalid. A non-empty but badly formed number also
	 * shows a centred toast. It returns true only for a well-formed number.
	 */
	final boolean checkPhone(){
		if (TextUtils.isEmpty(phoneEdit.getText())) {
			ViewUtils.markInvalid(phoneEdit);
			
		} else if (!PatternUtils.isValidPhoneNumber(phoneEdit.getText().toString())) {
			ViewUtils.markInvalid(phoneEdit);
			
			ToastUtils.showToastWithGravity(phoneErrorMessage, Gravity.CENTER);
			
		}else {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks run in a fixed order and stop at the first failure: phone, captcha present, password
	 * present, length at least 6, length at most 16, confirmation equal. For example, "abc12"
	 * fails with the minimum-length toast before the confirmation is compared.
	 */
	final boolean checkInput() {
		if (checkPhone()) {
			if (TextUtils.isEmpty(captchaEdit.getText())) {
				ViewUtils.markInvalid(captchaEdit);
			} else if (TextUtils.isEmpty(newPasswordEdit.getText())) {
				ViewUtils.markInvalid(newPasswordEdit);
			} else if (newPasswordEdit.getText().length() < 6) {
				ViewUtils.markInvalid(newPasswordEdit);
				
				ToastUtils.showToastWithGravity(minPasswordError, Gravity.CENTER);
				
			} else if (newPasswordEdit.getText().length() > 16) {
				ViewUtils.markInvalid(newPasswordEdit);
				
				ToastUtils.showToastWithGravity(maxPasswordError, Gravity.CENTER);
				
			} else if (!newPasswordEdit.getText().toString()
					.equals(confirmEdit.getText().toString())) {
				ViewUtils.markInvalid(confirmEdit);
				
				ToastUtils.showToastWithGravity(confirmErrorMessage, Gravity.CENTER);
				
			} else {
				return true;
			}
		}
		

		return false;
	}

	// ==========================================================================
	/*
	 * Timer
	 */

	final void updateCaptchaButton() {
		// Fills countdownSeconds into the waiting format; this method does not change the number.
		captchaButton.setText(String.format(captchaWaitingFormat,
				countdownSeconds));
		
	}

	final void scheduleCountdown() {
		// Posts one tick 1000 ms later; each call schedules only a single run of countdownTask.
		handler.postDelayed(countdownTask, COUNTDOWN_INTERVAL);
	}
}
