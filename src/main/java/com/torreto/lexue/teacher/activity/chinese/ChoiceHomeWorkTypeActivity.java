/*
 * Shows the homework type choice screen. It keeps the LOOK_HOMEWORK extra in a package-visible
 * field and wires its single image button to HomeWorkTypeClickListener. A result code of 777 from
 * any child screen is echoed with setResult before finishing, so this screen closes as part of the
 * chain back to its caller.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;

public class ChoiceHomeWorkTypeActivity extends BaseTitledActivity {

    public static final String HOMEWORK_KEY = "LOOK_HOMEWORK";
    private ImageButton typeButton;
    String  lookHomework;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_choice_home_work_type);
        lookHomework=getIntent().getStringExtra(HOMEWORK_KEY);
        setupEnvironment();
    }

    private void setupEnvironment() {
        typeButton = (ImageButton)findViewById(R.id.imageBtn);
        typeButton.setOnClickListener(new HomeWorkTypeClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 777:
                setResult(777);
                finish();
                break;
            default:
                break;
        }
    }
}
