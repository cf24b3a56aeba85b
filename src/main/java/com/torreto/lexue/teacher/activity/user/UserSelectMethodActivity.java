/*
 * Screen offering three ways to continue: three layouts, each with its own click listener, plus a
 * back button in the navigation bar. It records whether it was opened with a REGISTER_INTENT or a
 * LoadActivity extra, and those two values decide what the hardware back key does. In the first
 * case back returns 999. In the second case back asks for confirmation through a lazily built
 * CustomDialog. Otherwise back just closes the screen. A result of 100 from a child screen is
 * forwarded to the caller and closes this one.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.tools.CustomDialog;

public class UserSelectMethodActivity extends BaseTitledActivity {

    /**
     * Intent extra key; any non-empty value makes back return result 999.
     */
    public static final String EXTRA_REGISTER_INTENT = "REGISTER_INTENT";
    String registerIntent;
    CustomDialog dialog;
    /**
     * Set from the "LoadActivity" extra. When it is non-empty and REGISTER_INTENT is not, back
     * shows the exit confirmation dialog instead of closing.
     */
    String loadActivityFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_select_method);

        registerIntent = getIntent().getStringExtra(EXTRA_REGISTER_INTENT);
        loadActivityFlag = getIntent().getStringExtra("LoadActivity");
        
        initViews();
    }

    private void initViews() {
        setTargetClass(UserLoginActivity.class);
        LinearLayout semClassLayout = (LinearLayout) findViewById(R.id.semClassLinear);
        LinearLayout semTdClassLayout = (LinearLayout) findViewById(R.id.semTdclassLinear);
        LinearLayout semErWeiMaLayout = (LinearLayout) findViewById(R.id.semErweimalinear);//二维码的数据
        ImageButton imageButton = (ImageButton) findViewById(R.id.buttonNavigationReturn);//backImaeButton

        imageButton.setOnClickListener(new SelectMethodBackClickListener(this));//点击事件
        semClassLayout.setOnClickListener(new ChooseCityClickListener(this));
        semTdClassLayout.setOnClickListener(new VisitingCardClickListener(this));
        semErWeiMaLayout.setOnClickListener(new CaptureQRCodeClickListener(this));//二维码

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Like the registration screen, this switches on resultCode only, so a 100 from any child
        // closes this screen too.
        switch (resultCode) {
            case 100:
                setResult(100);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // REGISTER_INTENT is checked before LoadActivity, so when both are set, back returns
            // 999 and no dialog appears.
            if (registerIntent != null && registerIntent.length() > 0) {
                setResult(999);
                finish();
            } else if (loadActivityFlag != null && loadActivityFlag.length() > 0) {
                // The dialog is built and shown on the first back press. Later presses re-show the
                // same instance instead of creating another.
                if (dialog == null) {
                    setupEnvironment();
                } else {
                    dialog.show();
                }
            } else if (registerIntent == null || registerIntent.equals("")) {
                finish();
            }
            // Back is consumed in every branch, so the base class never sees it.
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;

    }

    /**
     * Builds the exit confirmation from the shared dialog layout. The dialog's edit field is
     * hidden, the title carries the question, and the two buttons get the confirm and cancel
     * labels. The dialog is kept in the dialog field, which onKeyDown uses to re-show it.
     */
    public void setupEnvironment() {
        dialog = new CustomDialog(this, R.style.MyDialog);
        dialog.setContentView(R.layout.dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        TextView titleView = (TextView) dialog.findViewById(R.id.titileTv);
        Button btnCancel = (Button) dialog.findViewById(R.id.dialogCancel);
        Button btnOk = (Button) dialog.findViewById(R.id.dialogOk);
        btnOk.setText(getString(R.string.btnPraiseCommit));
        btnCancel.setText(getString(R.string.btnPraiseCancel));
        EditText editText = (EditText) dialog.findViewById(R.id.dialogMessageEdit);
        editText.setVisibility(View.GONE);
        titleView.setText("加入班级才能使用更给力的功能哟，您确定要退出吗？");
        btnCancel.setOnClickListener(new DismissDialogClickListener2(this));
        btnOk.setOnClickListener(new SelectMethodCancelClickListener(this));

    }
}
