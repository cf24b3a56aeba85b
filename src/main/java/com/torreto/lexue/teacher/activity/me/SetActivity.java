/*
 * Shows the settings screen, with rows for password, phone binding, feedback and sign-out plus two
 * header images. initViews looks up all six views and gives each one the same SetClickListener, so
 * the handling of every click lives in that listener.
 */
package com.torreto.lexue.teacher.activity.me;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;

public class SetActivity extends BaseActivity {
	public LinearLayout editPwdLayout;// 修改密码
	public LinearLayout bangtelLayout;// 手机绑定
	public LinearLayout feedbackLayout;// 意见反馈
	public LinearLayout noServiceLayout;// 注销

	/**
	 * Created with this activity during construction, before onCreate, so it already exists when
	 * initViews attaches it.
	 */
	View.OnClickListener clickListener = new SetClickListener(this);

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreateWithLayout(bundle, R.layout.activity_set);
		initViews();
	}

	private void initViews() {
		editPwdLayout = (LinearLayout) findViewById(R.id.setEditpwdLy);
		bangtelLayout = (LinearLayout) findViewById(R.id.setBangtelLy);
		feedbackLayout = (LinearLayout) findViewById(R.id.setFeedbackLy);
		noServiceLayout = (LinearLayout) findViewById(R.id.setNoserviceLy);
		ImageView backImage = (ImageView) findViewById(R.id.setShowLeftImage);
		ImageView findFeedbackImage = (ImageView) findViewById(R.id.setShowRightImage);
		noServiceLayout.setOnClickListener(clickListener);
		editPwdLayout.setOnClickListener(clickListener);
		bangtelLayout.setOnClickListener(clickListener);
		feedbackLayout.setOnClickListener(clickListener);
		findFeedbackImage.setOnClickListener(clickListener);
		backImage.setOnClickListener(clickListener);
	}
}
