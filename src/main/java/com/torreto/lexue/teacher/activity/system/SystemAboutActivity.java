/*
 * Shows the about screen: it inflates the layout, wires the service row to dial the service phone
 * and fills the build line from the version code.
 */
package com.torreto.lexue.teacher.activity.system;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.application.AppConfig;
import com.torreto.lexue.teacher.application.LeXue;

import java.util.Locale;

/**
 * 关于界面
 */
public class SystemAboutActivity extends BaseTitledActivity {

	/**
	 * Read from app resources once, when the class is initialised, so the app context must already
	 * exist. It is package-visible for the click listener.
	 */
	static final String servicePhone;
	static {
		servicePhone = LeXue.getAppContext().getString(
				R.string.user_login_service_phone);
	}

	private LinearLayout serviceLayout;
	private TextView buildText;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_system_about);
		initViews();
	}

	private void initViews() {
		serviceLayout = (LinearLayout) findViewById(R.id.layoutSystemAboutService);
		buildText = (TextView) findViewById(R.id.textSystemAboutBuild);

		serviceLayout.setOnClickListener(new ServicePhoneClickListener(this));
		// The build string resource is a format pattern, filled with AppConfig.VERSION_CODE using
		// the default locale.
		buildText.setText(String.format(Locale.getDefault(),
				getString(R.string.system_about_build), AppConfig.VERSION_CODE));
	}

}
