/*
 * Gender picker: the radio buttons are preset from the session's gender code, where 1 selects boy
 * and 2 selects girl. Any other code leaves both unchecked, gender at 0 and genderLabel null. The
 * save button and the radio group's change listener both receive this activity. updateGender sends
 * a chosen code to DataService.User, and showErrorDialog builds a confirm dialog whose buttons get
 * their own listeners.
 */
package com.torreto.lexue.teacher.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.tools.CustomDialog;

public class UserSexActivity extends BaseTitledActivity {
    private Button saveButton;
    private RadioGroup genderGroup;
    RadioButton boyRadio, girlRadio;
    String genderLabel;
    /**
     * 0 means no gender chosen yet. 1 is boy and 2 is girl, matching the session codes read in
     * setupEnvironment.
     */
    int gender = 0;
    CustomDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_user_sex);
        setupEnvironment();
    }

    private void setupEnvironment() {

        boyRadio = (RadioButton) findViewById(R.id.radioButtonBoy);
        girlRadio = (RadioButton) findViewById(R.id.radioButtonGirl);
        genderGroup = (RadioGroup) findViewById(R.id.radioButtonRadioGroup);
        saveButton = (Button) findViewById(R.id.buttonSaveSex);

        // The label is set together with the code, "男" for 1 and "女" for 2, so the two stay
        // paired.
        if (TeacherSession.getTeacher().getGender() == 1) {
            gender = 1;
            genderLabel = "男";
            boyRadio.setChecked(true);
        } else if (TeacherSession.getTeacher().getGender() == 2) {
            gender = 2;
            genderLabel = "女";
            girlRadio.setChecked(true);
        }
        saveButton.setOnClickListener(new SexConfirmClickListener(this));      //修改选择的性别
        genderGroup.setOnCheckedChangeListener(new SexCheckedChangeListener(this));     //性别 点击选择的是男还是女
    }

    /**
     * Takes the code as a parameter rather than reading the field, so callers decide which value
     * is sent.
     */
    void updateGender(int gender) {
        DataService.User.updateGender(gender, new UpdateGenderCallback(this));
    }

    /**
     * A new dialog replaces the field on every call. The title is set only when text is non-null;
     * otherwise the layout's own title text stays.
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

        btnCancel.setOnClickListener(new DismissSexDialogClickListener(this));
        btnOk.setOnClickListener(new SaveSexClickListener(this));

    }
}
