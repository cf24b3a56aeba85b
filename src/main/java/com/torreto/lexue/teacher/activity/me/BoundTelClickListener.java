/*
 * Checks the phone number typed on the bind-phone screen when the button is tapped. A valid number
 * starts the activity's countdown timer, and an invalid one shows a centred toast.
 */
package com.torreto.lexue.teacher.activity.me;

import android.view.View;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

class BoundTelClickListener implements View.OnClickListener {

	final BoundTelActivity activity;

	BoundTelClickListener(BoundTelActivity a) {
		activity = a;
	}

	@Override
	public void onClick(View v) {
		// Stored on the activity before checking, so the number is there for later steps even when
		// the check fails.
		activity.telNumber = activity.boundTelEdit.getText().toString();
		if (isValidPhone(activity.telNumber)) {
			activity.countDownTimer.start();
		} else {
			Toast tmpToast = Toast.makeText(activity.getApplicationContext(),"请检查手机号码是否输入正确！", 1);
			tmpToast.setGravity(17, 0, 0);
			tmpToast.show();
		}
	}

	private boolean isValidPhone(String number) {
		// The whole string must be exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine
		// more digits. For example, 13812345678 passes, while 12812345678 fails at the second
		// digit.
		Pattern p = Pattern.compile("[1][34578]\\d{9}");
		Matcher m = p.matcher(number);
		System.out.println(m.matches() + "---");
		return m.matches();
	}

}
