/*
 * Subject picker shown when assigning homework. The math and Chinese buttons each get their own
 * listener class, and the LOOK_HOMEWORK extra is kept in a package-visible field those classes can
 * read.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;

public class HomeWorkChoiceSubjectActivity extends BaseTitledActivity {

	public static final String EXTRA_LOOK_HOMEWORK = "LOOK_HOMEWORK";
	private ImageButton mathButton;
	private ImageButton chineseButton;
	String lookHomework;
	
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreateWithLayout(bundle, R.layout.activity_home_work_choice_subject);
		lookHomework = this.getIntent().getStringExtra(EXTRA_LOOK_HOMEWORK);
		setupEnvironment();
	}

	private void setupEnvironment(){
		mathButton = (ImageButton)findViewById(R.id.mathImageBtn);
		chineseButton = (ImageButton)findViewById(R.id.chineseImageBtn);
		mathButton.setOnClickListener(new SubjectHomeworkClickListener(HomeWorkChoiceSubjectActivity.this));
		chineseButton.setOnClickListener(new SubjectChoiceTypeClickListener(HomeWorkChoiceSubjectActivity.this));
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode, not requestCode: any child finishing with 777 makes this
		// screen return 777 as well and close, passing the code back to its own caller. Other
		// codes are ignored.
		switch (resultCode) {
			case 777:
				this.setResult(777);
				finish();
		}
	}
	
	
	
	

}
