/*
 * Change-password screen with old, new and confirm fields, each with its own visibility checkbox
 * and a length filter built with a limit of 16. validateForm checks the fields in a fixed order
 * and stops at the first failure. It marks that field and, except for an empty old password, shows
 * a centred toast. submitPasswordChange sends the encoded old and new passwords; the confirm text
 * is only compared, never sent.
 */
package com.torreto.lexue.teacher.activity.system;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.util.PasswordEncoder;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;

import java.util.Locale;

/**
 * 系统设置-修改密码界面
 */
public class SystemPasswordActivity extends BaseTitledActivity {

	private static final String minLengthMsg;
	static final String maxLengthMsg;
	private static final String confirmErrorMsg;
	private CheckBox oldVisibilityCheck;
	private CheckBox newVisibilityCheck;
	private CheckBox confirmVisibilityCheck;
	private Button submitButton;

	static {
		// Built once at class initialisation from app resources using the default locale. The
		// minimum and maximum templates are filled with 6 and 16, the same bounds validateForm
		// uses.
		confirmErrorMsg = LeXue.getAppContext().getString(
				R.string.system_password_confirm_error);
		minLengthMsg = String.format(Locale.getDefault(), LeXue
				.getAppContext().getString(
						R.string.user_register_password_min_error), 6);
		maxLengthMsg = String.format(Locale.getDefault(), LeXue
				.getAppContext().getString(
						R.string.user_register_password_max_error), 16);
	}

	EditText oldPasswordEdit;
	EditText newPasswordEdit;
	EditText confirmEdit;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_system_password);
		initViews();
	}

	private void initViews() {
		oldPasswordEdit = (EditText) findViewById(R.id.textSystemPasswordOld);
		// Each field gets the filters from a LengthLimitFilter built with 16 and its own verify
		// listener; the new and confirm fields below follow the same pattern.
		oldPasswordEdit.setFilters(new PasswordEncoder.LengthLimitFilter(16,
				new SystemPasswordFirstVerifyListener(this)).toFilters());
		oldVisibilityCheck = (CheckBox) findViewById(R.id.checkSystemPasswordOldVisibility);
		oldVisibilityCheck
				.setOnCheckedChangeListener(new SystemPasswordFirstSwitchListener(
						this));

		newPasswordEdit = (EditText) findViewById(R.id.textSystemPasswordNew);
		newPasswordEdit.setFilters(new PasswordEncoder.LengthLimitFilter(16,
				new SystemPasswordSecondVerifyListener(this)).toFilters());
		newVisibilityCheck = (CheckBox) findViewById(R.id.checkSystemPasswordNewVisibility);
		newVisibilityCheck
				.setOnCheckedChangeListener(new SystemPasswordSecondSwitchListener(
						this));

		confirmEdit = (EditText) findViewById(R.id.textSystemPasswordConfirm);
		confirmEdit.setFilters(new PasswordEncoder.LengthLimitFilter(16,
				new SystemPasswordThirdVerifyListener(this)).toFilters());
		confirmVisibilityCheck = (CheckBox) findViewById(R.id.checkSystemPasswordConfirmVisibility);
		confirmVisibilityCheck
				.setOnCheckedChangeListener(new SystemPasswordThirdSwitchListener(
						this));

		submitButton = (Button) findViewById(R.id.buttonSystemPasswordSubmit);
		submitButton
				.setOnClickListener(new SystemPasswordSubmitListener(this));

		// Called last because it is given the edit texts and checkboxes found above.
		setTouchTracking(true, oldPasswordEdit, newPasswordEdit, confirmEdit,
				oldVisibilityCheck, newVisibilityCheck, confirmVisibilityCheck);
	}

	final void submitPasswordChange() {
		// Both passwords pass through PasswordEncoder.encode before sending, and
		// SystemPasswordChangeCallback receives the reply.
		DataService.User.changePassword(
				PasswordEncoder.encode(oldPasswordEdit.getText().toString()),
				PasswordEncoder.encode(newPasswordEdit.getText()
						.toString()),
				new SystemPasswordChangeCallback(this));
	}

	final boolean validateForm() {
		boolean result = false;
		// Order matters: an empty old password is reported without a toast and hides any later
		// error. With new "abc12" (five characters) the second branch fires. With new "abc123" and
		// confirm "abc124", the length checks pass and the mismatch branch marks the confirm
		// field.
		if (TextUtils.isEmpty(oldPasswordEdit.getText())) {
			ViewUtils.markInvalid(oldPasswordEdit);
		} else if (newPasswordEdit.getText().length() < 6) {
			ViewUtils.markInvalid(newPasswordEdit);
			ToastUtils.showToastWithGravity(minLengthMsg, Gravity.CENTER);
		} else if (confirmEdit.getText().length() > 16) {
			ViewUtils.markInvalid(confirmEdit);
			ToastUtils.showToastWithGravity(maxLengthMsg, Gravity.CENTER);
		} else if (!newPasswordEdit.getText().toString()
				.equals(confirmEdit.getText().toString())) {
			ViewUtils.markInvalid(confirmEdit);
			ToastUtils.showToastWithGravity(confirmErrorMsg, Gravity.CENTER);
		} else {
			result = true;
		}
		return result;
	}
}
