/*
 * Shows one class member's details and the actions a teacher may take on that member: handing over
 * class authority, praising, and removing the member from the class. onCreate reads the member,
 * class id and caller's permission level from intent extras. initViews then decides which action
 * rows stay visible. The rows share one click listener, and the dialog listeners call back into
 * showConfirmDialog, setupEnvironment, transferClass, removeMember and praiseStudent. Those pass
 * each request to DataService with a callback holding this activity, and the open dialogs are kept
 * in fields so the listeners can reach them.
 */
package com.torreto.lexue.teacher.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.tools.CustomDialog;
import com.torreto.lexue.teacher.tools.PraiseDialog;

import java.util.Locale;

public class UserMemberManageSecondActivity extends BaseTitledActivity {

    /**
     * Intent key for the caller's permission level. Only the value 10 keeps the remove-from-class
     * row visible.
     */
    public static final String PERMISSION_EXTRA = "PERMISSION";

    UserModel user;
    int classId = 0;
    boolean isAllowed = true;
    boolean isVisible = true;
    String displayName = "";
    int selectedLevel = 0;

    private int permission = -1;

    PraiseDialog praiseDialog;

    CustomDialog commonDialog;

    /**
     * Recipient label built in setupEnvironment from the member's real name and type. It feeds the
     * praise input hint and displayName.
     */
    private String targetName;

