/*
 * Shows a class's QR code image and offers share and save actions. The ClassModel comes from saved
 * state after recreation, or from the intent on first launch. If neither holds one, the screen
 * reports invalid arguments and closes before any view is set up. The image is loaded with Glide
 * from the model's QR code value, both buttons go to listener classes that hold this activity, and
 * saving starts a task only when external storage is mounted.
 */
package com.torreto.lexue.teacher.activity.me;

import com.bumptech.glide.Glide;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.ToastUtils;

/**
 * 班级二维码展示
 */
public class ClassQRCodeActivity extends BaseTitledActivity {

    private static final String SHARE_URL_FORMAT = "https://m.classshare.example/share/share!shareClass?number=%1$s";

    public static final String EXTRA_CLASS_MODEL = "EXTRA_MODEL";

    private LinearLayout shareLayout;
    private Button saveButton;
    private ImageView qrCodeView;
    /**
     * 班级数据模型
     */
    ClassModel classModel;

    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_me_class_qrcode);

        if (restoreClassModel(savedInstanceState)) {
            setupEnvironment();
        } else {
            // Closing here keeps setupEnvironment from reading a null model.
            ActivityHelper.showInvalidArguments(this);
            finish();
        }
    }

    /**
     * 显示二维码并设置点击事件
     */
    private void setupEnvironment() {
        qrCodeView = (ImageView) findViewById(R.id.imageClassQRCode);

        Glide.with(this)
                .load(classModel.getQRCode())
                .crossFade()
                .fitCenter()
                .into(qrCodeView);

        shareLayout = (LinearLayout) findViewById(R.id.layoutClassQRCodeShare);
        shareLayout.setOnClickListener(new ClassQRCodeShareListener(this));

        saveButton = (Button) findViewById(R.id.buttonClassQRCodeSave);
        // The save button's clicks go to ClassQRCodeRefreshListener.
        saveButton.setOnClickListener(new ClassQRCodeRefreshListener(this));
    }

    /**
     * 保存到手机
     */
    final void saveQrCodeToStorage() {
        if (ActivityHelper.isExternalStorageMounted()){
            // The save task runs only when external storage is mounted; otherwise a toast reports
            // the storage error.
            new ClassQRCodeSaveTask(this).execute();
        } else {
            ToastUtils.showToast(getString(R.string.stroage_error_mounted));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The model is saved under the same key as the intent extra, so restoring uses one key for
        // both sources.
        outState.putSerializable(EXTRA_CLASS_MODEL, classModel);
        super.onSaveInstanceState(outState);
    }

    /**
     *恢复班级模型
     */
    private boolean restoreClassModel(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            classModel = (ClassModel)savedInstanceState.getSerializable(EXTRA_CLASS_MODEL);
        } else {
            classModel = (ClassModel)getIntent().getSerializableExtra(EXTRA_CLASS_MODEL);
        }

        // A null model from either source makes onCreate show the error and finish.
        return classModel != null;
    }
}
