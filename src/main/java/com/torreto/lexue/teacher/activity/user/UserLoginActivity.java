/*
 * Logs a teacher in with a user name and password, then routes them by profile. The user name
 * field can be filled from three sources in order: the USER_NAME intent extra, the session token
 * if TeacherSession has credentials, and the account saved by PreferenceStore; a later non-empty
 * value overwrites an earlier one. login sends the encoded password to DataService with a
 * LoginApiCallback, which gets this activity and is expected to call handleLoginResult with the
 * returned TeacherModel.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.activity.maininterface.MainFragmentActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.api.WaitCooperator;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.TeacherModel;
import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.util.PasswordEncoder;
import com.torreto.lexue.teacher.util.ViewUtils;

/**
 * 登录
 */
public class UserLoginActivity extends BaseActivity {
	static final String servicePhone = LeXue.getAppContext().getString(
			R.string.user_login_service_phone);

	EditText userNameEdit;
	EditText passwordEdit;
	private TextView forgetPasswordText;
	private Button registerButton;
	Button loginButton;
	ImageButton cancelButton;
	private LinearLayout servicePhoneLayout;
	private CheckBox passwordVisibility;

	@Override
	protected void onCreate(Bundle args) {
		super.onCreateWithLayout(args, R.layout.activity_user_login);
		// restoreSavedAccount must run after initViews because it writes into the fields that
		// initViews looks up.
		initViews(getIntent().getStringExtra("USER_NAME"));
		restoreSavedAccount();
	}
	
	/**
	 * 恢复上次账号.
	 * */
	private void restoreSavedAccount(){
		String[] classLogin = PreferenceStore.getClassLogin(this);
		// A saved entry is used only when its first element holds a non-empty name. Index 1 is
		// then read as the password, so a stored entry needs at least two elements.
		if (classLogin != null && classLogin.length >0 
				&& !TextUtils.isEmpty(classLogin[0])){
			userNameEdit.setText(classLogin[0]);
			passwordEdit.setText(classLogin[1]);
		}
	}

	private void initViews(String userName) {
		userNameEdit = (EditText) findViewById(R.id.textUserLoginName);
		if (userName != null) {
			userNameEdit.setText(userName);
		}
		passwordEdit = (EditText) findViewById(R.id.textUserLoginPassword);
		passwordVisibility = (CheckBox) findViewById(R.id.checkUserLoginPasswordVisibility);
		forgetPasswordText = (TextView) findViewById(R.id.textUserLoginForgetPassword);
		registerButton = (Button) findViewById(R.id.buttonUserLoginRegister);
		loginButton = (Button) findViewById(R.id.buttonUserLoginSubmit);
		servicePhoneLayout = (LinearLayout) findViewById(R.id.layoutUserLoginService);
		cancelButton = (ImageButton) findViewById(R.id.textUserLoginCancleImageBtn);
		cancelButton.setOnClickListener(new ClearTextClickListener(this));
		userNameEdit.addTextChangedListener(new SearchTextWatcher2(this));
		passwordVisibility
				.setOnCheckedChangeListener(new ToggleCheckListener(this));
		forgetPasswordText
				.setOnClickListener(new ForgetPasswordClickListener(this));
		registerButton.setOnClickListener(new RegisterClickListener(this));
		loginButton.setOnClickListener(new LoginClickListener(this));
		servicePhoneLayout
				.setOnClickListener(new ThirdPartyLoginClickListener(this));

		if (TeacherSession.hasCredentials()) {
			userNameEdit.setText(TeacherSession.getSessionToken());
			passwordEdit.requestFocus();
		}

		setTouchTracking(true, userNameEdit, passwordVisibility);
	}

	final void login() {
		String userName = userNameEdit.getText().toString();
		// The server gets the encoded password. The same encoded value is handed to the callback
		// along with the user name.
		String password = PasswordEncoder.encode(passwordEdit.getText()
				.toString());


		DataService.User.login(userName, password,
				new LoginApiCallback(this, new WaitCooperator(this), userName,
						password));
	}

	void handleLoginResult(TeacherModel teacher) {
		// Stores the field texts as typed, not the encoded password, so restoreSavedAccount can
		// refill both fields on the next launch.
		PreferenceStore.saveClassLogin(getApplicationContext(), userNameEdit.getText().toString(), 
				passwordEdit.getText().toString());
		
		// A teacher with maths, Chinese or English and at least one class goes to the main screen
		// after the session credentials are saved. A teacher with one of these subjects but no
		// classes goes to UserSelectMethodActivity with the "LoadActivity" extra. Anyone else goes
		// to teacher registration. This screen finishes in every branch.
		if (teacher.isMath() || teacher.isChinese() || teacher.isEnglish()) {
			// 添加班级 且有班级
			if (teacher.getClasses()!=null &&teacher.getClasses().size()>0){
				TeacherSession.saveCredentials();
				startActivity(new Intent(UserLoginActivity.this,
						MainFragmentActivity.class));
				finish();
			}else {
				// 跳转添加班级
				Intent intent=new Intent(UserLoginActivity.this, UserSelectMethodActivity.class);
				intent.putExtra("LoadActivity",  "LoadActivity");
				startActivityForResult(intent, 1000);
				finish();
			}
		} else {
			// 跳转老师注册信息界面
			startActivity(new Intent(UserLoginActivity.this,
						UserTeacherRegisterActivity.class));
			finish();
		}
	}

	final boolean checkInput() {
		if (TextUtils.isEmpty(userNameEdit.getText())) {
			ViewUtils.markInvalid(userNameEdit);
		} else if (TextUtils.isEmpty(passwordEdit.getText())) {
			ViewUtils.markInvalid(passwordEdit);
		} else {
			return true;
		}

		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent args) {
		super.onActivityResult(requestCode, resultCode, args);
		// This branches on resultCode. 100 closes the login screen. 999 copies a returned
		// USER_NAME extra into the name field, and args must be non-null for that case.
		switch (resultCode) {
		case 100:
			finish();

			break;
		case 999:
			String userName = args.getStringExtra("USER_NAME");
			if (userName != null) {
				userNameEdit.setText(userName);
			}
			break;
		default:
			break;
		}
	}
}
