/*
 * Serves as the single click handler for the subject screen, switching on the clicked view id. The
 * math and chinese entries each flip their own selected flag and swap image, text colour and
 * background between the checked and unchecked looks. The english entry only shows a not-yet-open
 * toast. The commit button needs at least one subject flag set, then dismisses an open dialog or
 * opens the confirmation dialog.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.Gravity;
import android.view.View;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.util.ToastUtils;

class SubjectClickListener implements View.OnClickListener 
{
	final UserSubjectActivity activity;
	
	SubjectClickListener(UserSubjectActivity _activity) 
	{
		activity = _activity;
	}

	@Override
	public void onClick(View v) 
	{
		switch (v.getId()) {
		case R.id.math_ly:
			// Each press toggles the subject. An unselected subject turns white on the checked
			// background; a second press returns it to blue on the unchecked background.
			if(!activity.mathSelected){
				activity.mathImage.setImageResource(R.drawable.js_button1);
				activity.mathText
						.setTextColor(activity.mathText.getResources().getColor(R.color.white));
				activity.mathLayout.setBackgroundResource(R.drawable.math_is_check);
				activity.mathSelected=true;
			}else{
				activity.mathImage.setImageResource(R.drawable.js_button2);
				activity.mathText
						.setTextColor(activity.mathText.getResources().getColor(R.color.zhublue));
				activity.mathLayout.setBackgroundResource(R.drawable.chinese_uncheck);
				activity.mathSelected=false;
			}
			break;
		case R.id.chinese_ly:
			if(!activity.chineseSelected){
				activity.chineseImage.setImageResource(R.drawable.js_button1);
				activity.chineseText
						.setTextColor(activity.chineseText.getResources().getColor(R.color.white));
				activity.chineseLayout.setBackgroundResource(R.drawable.math_is_check);
				activity.chineseSelected=true;
			}else{
				activity.chineseImage.setImageResource(R.drawable.js_button2);
				activity.chineseText
						.setTextColor(activity.chineseText.getResources().getColor(R.color.zhublue));
				activity.chineseLayout.setBackgroundResource(R.drawable.chinese_uncheck);
				activity.chineseSelected=false;
			}
			break;
		case R.id.english_ly:
			ToastUtils.showToastWithGravity("该学科暂未开放", Gravity.CENTER);
			break;
		case R.id.teacherCommit:
			if (activity.mathSelected||activity.chineseSelected||activity.englishSelected) {
				if (activity.dialog!=null&&activity.dialog.isShowing()) {
					activity.dialog.dismiss();
				}
				else {
					activity.showErrorDialog("是否确认提交？");
				}
			}
			else {
				// With no subject chosen, the dialog is never opened and a centred toast asks the
				// user to pick one.
				ToastUtils.showToastWithGravity("您还没有选择学科", Gravity.CENTER);
			}
			break;
		default:
			break;
		}
	}
}
