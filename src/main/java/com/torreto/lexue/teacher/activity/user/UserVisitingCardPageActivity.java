package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

/**
 * Shows a class card and lets the teacher join that class. When opened with a CLASS_NUMBER extra
 * it loads that class directly. Without one it starts with a search field for the class number.
 */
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
		// Set before the layout is inflated, so the keyboard stays hidden when the search field
		// appears.
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_visiting_card_page);
		mNumber = this.getIntent().getStringExtra(NUMBER_KEY);
		// TYPE defaults to 0 and is passed unchanged to joinClass.
		mType = this.getIntent().getIntExtra(TYPE_KEY, 0);
		setupEnvironment();

		// Card mode hides the search row. Search mode hides the card until a lookup succeeds.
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

		searchCancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				searchEdit.setText("");
			}
		});

		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The clear button is visible only while the field has text, so clearing through
				// the button hides it again.
				if (s.toString() != null && s.toString().length() > 0) {
					searchCancelBtn.setVisibility(View.VISIBLE);
				} else {
					searchCancelBtn.setVisibility(View.GONE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		searchOkBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty field shows a toast and is highlighted, and no request is sent.
				if (TextUtils.isEmpty(searchEdit.getText().toString())) {
					ToastUtils.showToastWithGravity("请输入班级号", Gravity.CENTER);
					ViewUtils.markInvalid(searchEdit);
				} else {
					loadClassInfo(searchEdit.getText().toString());
				}
			}
		});

		joinBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				joinClass();

			}
		});
	}

	private void loadClassInfo(String classNumber) {
		DataService.User.getClassInfo(classNumber,
				new ApiModelResultCallback<ApiResult, ClassModel>() {

					@Override
					public void onApiSuccess(ApiResult result, ClassModel data) {
						System.out
								.println("--------cardModel-------json-------"
										+ getOriginal());
						// A successful lookup switches to card mode even when the screen started
						// in search mode.
						cardFrame.setVisibility(View.VISIBLE);
						searchLayout.setVisibility(View.GONE);
						classModel = data;
						// A null model means no class was found, and the screen closes in either
						// mode.
						if (classModel != null) {
							// Each field is filled only when the server value is non-empty;
							// otherwise the layout text remains.
							if (!TextUtils.isEmpty(classModel.getSchoolName())) {
								schoolNameText.setText(classModel
										.getSchoolName());
								// The school name is also used for the area label.
								areaNameText.setText(classModel.getSchoolName());
							}

							if (!TextUtils.isEmpty(classModel.getClassName())) {
								classNameText.setText(classModel.getClassName());
							}

							if (!TextUtils.isEmpty(classModel.getNumber())) {
								classNumText.setText(classModel.getNumber());
								// The number appears twice, once in the card header and once as
								// the card id.
								cardIdText.setText(classModel.getNumber());
							}

							if (classModel.getTeacher() != null
									&& !TextUtils.isEmpty(classModel
											.getTeacher().getRealName())) {
								teacherNameText.setText(classModel
										.getTeacher().getRealName());
								teacherText.setText(classModel.getTeacher()
										.getRealName());
							}

							if (classModel.getTeacher() != null
									&& !TextUtils.isEmpty(classModel
											.getTeacher().getAvatar())) {
								// Loaded at 200x200, showing a 0.15-scale thumbnail first. The
								// same placeholder image also covers a missing URL.
								Glide.with(UserVisitingCardPageActivity.this)
										.load(classModel.getTeacher()
												.getAvatar())
										.placeholder(R.drawable.iv_teacher)
										.crossFade().override(200, 200)
										.thumbnail(0.15f)
										.into(teacherHeadImage);

							} else {
								teacherHeadImage
										.setImageResource(R.drawable.iv_teacher);
							}

						} else {
							ToastUtils.showToastWithGravity("未找到班级对象,请检查班级号后重试!", Gravity.CENTER);
							finish();
						}
					}

					@Override
					public void onApiError(ApiResult result) {
						ToastUtils.showToast(result.getMessage());
						// When opened with a number there is nothing else to show, so the screen
						// closes. In search mode it stays open for another try.
						if (mNumber != null) {
							finish();
						}
					}

					@Override
					public void onError(int status, Exception e) {
						ToastUtils.showNetworkError();
					}
				});
	}

	final void joinClass() {
		System.out.println(classModel.getId() + "----------" + mType);
		// Uses classModel from the last successful loadClassInfo.
		DataService.User.joinClass(classModel.getId(), mType,
				new ApiResultCallback<ApiResult>() {

					@Override
					public void onApiSuccess(ApiResult result) {
						Intent intent = new Intent(
								UserVisitingCardPageActivity.this,
								UserJoinClassSuccessActivity.class);
						startActivityForResult(intent, 1000);
					}

					@Override
					public void onApiError(ApiResult result) {

						// A conflict status opens the application screen in mode 4 instead of
						// showing the error, and this screen closes.
						if (result.getStatus() == ApiResult.STATUS_CODE_CONFLICT) {
							Intent intent1 = new Intent(
									UserVisitingCardPageActivity.this,
									TransmissionForApplicationCardActivity.class);
							intent1.putExtra(
									TransmissionForApplicationCardActivity.EXTRA_MODE,
									4);
							// The class number comes from the extra when one was given, otherwise
							// from the search field's current text.
							if (mNumber != null) {
								intent1.putExtra(
										TransmissionForApplicationCardActivity.EXTRA_CLASS_NUM,
										mNumber);
							} else {
								intent1.putExtra(
										TransmissionForApplicationCardActivity.EXTRA_CLASS_NUM,
										searchEdit.getText().toString());
							}
							startActivity(intent1);
							finish();
						} else {
							ToastUtils.showToast(result.getMessage());
						}
					}

					@Override
					public void onError(int code, Exception e) {
						ToastUtils.showNetworkError();
					}
				});
	}

	ClassModel classModel;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only 100 is forwarded; other result codes leave this screen open.
		switch (resultCode) {
		case 100:
			setResult(100);
			finish();
			break;
		}
	}

}
