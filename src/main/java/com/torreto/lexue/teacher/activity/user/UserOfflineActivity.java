/*
 * Shows a system message dialog telling the user they have been taken offline, with the text from
 * EXTRA_MESSAGE. The dialog opens only if setupEnvironment set the static offlineNotice flag
 * before launch. The flag is cleared on use, so each setupEnvironment call allows one showing; a
 * later onCreate without a new call reports invalid arguments and finishes.
 */
package com.torreto.lexue.teacher.activity.user;

import android.os.Bundle;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.ui.dialog.MessageDialog;
import com.torreto.lexue.teacher.util.ActivityHelper;

public class UserOfflineActivity extends BaseActivity {

    /**
     * Static, so it is shared by all instances and survives between launches in the same process.
     */
    private static boolean offlineNotice = false;

    public static final String EXTRA_MESSAGE = "EXTRA_MESSAGE";

    private String message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_user_offline);

        if (loadMessage(savedInstanceState) && offlineNotice) {
            offlineNotice = false;
            setTranslucentStatus();
        } else {
            ActivityHelper.showInvalidArguments(this);
            finish();
        }
    }

    // 弹出系统提示对话框
    private void setTranslucentStatus() {

        MessageDialog dialog = new MessageDialog(this, getString(R.string.dialog_message_title_system), message);
        // The confirm button is wired to OfflineLoginListener, which receives this activity.
        dialog.setConfirmListener(new OfflineLoginListener(this));
        dialog.showInWindow();

    }

    public static void setupEnvironment() {
        offlineNotice = true;
    }

    private boolean loadMessage(Bundle savedInstanceState) {
        // The message is read from the intent only; savedInstanceState is not consulted.
        message = getIntent().getStringExtra(EXTRA_MESSAGE);

        return message != null;
    }

}
