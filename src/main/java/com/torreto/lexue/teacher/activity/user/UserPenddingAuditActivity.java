/*
 * Waiting screen for an account under review. Its button's listener can call login, which replays
 * the stored class login through DataService with a callback tied to this activity. The back key
 * is swallowed, so this screen cannot be left that way.
 */
package com.torreto.lexue.teacher.activity.user;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.util.PasswordEncoder;

public class UserPenddingAuditActivity extends BaseTitledActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_pendding_audit);

        setupEnvironment();
    }


    private void setupEnvironment() {
        Button commit = (Button) findViewById(R.id.auditCommit);
        commit.setOnClickListener(new PendingAuditRefreshListener(this));
    }

    // 跳转登录接口
    final void login() {
        // Element 0 is used as the account name and element 1 as the password. The password is
        // encoded by PasswordEncoder before it is sent.
        String[] account = PreferenceStore
                .getClassLogin(this);
        DataService.User.login(account[0],
                PasswordEncoder.encode(account[1]),
                new LoginCallback(this));
    }

    /**
     * 判断返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 如果是返回键
            // Returning true consumes the back key, so the activity stays open.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
