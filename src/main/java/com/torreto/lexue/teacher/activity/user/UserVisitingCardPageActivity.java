/*
 * Either shows a class's card or lets the user search for a class number to join. onCreate reads
 * the class number and a type from the intent. With a number, it hides the search row and fetches
 * the class through ClassInfoCallback. Without one, it hides the card. joinClass sends
 * classModel's id and the type through JoinClassCallback. Result code 100 from a started screen is
 * forwarded to this activity's caller.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.ClassModel;

public class UserVisitingCardPageActivity extends BaseTitledActivity {

	TextView schoolNameText;
	TextView classNameText;
	TextView teacherNameText;
	TextView classNumText;
	TextView cardIdText;
	TextView areaNameText;
	TextView teacherText;
	private TextView titleText;

	private LinearLayout searchLayout;
	EditText searchEdit;
	ImageButton searchCancelBtn;
	Button joinBtn;
	FrameLayout cardFrame;
	ImageView headImage;
	ImageView teacherHeadImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Keeps the soft keyboard hidden at start even though the search field may be on screen.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_visiting_card_page);
		// The extras are read before setupEnvironment but used after it, because the title, search
		// and card views must be looked up first.
		mNumber = this.getIntent().getStringExtra(NUMBER_KEY);
		mType = this.getIntent().getIntExtra(TYPE_KEY, 0);
		setupEnvironment();

		// A non-empty number selects card mode; a null or empty one selects search mode.
		if (mNumber != null && mNumber.length() > 0) {
			titleText.setText("名片");
			System.out.println("-----mNumber---------" + mNumber);
			searchLayout.setVisibility(View.GONE);

			loadClassInfo(mNumber);
		} else {
			titleText.setText("通过班级号加入班级");
			cardFrame.setVisibility(View.GONE);
		}

	}

	/**
	 * Intent extra keys. When no type extra is given it defaults to 0, which joinClass sends as it
	 * is.
	 */
	private String NUMBER_KEY = "CLASS_NUMBER";
	private String TYPE_KEY = "TYPE";

	private String mNumber;
	private int mType = 0;

	private void setupEnvironment() {

		schoolNameText = (TextView) findViewById(R.id.visitingCardSchoolNameTv);
		classNameText = (TextView) findViewById(R.id.visitingCardClassNameTv);
		teacherNameText = (TextView) findViewById(R.id.visitingCardTeacherNameTv);
		areaNameText = (TextView) findViewById(R.id.visitingCardAreaNameTv);
		classNumText = (TextView) findViewById(R.id.visitingCardClassNumTv);
		cardIdText = (TextView) findViewById(R.id.visitingCardIdTv);
		joinBtn = (Button) findViewById(R.id.joinClassBtn);
		searchLayout = (LinearLayout) findViewById(R.id.visitingCardSearchLinear);
		searchEdit = (EditText) findViewById(R.id.visitingCardSearchEditText);
		Button searchOkBtn = (Button) findViewById(R.id.visitingCardSearchOkBtn);
		cardFrame = (FrameLayout) findViewById(R.id.visitingCardFrameLayout);
		titleText = (TextView) findViewById(R.id.textNavigationTitle);
		headImage = (ImageView) findViewById(R.id.visitingCardHeadImage);
		teacherHeadImage = (ImageView) findViewById(R.id.visitingCardTeacherHeadImage);
		teacherText = (TextView) findViewById(R.id.visitingCardTeacherTv);
		searchCancelBtn = (ImageButton) findViewById(R.id.visitingCardSearchCancleImageBtn);

		// The text watcher shows the clear button only while the search field has text.
		searchCancelBtn.setOnClickListener(new SearchClearListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchOkBtn.setOnClickListener(new SearchClickListener(this));
		joinBtn.setOnClickListener(new JoinClassClickListener(this));
	}

	void loadClassInfo(String classNumber) {
		DataService.User.getClassInfo(classNumber, new ClassInfoCallback(this));
	}

	final void joinClass() {
		// Reads classModel's id, so classModel must already be set when this runs.
		DataService.User.joinClass(classModel.getId(), mType, new JoinClassCallback(this));
	}

	ClassModel classModel;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 100 is forwarded and closes this screen; other codes keep it open.
		switch (resultCode) {
		case 100:
			setResult(100);
			finish();
			break;
		}
	}

}
