/*
 * Profile screen for the signed-in teacher: it fills its rows from TeacherSession and wires edit
 * screens only for fields the session does not mark as locked. Each edit screen reports back with
 * result code 6666 and extras, and onActivityResult copies them into the rows. A non-empty name,
 * gender or birthday also locks its row. A picked avatar goes through ImagePicker, is compressed,
 * uploaded, and then set with updateAvatar, with a LoadingDialog shown during the upload. Pressing
 * back returns result 66 with the real name when profileChanged or realNameChanged is set.
 */
package com.torreto.lexue.teacher.activity.user;

import com.bumptech.glide.Glide;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.archon.ImagePicker;
import com.torreto.lexue.teacher.ui.dialog.LoadingDialog;
import com.torreto.lexue.teacher.ui.dialog.DialogUtils;

public class UserSettingActivity extends BaseTitledActivity {

    /**
     * Gender code 2 maps to FEMALE_LABEL; every other code maps to MALE_LABEL.
     */
    private static final String MALE_LABEL = LeXue.getAppContext().getString(R.string.user_setting_item_gender_male);
    private static final String FEMALE_LABEL = LeXue.getAppContext().getString(R.string.user_setting_item_gender_female);
    public static final String EXTRA_REAL_NAME = "REAL_NAME";
    public static final String EXTRA_GENDER = "GENDER";
    public static final String EXTRA_BIRTH_DATE = "BIRTH_DATE";
    public static final String EXTRA_SUBJECT = "SUBJECT"; //科目