    // 成员管理页面点击事件
    View.OnClickListener clickListener = new SecondMenuClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_user_member_manage_second);

        user = (UserModel) getIntent().getSerializableExtra("UserModel");
        // Missing extras leave classId and permission at -1, so a caller that omits the permission
        // extra never gets the remove-from-class row.
        classId = getIntent().getIntExtra("ClassId", -1);
        permission = getIntent().getIntExtra(PERMISSION_EXTRA, -1);

        initViews();
    }

    private void initViews() {
        TextView memberNameTv = (TextView) findViewById(R.id.memberNameTv);
        TextView memberSexTv = (TextView) findViewById(R.id.memberSexTv);
        LinearLayout authorityLinear = (LinearLayout) findViewById(R.id.authorityLinear);
        LinearLayout praiseLinear = (LinearLayout) findViewById(R.id.praiseLinear);
        LinearLayout removeClassLinear = (LinearLayout) findViewById(R.id.removeClassLinear);
        TextView analysis = (TextView) findViewById(R.id.analysis);
        ImageView imgHead = (ImageView) findViewById(R.id.imgHead);

        // Listeners are attached before the null check on user, so the rows stay clickable even
        // when no member was passed.
        authorityLinear.setOnClickListener(clickListener);
        praiseLinear.setOnClickListener(clickListener);
        removeClassLinear.setOnClickListener(clickListener);

        // 填充管理的具体信息
        if (user != null) {
            memberNameTv.setText(user.getRealName());
            // 填充性别
            if (user.getGender() == 1) {
                memberSexTv.setText("男");
            } else if (user.getGender() == 2) {
                memberSexTv.setText("女");
            }
            // 按成员类型隐藏操作项
            if (user.getType() == 0) { // 老师
                praiseLinear.setVisibility(View.GONE);
            } else {
                authorityLinear.setVisibility(View.GONE);
            }

            // 权限不为10时不能移出班级
            if (permission != 10) {
                removeClassLinear.setVisibility(View.GONE);
            }

            // 家长不能表扬
            if (user.getType() == 1) {
                praiseLinear.setVisibility(View.GONE);
            }

            // 不能管理自己
            if (user.getId() == TeacherSession.getTeacher().getId()) {
                authorityLinear.setVisibility(View.GONE);
                praiseLinear.setVisibility(View.GONE);
                removeClassLinear.setVisibility(View.GONE);
            }

            // 填充头像
            Glide.with(this).load(user.getAvatar()).placeholder(R.drawable.avatar_loading).into(imgHead);
        }

    }

    // 属于转移班级的请求
    void transferClass(int classId, int userId) {
        // The parameters shadow the classId field, so the caller decides which class is sent.
        DataService.User.transferClass(classId, userId, new ClassTransferCallback(this));
    }

    /**
     * 移除班级成员
     */
    final void removeMember(int classId, int userId) {
        DataService.User.removeClassMember(classId, userId, new ClassManageCallback(this));
    }

    // 弹出表扬对话框
    public void setupEnvironment() {

        // Only types 1 and 2 set targetName. Any other type leaves its previous value, which is
        // null on the first call, so String.format would put "null" into the hint.
        switch (user.getType()) {
            case 1:
                targetName = user.getRealName() + "家长";
                break;
            case 2:
                targetName = user.getRealName() + "同学";
                break;
        }

        displayName = targetName;

        // 实例化表扬"弹出"对话框
        praiseDialog = new PraiseDialog(this, R.style.MyDialog);
        praiseDialog.setContentView(R.layout.dialog_user_member_praise);
        // The praise dialog can only be closed through its own buttons.
        praiseDialog.setCanceledOnTouchOutside(false);
        praiseDialog.show();

        // 找到所有的控件
        TextView classTextView = (TextView) praiseDialog.findViewById(R.id.textPraiseClassContribute); // 班级贡献
        TextView praiseTextView = (TextView) praiseDialog
                .findViewById(R.id.textPraiseGivePraise); // 发出表扬
        EditText contentEdit = (EditText) praiseDialog
                .findViewById(R.id.editPraiseContent); // 表扬的内容--备注
        contentEdit.setHint(String.format(Locale.getDefault(),
                "请输入对%1$s的表扬内容...", targetName));
        Button btnOk = (Button) praiseDialog
                .findViewById(R.id.btnPraiseCommit);
        Button btnCancle = (Button) praiseDialog
                .findViewById(R.id.btnPraiseCancle);
        RadioButton btnRadio1 = (RadioButton) praiseDialog
                .findViewById(R.id.radioPraiseLevelOne);
        RadioButton btnRadio2 = (RadioButton) praiseDialog
                .findViewById(R.id.radioPraiseLevelTwo);
        RadioButton btnRadio3 = (RadioButton) praiseDialog
                .findViewById(R.id.radioPraiseLevelThree);

        btnRadio1.setOnCheckedChangeListener(new FirstLevelCheckListener(this));
        btnRadio2.setOnCheckedChangeListener(new SecondLevelCheckListener(this));
        btnRadio3.setOnCheckedChangeListener(new ThirdLevelCheckListener(this));
        // The listeners are attached first, so checking the first radio button here also notifies
        // FirstLevelCheckListener of the initial selection.
        btnRadio1.setChecked(true);
        // Each tag listener gets the content box and its own label view, so a tap can act on the
        // text being typed.
        classTextView.setOnClickListener(new ContributionTagListener(this, contentEdit, classTextView));
        praiseTextView.setOnClickListener(new PraiseTagListener(this, contentEdit, praiseTextView));
        // 提交按钮
        btnOk.setOnClickListener(new PraiseSubmitListener(this, contentEdit));

        // 取消按钮
        btnCancle.setOnClickListener(new DismissMenuClickListener(this));
    }

    // 进行表扬学生的请求
    protected void praiseStudent(int studentId, String content, int level) {
        // Sends the classId field read in onCreate, so the praise goes to the class this screen
        // was opened for.
        DataService.User.praiseStudent(studentId, classId, content, level,
                new RemoveClassApiCallback(this));
    }

    // 1 转移管理权限 2 移出班级 3 表扬已发送 4 表扬内容为空
    public void showConfirmDialog(int count) {

        // 实例化对话框
        commonDialog = new CustomDialog(UserMemberManageSecondActivity.this,
                R.style.MyDialog);
        commonDialog.setContentView(R.layout.dialog);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();

        TextView dialogTitle = (TextView) commonDialog.findViewById(R.id.titileTv); // 标题
        Button btnCancle = (Button) commonDialog.findViewById(R.id.dialogCancel); // 取消按钮
        Button btnOk = (Button) commonDialog
                .findViewById(R.id.dialogOk); // 确定按钮
        EditText remark = (EditText) commonDialog
                .findViewById(R.id.dialogMessageEdit); // 备注
        // The remark box is hidden because every variant here is a plain prompt or notice.
        remark.setVisibility(View.GONE);

        // Values outside 1 to 4 match no case, so the dialog stays up with its layout title and no
        // listeners set here on either button.
        switch (count) {

            case 1:// 管理权限

                // A null user or name leaves the title at its layout default, but the buttons are
                // still wired.
                if (user != null && user.getRealName() != null) {
                    dialogTitle.setText("是否转移管理员权限给" + user.getRealName() + "老师？");
                }

                btnCancle.setOnClickListener(new DismissSecondDialogClickListener(this));
                btnOk.setOnClickListener(new MemberManageSubmitListener(this));

                break;
            case 2:// 移除班级
                if (user != null && user.getRealName() != null) {
                    // Type 0 reads as teacher and type 1 as parent; every other type is worded as
                    // a student.
                    if (user.getType() == 0) {
                        dialogTitle.setText("是否将" + user.getRealName() + "老师移出班级？");
                    } else if (user.getType() == 1) {
                        dialogTitle.setText("是否将" + user.getRealName() + "家长移出班级？");
                    } else {
                        dialogTitle.setText("是否将" + user.getRealName() + "学生移出班级？");
                    }
                }
                // Removal uses different cancel and confirm listeners from the authority transfer
                // in case 1.
                btnCancle.setOnClickListener(new ManageDialogCancelListener(this));
                btnOk.setOnClickListener(new MemberManageRequestListener(this));

                break;
            case 3:// 表扬已发送
                dialogTitle.setText("表扬已发送！");
                dialogTitle.setTextSize(15f);
                // Cases 3 and 4 are one-button notices: cancel is hidden and OK is relabelled.
                btnCancle.setVisibility(View.GONE);
                btnOk.setText("我知道了");

                btnOk.setOnClickListener(new ManageDialogDismissListener(this));
                break;
            case 4:// 表扬内容为空
                dialogTitle.setText("表扬内容不能为空！");
                dialogTitle.setTextSize(15f);
                btnCancle.setVisibility(View.GONE);
                btnOk.setText("我知道了");

                btnOk.setOnClickListener(new ManageDialogCloseListener(this));
                break;
        }

    }

}
