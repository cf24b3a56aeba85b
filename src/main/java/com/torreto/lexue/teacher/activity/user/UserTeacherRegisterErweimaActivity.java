/*
 * Shows a newly created class's number and QR code. The ClassModel comes from saved state when the
 * activity is recreated, otherwise from the EXTRA_MODEL extra. Without one, it reports invalid
 * arguments and finishes before any view is wired. The finish button and the resend row share one
 * RegisterQrCodeClickListener. autoLogin logs in through RegisterLoginCallback with credentials
 * read from PreferenceStore.
 */
package com.torreto.lexue.teacher.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.PasswordEncoder;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.model.TeacherModel;
import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

public class UserTeacherRegisterErweimaActivity
		extends
			com.torreto.lexue.teacher.activity.base.BaseTitledActivity
{
	private static final String QR_URL_FORMAT = "https://m.class-share.example/share/share!shareClass?number=%1$s";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{

		super.onCreateWithLayout(savedInstanceState,
				com.torreto.lexue.teacher.R.layout.activity_teacher_register);

		if (loadModel(savedInstanceState))
		{
			setupEnvironment();
		}
		else
		{
			ActivityHelper.showInvalidArguments(this);
			finish();
		}

	}

	ClassModel classModel;

	private void setupEnvironment()
	{

		Button finishButton = (Button) findViewById(R.id.teacherFinishBtn);
		TextView teacherNumberTv = (TextView) findViewById(R.id.teacherNumberTv);
		ImageView teachRImg = (ImageView) findViewById(R.id.teachRImg);
		LinearLayout retransmissionLinear = (LinearLayout) findViewById(R.id.teachRetransmissionLinear);

		// The number and the QR image are filled only when non-empty, so a missing value leaves
		// the layout as it is.
		if (!TextUtils.isEmpty(classModel.getNumber()))
		{
			teacherNumberTv.setText(classModel.getNumber());
		}

		if (!TextUtils.isEmpty(classModel.getQRCode()))
		{
			System.out.println("-----------" + classModel.getQRCode());
			// The QR code string is handed to Glide as the image source and scaled with fitCenter.
			Glide.with(this).load(classModel.getQRCode()).fitCenter().into(teachRImg);
		}

		finishButton.setOnClickListener(clickListener);
		retransmissionLinear.setOnClickListener(clickListener);
	}

	/**
	 * Created with the activity, so both clickable views share one listener that holds this
	 * activity.
	 */
	View.OnClickListener clickListener = new RegisterQrCodeClickListener(this);

	final void autoLogin()
	{
		// Element 0 goes to login as it is, and element 1 is run through PasswordEncoder.encode
		// first.
		String[] tuple = PreferenceStore.getClassLogin(this);
		DataService.User.login(tuple[0], PasswordEncoder.encode(tuple[1]), new RegisterLoginCallback(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back is consumed and does nothing, so the key never closes this screen.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{

			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}

	}

	public static final String EXTRA_MODEL = "EXTRA_MODEL";

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Saving the model lets loadModel restore it after the activity is recreated.
		outState.putSerializable(EXTRA_MODEL, classModel);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Saved state takes priority over the intent. Returns false when neither yields a model.
	 */
	private boolean loadModel(Bundle savedInstanceState)
	{
		if (savedInstanceState != null)
		{
			classModel = (ClassModel) savedInstanceState.getSerializable(EXTRA_MODEL);
		}
		else
		{
			classModel = (ClassModel) getIntent().getSerializableExtra(EXTRA_MODEL);
		}

		return classModel != null;
	}

}