    private RelativeLayout avatarLayout;
    private RelativeLayout qrCodeLayout;
    private ImageView avatarImage;
    private TextView realNameText, genderText, subjectText;
    LoadingDialog loadingDialog;
    ImagePicker imagePicker;
    String realName;//真是名字
    private TextView birthdayText;
    private ImageView realNameArrow, genderArrow, birthdayArrow;
    private String birthDate, gender;//出生日期、性别
    private LinearLayout realNameLayout, genderLayout, birthdayLayout;
    private String subject;
    /**
     * Either this flag or realNameChanged being true makes back return result 66 with the real
     * name.
     */
    boolean profileChanged = false;
    boolean realNameChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_user_setting);
        setupEnvironment();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // imagePicker is created in setupEnvironment during onCreate, so it exists by the time
        // state is saved or restored. Its state is carried across activity recreation this way.
        imagePicker.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        imagePicker.restoreState(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // An album result supplies a content URI that is handed to the picker before upload.
            // This branch reads data without a null check.
            if (requestCode == ImagePicker.REQUEST_ALBUM) {
                Uri uri = data.getData();
                imagePicker.setImageUri(uri);
                uploadAvatar();
            } else if (requestCode == ImagePicker.REQUEST_CAMERA) {
                uploadAvatar();
            }
        }
        // 6666 is the code the edit screens use. Each extra is applied independently, so one
        // result can update several rows.
        if (resultCode == 6666 && data != null) {
            birthDate = data.getStringExtra(UserSettingActivity.EXTRA_BIRTH_DATE);//修改生日-----生日
            // The birthday is applied whenever the extra is present, even if it is empty. Name and
            // gender require non-empty text. Each applied field removes its row's click listener
            // and hides its arrow, so it cannot be edited again on this screen.
            if (birthDate != null) {
                birthdayLayout.setOnClickListener(null);
                birthdayArrow.setVisibility(View.GONE);
                birthdayText.setText(birthDate);
            }
            String newRealName = data.getStringExtra(UserSettingActivity.EXTRA_REAL_NAME);//真是名字----修改名字
            if (!TextUtils.isEmpty(newRealName)) {
                realName = newRealName;
                realNameChanged = true;
                realNameLayout.setOnClickListener(null);
                realNameArrow.setVisibility(View.GONE);
                realNameText.setText(realName);
            }
            gender = data.getStringExtra(UserSettingActivity.EXTRA_GENDER);//修改性别--用户性别
            if (!TextUtils.isEmpty(gender)) {
                genderLayout.setOnClickListener(null);
                genderArrow.setVisibility(View.GONE);
                genderText.setText(gender);
            }
            subject = data.getStringExtra(UserSettingActivity.EXTRA_SUBJECT);//学科
            // The subject row keeps its listener, so subjects remain editable after a change.
            if (!TextUtils.isEmpty(subject)) {
                subjectText.setText(subject);
            }
        }
    }



    private void setupEnvironment() {

        ImageButton imageButton = (ImageButton) findViewById(R.id.buttonNavigationReturn);

        imageButton.setOnClickListener(new SettingBackClickListener(this));  //返回上一页面

        //生日
        birthdayText = (TextView) findViewById(R.id.textUserSettingBirthday);
        avatarLayout = (RelativeLayout) findViewById(R.id.layoutUserSettingAvatar);
        qrCodeLayout = (RelativeLayout) findViewById(R.id.layoutUserSettingQRCode);

        avatarImage = (ImageView) findViewById(R.id.imageUserSettingAvatar);
        realNameText = (TextView) findViewById(R.id.textUserSettingRealName);
        realNameText.setText(TeacherSession.getTeacher().getRealName());
        realNameArrow = (ImageView) findViewById(R.id.imgUserSettingRealName);
        genderArrow = (ImageView) findViewById(R.id.imgUserSettingGender);
        birthdayArrow = (ImageView) findViewById(R.id.imgUserSettingBirthday);
        genderText = (TextView) findViewById(R.id.textUserSettingGender);
        // Example: getGender() returning 0 or 1 shows MALE_LABEL, and only 2 shows FEMALE_LABEL.
        genderText.setText(TeacherSession.getTeacher().getGender() == 2 ? FEMALE_LABEL : MALE_LABEL);


        // userName
        TextView userName = (TextView) findViewById(R.id.textUserSettingNumber);
        userName.setText(TeacherSession.getTeacher().getNumber());

        subjectText = (TextView) findViewById(R.id.textUserSettingSubject);
        // Only math and Chinese are turned into text here. If neither flag is set, the row keeps
        // whatever text the layout gives it.
        if(TeacherSession.getTeacher().isMath()&&TeacherSession.getTeacher().isChinese()){
            subjectText.setText("数学.语文");
        }
        else if(TeacherSession.getTeacher().isMath()){
            subjectText.setText("数学");
        }
        else if(TeacherSession.getTeacher().isChinese()){
            subjectText.setText("语文");
        }

        realNameLayout = (LinearLayout) findViewById(R.id.layoutUserSettingRealName);
        // A locked field shows no arrow and gets no listener, so its row does nothing when tapped.
        if (TeacherSession.getTeacher().isRealNameLocked()) {
            realNameArrow.setVisibility(View.GONE);
        } else {
            realNameLayout.setOnClickListener(new ModifyNameClickListener(this));     //修改名字
        }
        genderLayout = (LinearLayout) findViewById(R.id.layoutUserSettingGender);
        if (TeacherSession.getTeacher().isGenderLocked()) {
            genderArrow.setVisibility(View.GONE);
        } else {
            genderLayout.setOnClickListener(new ModifySexClickListener(this));    //修改性别
        }

        birthdayLayout = (LinearLayout) findViewById(R.id.layoutUserSettingBirthday);
        if (TeacherSession.getTeacher().isBirthLocked()) {
            birthdayArrow.setVisibility(View.GONE);
            // A locked birthday shows the stored value. An unlocked one shows an "add birthday"
            // prompt instead of any stored date.
            birthdayText.setText(TeacherSession.getTeacher().getBirth());
        } else {
            birthdayText.setText("点击添加生日");
            birthdayLayout.setOnClickListener(new ModifyBirthdayClickListener(this));       //修改生日
        }
        LinearLayout subjectLayout = (LinearLayout) findViewById(R.id.layoutUserSettingSubject);
        subjectLayout.setOnClickListener(new ModifySubjectClickListener(this)); //修改学科
        avatarLayout.setOnClickListener(new OpenPickerClickListener(this));       //头像
        qrCodeLayout.setOnClickListener(new OpenQRCodePageClickListener(this));  //二维码


        // The picker is set up after the rows, with a quality of 300 and compression enabled. Both
        // settings apply to the compressImage call in uploadAvatar.
        imagePicker = new ImagePicker(this);
        imagePicker.setQuality(300);
        imagePicker.setCompress(true);
        loadAvatar(TeacherSession.getTeacher().getAvatar());
    }


    private void uploadAvatar() {
        showLoadingDialog();//上传头像
        // The compressed file's path is uploaded. The callback is given this activity, and the
        // loading dialog is left open for it to handle.
        String avatarPath = imagePicker.compressImage();
        DataService.Resource.uploadAvatar(avatarPath, new UpdateNameCallback(this));//上传头像
    }

    /**
     * Sends an avatar id to the profile API; UpdateAvatarCallback receives the response with a
     * reference to this activity.
     */
    void updateAvatar(String avatarId) {
        //修改头像
        DataService.User.updateAvatar(avatarId, new UpdateAvatarCallback(this));
    }

    void loadAvatar(String path) {
        // Glide shows avatar_loading until the image at the path is loaded, then cross-fades it in
        // and centre-crops it into the avatar view.
        Glide.with(this)
                .load(path)
                .crossFade()
                .centerCrop()
                .placeholder(R.drawable.avatar_loading)
                .into(avatarImage);
    }

    private void showLoadingDialog() {
        // Any earlier loading dialog is dismissed first, so the field always points at the one on
        // screen.
        DialogUtils.dismissDialog(loadingDialog);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Without a change, the screen finishes without calling setResult here, so the caller
            // gets whatever result was set before, if any.
            if (profileChanged || realNameChanged) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_REAL_NAME, realName);
                setResult(66, intent);
            }
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
