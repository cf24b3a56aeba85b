/*
 * Loads the page from the EXTRA_URL intent extra into a titled web view; a null or empty url
 * leaves the page unloaded, but the title bar still shows.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.os.Bundle;
import android.text.TextUtils;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseWebActivity;

public class HomeworkSingleItemActivity extends BaseWebActivity {
	public static final String EXTRA_URL_KEY = "EXTRA_URL";
	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWebView(savedInstanceState,
				R.layout.activity_homework_single_item, true, false, true);
		url = getIntent().getStringExtra(EXTRA_URL_KEY);
		if (!TextUtils.isEmpty(url))
			loadUrl(url);
		initActionBar();
	}

	private void initActionBar() {
		setAutoFinish(true);
		setTitleBarVisible(true);

	}
}
