/*
 * Shows the feedback layout through BaseActivity's onCreateWithLayout and then calls initViews;
 * this class attaches no listeners or data.
 */
package com.torreto.lexue.teacher.activity.me;

import android.os.Bundle;
import android.widget.ImageView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;

public class FeedBackActivity extends BaseActivity{
	
	public ImageView feedbackImage;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreateWithLayout(savedInstanceState,R.layout.activity_wdsz_feedback);
		initViews();
	}

	private void initViews() {
	}

}
