/*
 * Collects a class name, an enrollment year and a class number for the school passed in, and asks
 * the server to create the class. onCreate needs a SchoolModel under EXTRA_MODEL, and it closes
 * the screen if none is found. Row taps toggle two ChoiceTimeDialog pickers whose listeners call
 * back into this activity, and createClass hands the final values to DataService with a callback
 * bound to this activity.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.SchoolModel;
import com.torreto.lexue.teacher.ui.dialog.AnimatedPopup;
import com.torreto.lexue.teacher.ui.dialog.ChoiceTimeDialog;
import com.torreto.lexue.teacher.util.ActivityHelper;

public class UserFoundClassActivity extends BaseTitledActivity {

	TextView enrollmentYearText;
	ChoiceTimeDialog enrollmentYearPicker;
	ChoiceTimeDialog classNumberPicker;
	
	int enrollmentYear;
	TextView classNumberText;
	
	int classNumber;
	public final static String  extraModelKey="EXTRA_MODEL";
	
	EditText classNameEdit;
	SchoolModel school;
	@Override
	protected void onCreate(Bundle args) {
		super.onCreateWithLayout(args, R.layout.activity_user_found_class);
		// Views and pickers are set up only when a school is present; otherwise an error is shown
		// and the activity finishes without any listeners attached.
		if (loadSchool(args)) {
			setupEnvironment();
		} else {
			ActivityHelper.showInvalidArguments(this);

			finish();
		}
	}

	
	private void setupEnvironment(){

		enrollmentYearText=(TextView)findViewById(R.id.enrollmentYearTv);
		
		classNumberText=(TextView)findViewById(R.id.classNumberTv);
		classNameEdit=(EditText)findViewById(R.id.editClassName);
		Button nextBtn=(Button)findViewById(R.id.buttonSaveName);
		nextBtn.setOnClickListener(new FoundClassSearchClickListener(this));
		LinearLayout gradeLayout=(LinearLayout)findViewById(R.id.classNumberLayout);
		gradeLayout.setOnClickListener(new FoundClassGradeClickListener(this));
		LinearLayout yearLayout=(LinearLayout)findViewById(R.id.enrollmentYearLayout);
		yearLayout.setOnClickListener(new FoundClassYearClickListener(this));
		
		enrollmentYearPicker=new ChoiceTimeDialog(this,2);
		enrollmentYearPicker.setOnClassNumberPickedListener(new ClassNumberPickListener(
				this));
		classNumberPicker=new ChoiceTimeDialog(this,3);
		classNumberPicker.setOnClassNumberPickedListener(new GradePickListener(this));
	}
	

	/**
	 * Toggles the picker: a showing picker is dismissed, a hidden one is shown. A null picker is
	 * ignored.
	 */
	void dismissPicker(final AnimatedPopup picker) {
		if (picker != null) {
			if (picker.isShowing()) {
				picker.dismiss();
			} else {
				picker.showInWindow();
			}
		}
	}
	
	void createClass(String className,int enrollmentYear,int classNumber,int schoolId){
		DataService.User.createClass(className,enrollmentYear,classNumber,schoolId,new FoundClassCreateCallback(this)); 
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent args) {
		super.onActivityResult(requestCode, resultCode, args);
		switch (resultCode) {
		// A result code of 100 from a child screen is passed back up the chain and closes this
		// screen too.
		case 100:
			setResult(100);
			finish();

			break;

		default:
			break;
		}
	}

	private boolean loadSchool(Bundle args) {
		// A saved-state bundle takes priority over the launching intent, so a recreated activity
		// keeps the school stored by onSaveInstanceState.
		if (args != null) {
			school=(SchoolModel)args.getSerializable(extraModelKey);
		} else {
			school =(SchoolModel)getIntent().getSerializableExtra(extraModelKey);
		}
		return school!=null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putSerializable(extraModelKey, school);
		super.onSaveInstanceState(outState);
	}
	
}
