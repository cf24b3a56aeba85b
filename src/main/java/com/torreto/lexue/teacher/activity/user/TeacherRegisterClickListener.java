/*
 * Drives the teacher register form. Taps on the Chinese and math rows toggle that subject: each
 * tap swaps the icon, text color, row background and a subject label between checked and unchecked
 * looks, and flips the flag on the activity. The commit button runs checkInput and hides the
 * keyboard. If at least one subject is checked it opens a confirm dialog summarising name, gender
 * and subjects; if none is, it shows a toast. The English row only shows a not-yet-open notice.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.Gravity;
import android.view.View;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.ToastUtils;

class TeacherRegisterClickListener implements View.OnClickListener {
    final UserTeacherRegisterActivity activity;

    TeacherRegisterClickListener(UserTeacherRegisterActivity userTeacherRegisterActivity) {
        this.activity = userTeacherRegisterActivity;
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chinese_ly:
                // Unchecking restores the blue text and unchecked background; the return keeps the
                // checked branch below from running on the same tap.
                if (this.activity.chineseChecked) {
                    this.activity.chineseImage.setImageResource(R.drawable.js_button2);
                    this.activity.chineseText.setTextColor(this.activity.chineseText.getResources().getColor(R.color.zhublue));
                    this.activity.chineseLayout.setBackgroundResource(R.drawable.chinese_uncheck);
                    this.activity.chineseChecked = false;
                    this.activity.chineseSubjectText.setVisibility(View.GONE);
                    return;
                }
                this.activity.chineseImage.setImageResource(R.drawable.js_button1);
                this.activity.chineseText.setTextColor(this.activity.chineseText.getResources().getColor(R.color.white));
                // Checked rows use the math_is_check background and unchecked rows use
                // chinese_uncheck, whichever subject the row is for.
                this.activity.chineseLayout.setBackgroundResource(R.drawable.math_is_check);
                this.activity.chineseChecked = true;
                this.activity.chineseSubjectText.setVisibility(View.VISIBLE);
                return;
            // Same toggle as the Chinese row, applied to the math views and mathChecked.
            case R.id.math_ly:
                if (this.activity.mathChecked) {
                    this.activity.mathImage.setImageResource(R.drawable.js_button2);
                    this.activity.mathText.setTextColor(this.activity.mathText.getResources().getColor(R.color.zhublue));
                    this.activity.mathLayout.setBackgroundResource(R.drawable.chinese_uncheck);
                    this.activity.mathChecked = false;
                    this.activity.mathSubjectText.setVisibility(View.GONE);
                    return;
                }
                this.activity.mathImage.setImageResource(R.drawable.js_button1);
                this.activity.mathText.setTextColor(this.activity.mathText.getResources().getColor(R.color.white));
                this.activity.mathLayout.setBackgroundResource(R.drawable.math_is_check);
                this.activity.mathChecked = true;
                this.activity.mathSubjectText.setVisibility(View.VISIBLE);
                return;
            case R.id.english_ly:
                // The English row only shows a notice and never sets englishChecked here.
                ToastUtils.showToastWithGravity("该学科暂未开放", Gravity.CENTER);
                return;
            case R.id.teacherCommit:
                // A false checkInput ends the tap here, and this method shows no dialog and no
                // toast.
                if (this.activity.checkInput()) {
                    ActivityHelper.hideKeyboard(this.activity.nameEdit);
                    // This listener never sets englishChecked to true, so through these taps only
                    // math or Chinese can satisfy this test.
                    if (this.activity.mathChecked || this.activity.chineseChecked || this.activity.englishChecked) {
                        // Subject names are joined with no separator, math first: with both
                        // checked the dialog shows 数学语文.
                        StringBuffer stringBuffer = new StringBuffer();
                        if (this.activity.mathChecked) {
                            stringBuffer.append("数学");
                        }
                        if (this.activity.chineseChecked) {
                            stringBuffer.append("语文");
                        }
                        if (this.activity.englishChecked) {
                            stringBuffer.append("英语");
                        }
                        // The name is trimmed for display, and genderLabel is the value
                        // GenderCheckedChangeListener last set.
                        this.activity.showConfirmDialog("姓名：" + this.activity.nameEdit.getText().toString().trim() + "\n性别：" + this.activity.genderLabel + "\n学科：" + stringBuffer.toString());
                        return;
                    }
                    ToastUtils.showToastWithGravity("您还没有选择学科", Gravity.CENTER);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
