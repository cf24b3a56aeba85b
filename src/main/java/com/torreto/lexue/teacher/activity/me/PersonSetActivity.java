/*
 * Shows the teacher's profile. The avatar URL and account id come from intent extras, while the
 * name and gender come from TeacherSession. bindUserInfo looks up the views and fills each one
 * only when its source is present. It also attaches one shared listener to the nickname and gender
 * rows, which opens PersonSetNameActivity or PersonSetSexActivity according to the clicked view's
 * id.
 */
package com.torreto.lexue.teacher.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.application.TeacherSession;

public class PersonSetActivity extends BaseActivity {
	public LinearLayout nicknameLayout;// 昵称
	public LinearLayout sexLayout;// 性别

	/**
	 * One instance serves both rows; the switch on the view id picks which screen to start.
	 */
	View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.personset_nicknamely:
				Intent intent1 = new Intent(PersonSetActivity.this,
						PersonSetNameActivity.class);
				startActivity(intent1);
				break;
			case R.id.personset_sex_ly:
				Intent intent2 = new Intent(PersonSetActivity.this,
						PersonSetSexActivity.class);
				startActivity(intent2);
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreateWithLayout(bundle, R.layout.activity_person_set);
		// Either extra may be absent, which gives null; bindUserInfo then leaves that view as laid
		// out.
		String avatar = getIntent().getStringExtra("AVATAR");
		String accountId = getIntent().getStringExtra("USER_ID");
		bindUserInfo(avatar, accountId);
	}

	private void bindUserInfo(String avatar, String accountId) {
		nicknameLayout = (LinearLayout) findViewById(R.id.personset_nicknamely);
		sexLayout = (LinearLayout) findViewById(R.id.personset_sex_ly);
		TextView useridView = (TextView) findViewById(R.id.personsetUseridContentTv);
		ImageView headView = (ImageView) findViewById(R.id.personsetHeadImg);
		TextView nameView = (TextView) findViewById(R.id.personsetNickname);
		TextView sexView = (TextView) findViewById(R.id.personsetSexContentTv);
		if (avatar != null) {
			Glide.with(this)
					.load(avatar).into(headView);
		}
		if (accountId != null) {
			useridView.setText(accountId);
		}
		// Without a session teacher, both the name and the gender keep their layout defaults.
		if(TeacherSession.getTeacher() != null){
			if (TeacherSession.getTeacher().getRealName() != null) {
				nameView.setText(TeacherSession.getTeacher().getRealName());
			}
			// Gender 1 shows 男 and 2 shows 女; any other value leaves the field unchanged.
			if (TeacherSession.getTeacher().getGender() == 1) {
				sexView.setText("男");
			} else if (TeacherSession.getTeacher().getGender() == 2) {
				sexView.setText("女");
			}
		}
		nicknameLayout.setOnClickListener(clickListener);
		sexLayout.setOnClickListener(clickListener);
	}

}
