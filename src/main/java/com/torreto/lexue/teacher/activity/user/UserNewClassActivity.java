/*
 * Shows a confirmation screen after a class has been set up for a school, naming the school from a
 * SchoolModel passed under EXTRA_MODEL. The model comes from saved state when present and
 * otherwise from the intent. onSaveInstanceState stores it again, so a recreated activity keeps
 * it; with no model, the activity reports invalid arguments and closes. A result from a child
 * screen and the back key are both passed to the caller through setResult.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.model.SchoolModel;
import com.torreto.lexue.teacher.tools.CustomDialog;
import com.torreto.lexue.teacher.util.ActivityHelper;

public class UserNewClassActivity extends BaseTitledActivity {

    public static final String EXTRA_MODEL = "EXTRA_MODEL";

    private CustomDialog loadingDialog;

    SchoolModel school;

    /**
     * The same listener serves the create button and the navigation return button.
     */
    View.OnClickListener clickListener = new NewClassClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_new_class);

        if (loadModel(savedInstanceState)) {
            setupEnvironment();
        } else {
            ActivityHelper.showInvalidArguments(this);
            finish();
        }

    }

    private void setupEnvironment() {
        Button newClassBtn = (Button) findViewById(R.id.newClassBtn);
        TextView tv = (TextView) findViewById(R.id.newclassTv);
        ImageButton button = (ImageButton) findViewById(R.id.buttonNavigationReturn);

        // The school name is written only when the view exists and already holds text from the
        // layout.
        if (tv != null && tv.length() > 0) {
            tv.setText(school.getName() + "已建立");
        }

        newClassBtn.setOnClickListener(clickListener);
        button.setOnClickListener(clickListener);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode rather than requestCode, so any child returning 100 makes this
        // activity return 100 and close. Other codes are ignored.
        switch (resultCode) {
            case 100:
                setResult(100);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back returns 66 to the caller instead of the default cancelled result. Returning
            // true stops the default back handling.
            setResult(66);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving the model here is what lets loadModel find it after recreation.
        outState.putSerializable(EXTRA_MODEL, school);

        super.onSaveInstanceState(outState);
    }

    private boolean loadModel(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            school = (SchoolModel) savedInstanceState
                    .getSerializable(EXTRA_MODEL);
        } else {
            school = (SchoolModel) getIntent().getSerializableExtra(
                    EXTRA_MODEL);
        }

        // A null model sends onCreate to the invalid-arguments path and finish.
        return school != null;
    }

}
