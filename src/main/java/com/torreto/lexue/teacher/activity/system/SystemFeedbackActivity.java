/*
 * Feedback screen whose submit button and service row get same-package listeners. validateInput
 * checks the field, and submitFeedback sends the input through DataService with a submit callback.
 * showSubmitDialog builds and shows a fresh message dialog each time it is called.
 */
package com.torreto.lexue.teacher.activity.system;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.ui.dialog.MessageDialog;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;

/**
 * 意见反馈
 */
public class SystemFeedbackActivity extends BaseTitledActivity {

	/**
	 * Loaded from resources once at class initialisation, which needs the app context to be ready.
	 * It is package-visible for the listeners.
	 */
	static final String servicePhone;
	static {
		servicePhone = LeXue.getAppContext().getString(
				R.string.user_login_service_phone);
	}

	private EditText inputEdit;
	private Button submitButton;
	private LinearLayout serviceLayout;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_system_feedback);
		initViews();
	}

	private void initViews() {
		setTouchTracking(true);

		inputEdit = (EditText) findViewById(R.id.textSystemFeedbackInput);
		submitButton = (Button) findViewById(R.id.buttonSystemFeedbackSubmit);
		serviceLayout = (LinearLayout) findViewById(R.id.layoutSystemFeedbackService);

		submitButton
				.setOnClickListener(new SystemFeedbackSubmitListener(this));
		serviceLayout.setOnClickListener(new SystemFeedbackLinkListener(this));
	}

	final void submitFeedback() {
		// The text is sent as typed, without trimming.
		DataService.System.feedback(inputEdit.getText().toString(),
				new SystemFeedbackSubmitCallback(this));
	}

	final boolean validateInput() {
		boolean result = false;
		// An empty field is only marked invalid, with no toast. Text of only spaces, such as "  ",
		// passes this first check and gets the blank-input toast instead.
		if (inputEdit.getText().length() == 0) {
			ViewUtils.markInvalid(inputEdit);
		} else if (inputEdit.getText().toString().trim().length() == 0) {
			ToastUtils.showToast(getString(R.string.system_feedback_input_blank));
		} else {
			result = true;
		}
		return result;
	}

	final void showSubmitDialog() {
		// A new dialog per call, with its own dismiss listener and a confirm listener that holds
		// this dialog instance.
		MessageDialog submitDialog = new MessageDialog(this,
				getString(R.string.popup_message_body_feedback));
		submitDialog.setOnDismissListener(new SystemFeedbackDismissListener(this));
		submitDialog
				.setConfirmListener(new SystemFeedbackDialogDismissListener(this, submitDialog));
		submitDialog.showInWindow();
	}

}
