/*
 * Shows the name-editing layout. Its only behavior is a back image whose click listener matches
 * the back_image id and calls finish, returning to the screen that started it.
 */
package com.torreto.lexue.teacher.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;

public class PersonSetNameActivity extends BaseActivity {
	public ImageView backImage;

	View.OnClickListener backListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back_image:
				finish();
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreateWithLayout(bundle, R.layout.activity_person_set_name);
		initViews();
	}

	private void initViews() {
		backImage = (ImageView) findViewById(R.id.back_image);
		backImage.setOnClickListener(backListener);
	}

}
