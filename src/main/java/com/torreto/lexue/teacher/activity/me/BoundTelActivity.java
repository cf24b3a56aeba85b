/*
 * Screen for binding a phone number: it finds the number field and the verification-code button
 * and hands the button's clicks to a listener that holds this activity. The inner timer, once
 * started, disables the button and shows the remaining seconds on each tick, then re-enables it
 * with a retry label when it finishes.
 */
package com.torreto.lexue.teacher.activity.me;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;

public class BoundTelActivity extends BaseTitledActivity {

	public EditText boundTelEdit;
	public Button identifyButton;
	// 获取验证码倒计时类
	public CodeCountDownTimer countDownTimer;
	// 电话号码
	String telNumber = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_wdsz_bound_tel);
		setupEnvironment();
	}

	private void setupEnvironment() {
		boundTelEdit = (EditText) findViewById(R.id.boudnTelEditText);
		// 60 * 1000 ms in total with 1000 ms ticks; the first tick reports about 60000 ms, which
		// shows as 60s.
		countDownTimer = new CodeCountDownTimer(60 * 1000, 1000);
		identifyButton = (Button) findViewById(R.id.identifyCodeBtn);
		// identifyClickListener is a field initializer, so it already exists before onCreate runs
		// and is never null here.
		identifyButton.setOnClickListener(identifyClickListener);
	}

	/**
	 * 获取验证码点击事件处理
	 */
	View.OnClickListener identifyClickListener = new BoundTelClickListener(this);

	// 获取验证码倒计时类
	class CodeCountDownTimer extends CountDownTimer {
		// 参数1：总的时间  参数2：每次变化的时间
		public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			// 倒计时完成时被调用
			identifyButton.setText("重新验证");
			// Clickability has to be restored here because every tick turned it off.
			identifyButton.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			identifyButton.setClickable(false);
			// Integer division truncates, so 59400 ms remaining shows as 59s.
			identifyButton.setText(millisUntilFinished / 1000 + "s后重新获取");
		}
	}

}
