/*
 * Collects a new teacher's name, gender and subjects and registers them. setupEnvironment wires
 * the views. The shared click listener toggles the three subject rows and, on commit, runs
 * checkInput and then a confirmation dialog whose OK button calls submitRegister. Success opens
 * the select-method screen for a result. Result codes 100 and 999 coming back are passed to this
 * activity's caller before it finishes.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.util.PasswordEncoder;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;
import com.torreto.lexue.teacher.tools.TextValidator;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

public class UserTeacherRegisterActivity
		extends
			com.torreto.lexue.teacher.activity.base.BaseTitledActivity
{

	LinearLayout mathLayout;
	LinearLayout chineseLayout;
	private LinearLayout englishLayout;
	ImageView mathImage;
	ImageView chineseImage;
	private ImageView englishImage;
	TextView mathText;
	TextView chineseText;
	private TextView englishText;
	RadioButton girlRadio;
	RadioButton boyRadio;
	String genderLabel;

	EditText nameEdit;

	TextView mathSubjectText;
	TextView chineseSubjectText;
	private TextView englishSubjectText;
	private RadioGroup genderGroup;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreateWithLayout(savedInstanceState,
				R.layout.activity_teacher_message);
		setupEnvironment();
	}

	/**
	 * These subject flags are toggled by the row clicks and sent as they are by submitRegister.
	 * All start unselected, and checkInput does not require any of them.
	 */
	boolean mathChecked = false;
	boolean chineseChecked = false;
	boolean englishChecked = false;

	/**
	 * One listener serves all three subject rows and the commit button, switching on the clicked
	 * view's id.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener()
	{

		@Override
		public void onClick(View v)
		{

			switch (v.getId())
			{
				case R.id.math_ly :
					// Each row flips between selected (green text, xz icon) and unselected (grey
					// text, wxz icon). Two clicks return it to its starting look.
					if (!mathChecked)
					{
						mathText.setTextColor(android.graphics.Color
								.parseColor("#00cc00"));
						mathImage.setImageResource(R.drawable.xz);
						mathChecked = true;
					}
					else
					{
						mathText.setTextColor(android.graphics.Color
								.parseColor("#525252"));
						mathImage.setImageResource(R.drawable.wxz);
						mathChecked = false;
					}

					break;

				case R.id.chinese_ly :
					if (!chineseChecked)
					{
						chineseText.setTextColor(android.graphics.Color
								.parseColor("#00cc00"));
						chineseImage.setImageResource(R.drawable.xz);
						chineseChecked = true;
					}
					else
					{
						chineseText.setTextColor(android.graphics.Color
								.parseColor("#525252"));
						chineseImage.setImageResource(R.drawable.wxz);
						chineseChecked = false;
					}
					break;

				case R.id.english_ly :
					if (!englishChecked)
					{
						englishText.setTextColor(android.graphics.Color
								.parseColor("#00cc00"));
						englishImage.setImageResource(R.drawable.xz);
						englishChecked = true;
					}
					else
					{
						englishText.setTextColor(android.graphics.Color
								.parseColor("#525252"));
						englishImage.setImageResource(R.drawable.wxz);
						englishChecked = false;
					}
					break;

				case R.id.teacherCommit :
					// The confirmation dialog appears only after input passes, and submission
					// waits for its OK button.
					if (checkInput())
					{
						showConfirmDialog("确认信息完全正确了吗？");
					}
					break;

				default :
					break;

			}

		}

	};

	private void setupEnvironment()
	{
		setTargetClass(UserLoginActivity.class);

		mathLayout = (LinearLayout) findViewById(R.id.math_ly);
		chineseLayout = (LinearLayout) findViewById(R.id.chinese_ly);
		englishLayout = (LinearLayout) findViewById(R.id.english_ly);
		mathImage = (ImageView) findViewById(R.id.math_img);
		chineseImage = (ImageView) findViewById(R.id.chinese_img);
		englishImage = (ImageView) findViewById(R.id.english_img);
		mathText = (TextView) findViewById(R.id.math_tv);
		chineseText = (TextView) findViewById(R.id.chinese_tv);
		englishText = (TextView) findViewById(R.id.english_tv);
		Button commitButton = (Button) findViewById(R.id.teacherCommit);
		nameEdit = (EditText) findViewById(R.id.teacherNameEt);
		// The filter caps the name at 10. Its callback only marks the field invalid and shows no
		// toast.
		nameEdit.setFilters(
				new PasswordEncoder.LengthLimitFilter(10, new PasswordEncoder.LengthLimitFilter.PasswordVerifyCallback()
				{
					@Override
					public void onLengthExceeded(int len, int max)
					{
						ViewUtils.markInvalid(nameEdit);
					}
				}).toFilters());

		mathSubjectText = (TextView) findViewById(R.id.subjectMathTv);
		chineseSubjectText = (TextView) findViewById(R.id.subjectChineseTv);
		englishSubjectText = (TextView) findViewById(R.id.subjectEnglishTv);
		boyRadio = (RadioButton) findViewById(R.id.radioButtonBoy);
		girlRadio = (RadioButton) findViewById(R.id.radioButtonGirl);
		genderGroup = (RadioGroup) findViewById(R.id.radioButtonRadioGroup);

		ImageButton backButton = (ImageButton) findViewById(R.id.buttonNavigationReturn);

		// The title-bar back button finishes without setting a result, unlike the hardware back
		// key handled in onKeyDown.
		backButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});

		// Boy is 1, girl is 2; this is what submitRegister sends as the gender.
		genderGroup.setOnCheckedChangeListener(new GenderCheckedChangeListener(this));

		// The commit button shares this listener, so its case must stay in the switch.
		mathLayout.setOnClickListener(clickListener);
		chineseLayout.setOnClickListener(clickListener);
		englishLayout.setOnClickListener(clickListener);
		commitButton.setOnClickListener(clickListener);
	}

	/**
	 * Stays 0 until a gender radio is checked. checkInput rejects any value of 0 or less.
	 */
	int genderId = 0;

	/**
	 * Sends the untrimmed name text with the gender and the three subject flags. checkInput
	 * validated only the trimmed form.
	 */
	final void submitRegister()
	{
		DataService.User.joinTeacher(nameEdit.getText().toString(), genderId, mathChecked,
				chineseChecked, englishChecked, new ApiResultCallback<ApiResult>()
				{
					@Override
					protected void onPrepare()
					{

					}

					@Override
					public void onApiSuccess(ApiResult result)
					{
						// Only success moves on. Both error paths leave the user on this screen to
						// try again.
						selectMethod();
					}

					@Override
					public void onApiError(ApiResult result)
					{
						ToastUtils.showToast(result.getMessage());
					}

					@Override
					public void onError(int s, Exception e)
					{
						ToastUtils.showNetworkError();
					}
				});
	}

	final void selectMethod()
	{
		Intent intent = new Intent(this, UserSelectMethodActivity.class);
		intent.putExtra("REGISTER_INTENT", "register");
		// onActivityResult looks only at result codes, never at this request code 1000.
		startActivityForResult(intent, 1000);
	}

	/**
	 * Checks run in order: a non-blank name, a name that starts with Chinese characters, a leading
	 * run not equal to 2, then a gender. The first failure returns false.
	 */
	final boolean checkInput()
	{
		if (TextUtils.isEmpty(nameEdit.getText().toString().trim()))
		{
			ViewUtils.markInvalid(nameEdit);
			return false;
		}

		else if (TextValidator.countLeadingChinese(nameEdit.getText().toString().trim()) == 0)
		{
			ToastUtils.showToastWithGravity("您输入的格式不是中文", Gravity.CENTER);
			return false;
		}
		else
		{
			// Only a leading run counted as exactly 2 is rejected here; a run counted as 3 passes.
			if (TextValidator.countLeadingChinese(nameEdit.getText().toString().trim()) == 2)
			{
				ToastUtils.showToastWithGravity("您输入中文长度过小", Gravity.CENTER);

				return false;
			}
		}

		if (genderId <= 0)
		{
			ViewUtils.markInvalid(genderGroup);
			return false;
		}

		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results 100 and 999 are forwarded to this activity's caller and close it. Any other
		// result, including a plain cancel, leaves this screen open.
		switch (resultCode)
		{
			case 100 :
				setResult(100);
				finish();
				break;

			case 999 :
				setResult(999);
				finish();
				break;

		}
	}

	/**
	 * Kept in a field so the button listeners created in showConfirmDialog can dismiss it.
	 */
	com.torreto.lexue.teacher.tools.CustomDialog dialog;

	public void showConfirmDialog(String message)
	{
		dialog = new com.torreto.lexue.teacher.tools.CustomDialog(this, R.style.MyDialog);
		dialog.setContentView(R.layout.dialog);
		dialog.setCanceledOnTouchOutside(false);
		// The dialog is shown before its child views are looked up by ids from the dialog layout.
		// The message edit is hidden, so only the title and the two buttons remain.
		dialog.show();
		// 初始化控件
		TextView titileTv = (TextView) dialog.findViewById(R.id.titileTv);
		Button dialogCancel = (Button) dialog.findViewById(R.id.dialogCancel);
		Button dialogOk = (Button) dialog.findViewById(R.id.dialogOk);
		dialogOk.setText(getString(R.string.confirm_submission));
		dialogCancel.setText(getString(R.string.back_change));
		EditText dialogMessageEdit = (EditText) dialog.findViewById(R.id.dialogMessageEdit);
		dialogMessageEdit.setVisibility(View.GONE);
		// A null message keeps the layout's default title.
		if (message != null)
		{
			titileTv.setText(message);
		}

		dialogCancel.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});

		dialogOk.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The dialog is closed before the request starts. Cancel only closes it and sends
				// nothing.
				dialog.dismiss();

				submitRegister();

			}

		});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Hardware back reports 999 to the caller, the same code onActivityResult forwards.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			setResult(999);
			finish();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}

	}

}
