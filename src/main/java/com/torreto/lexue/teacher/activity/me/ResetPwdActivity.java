/*
 * Sets up the change-password screen: three password fields, a check box beside each, and a commit
 * button. Button taps go to ResetPwdClickListener, and all three check boxes share one
 * ResetPwdCheckedListener. The fields are package-visible so those listeners can read them.
 */
package com.torreto.lexue.teacher.activity.me;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.application.LeXue;

/**
 * 修改密码页面
 * 
 */
public class ResetPwdActivity extends BaseTitledActivity {

	/**
	 * Both messages are read once, when the class loads, so the application context from LeXue
	 * must already exist by then.
	 */
	static final String OLD_EMPTY_MSG = LeXue.getAppContext().getString(
			R.string.user_resetpwd_oldempty);
	static final String DISAGREE_MSG = LeXue.getAppContext().getString(
			R.string.user_resetpwd_disagree);
	View.OnClickListener clickListener = new ResetPwdClickListener(this);
	CompoundButton.OnCheckedChangeListener checkedListener = new ResetPwdCheckedListener(
			this);
	EditText oldPwdEdit, newPwdEdit, newPwdReEdit;
	private CheckBox oldPwdCheck;
	private CheckBox newPwdCheck;
	private CheckBox newPwdReCheck;
	private Button commitBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before the layout is applied, so the keyboard does not open by itself when the
		// screen appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreateWithLayout(savedInstanceState, R.layout.activity_reset_pwd);
		initViews();
	}

	private void initViews() {
		oldPwdEdit = (EditText) findViewById(R.id.editResetPwdOld);
		newPwdEdit = (EditText) findViewById(R.id.editResetPwdNew);
		newPwdReEdit = (EditText) findViewById(R.id.editResetPwdNewRe);
		oldPwdCheck = (CheckBox) findViewById(R.id.imgResetPwdOld);
		newPwdCheck = (CheckBox) findViewById(R.id.imgResetPwdNew);
		newPwdReCheck = (CheckBox) findViewById(R.id.imgResetPwdNewRe);
		commitBtn = (Button) findViewById(R.id.btnResetPwdCommit);
		commitBtn.setOnClickListener(clickListener);
		
		oldPwdCheck.setOnCheckedChangeListener(checkedListener);
		newPwdCheck.setOnCheckedChangeListener(checkedListener);
		newPwdReCheck.setOnCheckedChangeListener(checkedListener);
	}
}
