/*
 * Builds the subject string from the three selection flags on the subject screen, stores it on the
 * activity, then calls submit.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

class SubjectConfirmListener implements View.OnClickListener {
    final UserSubjectActivity activity;

    SubjectConfirmListener(UserSubjectActivity userSubjectActivity) {
        this.activity = userSubjectActivity;
    }

    public void onClick(View view) {
        // Names go in the fixed order math, Chinese, English, each followed by a period: math plus
        // English gives 数学.英语. before the last character is cut.
        StringBuffer stringBuffer = new StringBuffer();
        if (this.activity.mathSelected) {
            stringBuffer.append("数学.");
        }
        if (this.activity.chineseSelected) {
            stringBuffer.append("语文.");
        }
        if (this.activity.englishSelected) {
            stringBuffer.append("英语.");
        }
        // drop the trailing separator
        this.activity.subject = stringBuffer.toString().substring(0, stringBuffer.toString().length() - 1);
        // subject is assigned before submit runs.
        this.activity.submit();
    }
}
