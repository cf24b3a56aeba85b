/*
 * Subject picker for math, Chinese and English. setupEnvironment reads the session's three subject
 * flags into mathSelected, chineseSelected and englishSelected, and highlights the matching rows
 * with a white label, a check image and a checked background. One shared SubjectClickListener
 * serves the three rows and the commit button. submit sends the current three flags to
 * DataService.User in one call, and showErrorDialog offers cancel and confirm buttons with their
 * own listeners.
 */
package com.torreto.lexue.teacher.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.tools.CustomDialog;

public class UserSubjectActivity extends BaseTitledActivity {

    ImageView mathImage, chineseImage;
    private ImageView englishImage;
    TextView mathText, chineseText;
    private TextView englishText;
    LinearLayout mathLayout, chineseLayout;
    private LinearLayout englishLayout;
    /**
     * The listener is created during field initialisation, before onCreate runs, and the same
     * instance is attached to the commit button and all three rows.
     */
    private View.OnClickListener subjectClickListener = new SubjectClickListener(this);
    CustomDialog dialog;
    /**
     * These flags start from the session. All three subjects are read from it.
     */
    boolean mathSelected = false;
    boolean chineseSelected = false;
    boolean englishSelected = false;
    /**
     * Only the fields and one listener instance exist for subject; this field's use is not visible
     * in the code shown here.
     */
    String subject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_user_subject);

        setupEnvironment();
    }

    private void setupEnvironment() {

        mathLayout = (LinearLayout) findViewById(R.id.math_ly);
        chineseLayout = (LinearLayout) findViewById(R.id.chinese_ly);
        englishLayout = (LinearLayout) findViewById(R.id.english_ly);

        mathImage = (ImageView) findViewById(R.id.math_img);
        chineseImage = (ImageView) findViewById(R.id.chinese_img);
        englishImage = (ImageView) findViewById(R.id.english_img);
        mathText = (TextView) findViewById(R.id.math_tv);
        chineseText = (TextView) findViewById(R.id.chinese_tv);
        englishText = (TextView) findViewById(R.id.english_tv);


        // All three subjects use the same selected drawables. A row whose flag is false keeps the
        // look the layout gives it.
        if (TeacherSession.getTeacher().isMath()) {
            mathImage.setImageResource(R.drawable.js_button1);
            mathText.setTextColor(mathText.getResources().getColor(R.color.white));
            mathLayout.setBackgroundResource(R.drawable.math_is_check);
            mathSelected = true;

        }
        if (TeacherSession.getTeacher().isChinese()) {
            chineseImage.setImageResource(R.drawable.js_button1);
            chineseText.setTextColor(chineseText.getResources().getColor(R.color.white));
            chineseLayout.setBackgroundResource(R.drawable.math_is_check);
            chineseSelected = true;

        }
        if (TeacherSession.getTeacher().isEnglish()) {
            englishImage.setImageResource(R.drawable.js_button1);
            englishText.setTextColor(englishText.getResources().getColor(R.color.white));
            englishLayout.setBackgroundResource(R.drawable.math_is_check);
            englishSelected = true;

        }
        Button button = (Button) findViewById(R.id.teacherCommit);
        button.setOnClickListener(subjectClickListener);//是否修改递交相应科目
        mathLayout.setOnClickListener(subjectClickListener);
        chineseLayout.setOnClickListener(subjectClickListener);
        englishLayout.setOnClickListener(subjectClickListener);

    }

    //修改学科教务，语文递交
    final void submit() {
        // Sends all three flags together, so a subject not selected is sent as false instead of
        // being left out.
        DataService.User.updateSubject(mathSelected, chineseSelected, englishSelected, new UpdateSubjectCallback(this));
    }



    /**
     * Each call builds a fresh dialog and stores it in the dialog field. The edit field is hidden,
     * and the title changes only for non-null text.
     */
    public void showErrorDialog(String text) {
        dialog = new CustomDialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView titleView = (TextView) dialog.findViewById(R.id.titileTv);
        Button btnCancel = (Button) dialog.findViewById(R.id.dialogCancel);
        Button btnOk = (Button) dialog.findViewById(R.id.dialogOk);

        EditText editText = (EditText) dialog.findViewById(R.id.dialogMessageEdit);
        editText.setVisibility(View.GONE);
        if (text != null) {
            titleView.setText(text);
        }

        btnCancel.setOnClickListener(new SubjectDialogCancelListener(this));
        btnOk.setOnClickListener(new SubjectConfirmListener(this));

    }
}
