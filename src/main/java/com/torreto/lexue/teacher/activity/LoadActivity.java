/*
 * Splash screen that schedules a LaunchRunnable, which calls back into login or setupEnvironment.
 * login sends an encoded password to the user API, and its LoginCallback then calls
 * setupEnvironment on failure or navigateByTeacher on success. Every path ends by starting another
 * screen and finishing this one.
 */
package com.torreto.lexue.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.activity.maininterface.MainFragmentActivity;
import com.torreto.lexue.teacher.activity.user.UserLoginActivity;
import com.torreto.lexue.teacher.activity.user.UserSelectMethodActivity;
import com.torreto.lexue.teacher.activity.user.UserTeacherRegisterActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.TeacherModel;
import com.torreto.lexue.teacher.util.PasswordEncoder;

public class LoadActivity extends BaseActivity {

	/**
	 * Delay in milliseconds before the launch decision runs, so 2000 keeps the splash visible for
	 * two seconds.
	 */
	private static final int SPLASH_DELAY = 2000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		onCreateWithLayout(savedInstanceState, R.layout.activity_load);

		// A no-argument Handler binds to the looper of the calling thread, which is the main
		// thread in onCreate, so the runnable and the activity calls it makes run on the UI
		// thread.
		new Handler().postDelayed(new LaunchRunnable(this), SPLASH_DELAY);
	}

	void login(String username, String password) {
		// The encoded form, not the raw password, is sent and also handed to the callback, so the
		// encoded value is what the session stores on success.
		String encodedPassword = PasswordEncoder.encode(password);

		DataService.User.login(username, encodedPassword,
				new LoginCallback(this, username, encodedPassword));
	}

	void setupEnvironment() {
		Intent intent = new Intent(this, UserLoginActivity.class);
		startActivity(intent);

		finish();
	}

	/**
	 * A teacher passes only with at least one of the three subjects. With one or more classes the
	 * credentials are saved and the main screen opens, with none the class invitation screen
	 * opens, and a teacher with no subject goes to the qualification application screen.
	 */
	void navigateByTeacher(TeacherModel teacher) {
		if (teacher.isMath() || teacher.isChinese() || teacher.isEnglish()) {
			// 已认证老师
			if (teacher.getClasses() != null && teacher.getClasses().size() > 0) {
				// 已被邀请加入班级
				TeacherSession.saveCredentials();

				Intent intent = new Intent(LoadActivity.this,
						MainFragmentActivity.class);
				startActivity(intent);

				finish();
			} else {
				// 未被邀请加入任何班级，直接跳转到班级邀请方式界面
				Intent intent = new Intent(LoadActivity.this,
						UserSelectMethodActivity.class);
				// The extra uses this class's simple name as both key and value, marking
				// LoadActivity as the caller.
				intent.putExtra(LoadActivity.class.getSimpleName(),
						LoadActivity.class.getSimpleName());
				startActivityForResult(intent, 1000);

				finish();
			}
		} else {
			// 未通过老师资格，直接跳转到老师资格申请界面
			Intent intent = new Intent(LoadActivity.this,
					UserTeacherRegisterActivity.class);
			startActivity(intent);
			finish();
		}
	}

}
