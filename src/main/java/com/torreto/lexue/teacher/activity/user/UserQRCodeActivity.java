/*
 * Shows the signed-in teacher's QR code, loaded by Glide from the session teacher, with a share
 * area and a save button. Both are wired to listeners holding this activity. saveQRCode starts a
 * SaveQRCodeTask when external storage is mounted and otherwise shows a storage error toast.
 */
package com.torreto.lexue.teacher.activity.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.ToastUtils;

public class UserQRCodeActivity extends BaseTitledActivity {

    /**
     * Format template whose %1$s is filled with a number. It is not used elsewhere in this class.
     */
    private static final String SHARE_URL = "https://m.school-app.example/share/share!shareTeacher?number=%1$s";

    private ImageView qrImage;
    private LinearLayout shareLayout;
    private Button saveButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_user_qrcode);

        setupEnvironment();
    }

    private void setupEnvironment() {
        qrImage = (ImageView) findViewById(R.id.imageUserQRCode);
        // No placeholder is set, so the image view stays empty until the QR image arrives.
        Glide.with(this).load(TeacherSession.getTeacher().getQRCode()).crossFade().centerCrop().into(qrImage);

        shareLayout = (LinearLayout) findViewById(R.id.layoutUserQRCodeShare);
        shareLayout.setOnClickListener(new ShareCardClickListener(this));

        saveButton = (Button) findViewById(R.id.buttonUserQRCodeSave);
        saveButton.setOnClickListener(new QRCodeRefreshListener(this));
    }

    final void saveQRCode(){
        // Checks storage first, so the save task is never started without mounted external
        // storage.
        if (ActivityHelper.isExternalStorageMounted()) {
            // A new task is created on each call, so repeated saves each run their own task.
            SaveQRCodeTask task = new SaveQRCodeTask(this);
            task.execute();
        } else {
            ToastUtils.showToast(getString(R.string.stroage_error_mounted));
        }
    }

}
