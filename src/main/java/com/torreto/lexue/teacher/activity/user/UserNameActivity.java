/*
 * Lets the teacher change their real name. The save button's listener, holding this activity, can
 * read nameEdit and open showConfirmDialog. The confirm listener can then reach updateRealName,
 * which sends the name through DataService with a callback bound to this activity. The
 * confirmation dialog is kept in commonDialog so its dismiss and confirm listeners can reach it.
 */
package com.torreto.lexue.teacher.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.tools.CustomDialog;

public class UserNameActivity extends BaseTitledActivity {

    /**
     * Package-visible so the listener classes in this package, which receive this activity, can
     * read the typed name.
     */
    EditText nameEdit;

    private Button saveButton;
    private ImageButton backButton;

    String name;

    CustomDialog commonDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_user_name);

        setupEnvironment();
    }

    private void setupEnvironment() {
        nameEdit = (EditText) findViewById(R.id.editUserName);
        backButton = (ImageButton) findViewById(R.id.textUserImageBtn);
        // The image button and the save button each get their own listener holding this activity.
        backButton.setOnClickListener(new ClearNameListener(this));
        saveButton = (Button) findViewById(R.id.buttonSaveName);
        saveButton.setOnClickListener(new NameSubmitListener(this));
    }

    // 修改老师的真实姓名
    void updateRealName(String realName) {
        // The result comes back through RealNameUpdateCallback, which holds this activity.
        DataService.User.updateRealName(realName,
                new RealNameUpdateCallback(this));
    }

    // 修改姓名前的提示对话框
    public void showConfirmDialog(String text) {
        // 实例化对话框
        commonDialog = new CustomDialog(UserNameActivity.this,
                R.style.MyDialog);
        commonDialog.setContentView(R.layout.dialog);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();

        // 找到控件
        TextView dialogContent = (TextView) commonDialog
                .findViewById(R.id.titileTv); // 标题
        Button btnCancle = (Button) commonDialog
                .findViewById(R.id.dialogCancel); // 取消按钮
        Button btnOk = (Button) commonDialog
                .findViewById(R.id.dialogOk); // 确定按钮
        EditText remark = (EditText) commonDialog
                .findViewById(R.id.dialogMessageEdit); // 备注
        // The remark box is hidden, so the dialog is a yes/no prompt. A null text keeps the
        // layout's default title.
        remark.setVisibility(View.GONE);

        // 添加文字
        if (text != null)
            dialogContent.setText(text);

        // 取消按钮
        btnCancle.setOnClickListener(new NameDialogDismissListener(this));
        // Both button listeners receive the activity, so they can reach commonDialog and the name
        // field.
        btnOk.setOnClickListener(new NameConfirmListener(this));
    }

}
