/*
 * Registration screen: the user enters a phone number, a captcha, and a password twice, then asks
 * for a captcha and submits. validateName and validateForm check the fields in a fixed order and
 * stop at the first failure. requestCaptcha and register hand the input to DataService.User with
 * callbacks that keep a reference to this activity. A Handler and one reusable countdown Runnable
 * drive the captcha button's waiting text through remainingSeconds. captchaSent must be true
 * before the form can pass validation. onActivityResult passes result codes 100 and 999 back to
 * this screen's own caller.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.util.PasswordEncoder;
import com.torreto.lexue.teacher.util.PatternUtils;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;

import java.util.Locale;

public class UserRegisterActivity extends BaseTitledActivity {

    /**
     * These strings are resolved once, when the class is initialised, through
     * LeXue.getAppContext(), so that context must already exist. A later language change does not
     * update them.
     */
    private static final String CAPTCHA_WAITING_TEXT = LeXue.getAppContext().getString(R.string.user_register_captcha_waiting);
    static final String CAPTCHA_REQUEST_TEXT = LeXue.getAppContext().getString(R.string.user_register_captcha_request);

    private static final int CAPTCHA_INTERVAL_MS = 1000;
    private static final String PHONE_ERROR_TEXT = LeXue.getAppContext().getString(R.string.user_register_phone_error);
    private static final String PASSWORD_CONFIRM_ERROR_TEXT = LeXue.getAppContext().getString(R.string.user_register_password_confirm_error);
    /**
     * The 6 filled into the message matches the minimum length checked in validateForm.
     */
    private static final String PASSWORD_MIN_ERROR_TEXT = String.format(Locale.getDefault(), LeXue.getAppContext().getString(R.string.user_register_password_min_error), 6);
    /**
     * The 16 filled into the message matches the maximum checked in validateForm and the limit
     * given to both password input filters.
     */
    static final String PASSWORD_MAX_ERROR_TEXT = String.format(Locale.getDefault(), LeXue.getAppContext().getString(R.string.user_register_password_max_error), 16);
    /**
     * Runs countdownTask on the thread that created it, which is the UI thread because initHandler
     * is called from onCreate.
     */
    private Handler handler;// 定时器
    private Runnable countdownTask;

    private EditText captchaInput;

    private CheckBox passwordVisibilityCheck;
    EditText nameInput;//手机号码
    EditText passwordInput;//密码
    EditText passwordConfirmInput;//密码确认密码
    Button captchaButton;
    Button submitButton;//注册
    ImageButton cancelButton;//清除手机号码
    private CheckBox passwordConfirmVisibilityCheck;
    /**
     * Seconds shown on the captcha button by updateCaptchaButton.
     */
    int remainingSeconds;//定时器计数
    /**
     * validateForm refuses to pass while this is false, even when every field is filled correctly.
     */
    boolean captchaSent = false;//判断时候请求验证码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_user_register);
        initViews();
        initHandler();
    }

    private void initViews() {
        nameInput = (EditText) findViewById(R.id.textUserRegisterName);//手机号码
        captchaInput = (EditText) findViewById(R.id.textUserRegisterCaptcha);//验证码

        passwordInput = (EditText) findViewById(R.id.textUserRegisterPassword);//密码
        // Caps the password input at 16 characters, the same bound as the length check in
        // validateForm.
        PasswordEncoder.LengthLimitFilter filter = new PasswordEncoder.LengthLimitFilter(
                16, new RegisterPhoneErrorCallback(this));
        passwordInput.setFilters(filter.toFilters());

        passwordVisibilityCheck = (CheckBox) findViewById(R.id.checkUserRegisterPasswordVisibility);//密码可见
        passwordVisibilityCheck.setOnCheckedChangeListener(new PasswordToggleListener(this));

        passwordConfirmInput = (EditText) findViewById(R.id.textUserRegisterPasswordConfirm);//密码确认
        // The confirm field gets its own filter with the same 16-character cap, so both fields
        // accept the same lengths.
        InputFilter[] passwordConfirmFilters = {
                new PasswordEncoder.LengthLimitFilter(
                        16, new RegisterCodeErrorCallback(this))
        };
        passwordConfirmInput.setFilters(passwordConfirmFilters);

        passwordConfirmVisibilityCheck = (CheckBox) findViewById(R.id.checkUserRegisterPasswordConfirmVisibility);//密码确认处的可见
        passwordConfirmVisibilityCheck.setOnCheckedChangeListener(new ConfirmPasswordToggleListener(this));

        captchaButton = (Button) findViewById(R.id.buttonUserRegisterCaptchaRequest);
        submitButton = (Button) findViewById(R.id.buttonUserRegisterSubmit);

        captchaButton.setOnClickListener(new RegisterNextClickListener(this));//获取验证码 请求
        submitButton.setOnClickListener(new RegisterSubmitClickListener(this));//注册 请求
        cancelButton = (ImageButton) findViewById(R.id.textUserRegisterCancleImageBtn);//清楚按钮
        cancelButton.setOnClickListener(new ClearTextClickListener2(this));
        nameInput.addTextChangedListener(new ClearButtonVisibilityWatcher(this));

        setTouchTracking(true, nameInput, captchaInput,
                passwordInput, passwordConfirmInput,
                passwordVisibilityCheck, passwordConfirmVisibilityCheck, captchaButton);
    }

    private void initHandler() {
        handler = new Handler();
        // One Runnable is created here and reused for every scheduleCountdown call, so there is
        // never more than one instance of the task.
        countdownTask = new CountdownRunnable2(this);
    }

    /**
     * Sends the phone field text exactly as typed, with no trimming and no validation inside this
     * method.
     */
    final void requestCaptcha() {
        String phone = nameInput.getText().toString();
        DataService.User.sendCaptcha(phone, new SendCodeCallback(this));
    }

    /**
     * The password is encoded before sending. The encoded form, not the typed text, is also handed
     * to RegisterCallback together with the phone number.
     */
    final void register() {
        String phoneNumber = nameInput.getText().toString();
        String password = PasswordEncoder.encode(passwordInput.getText().toString());
        String captcha = captchaInput.getText().toString();
        DataService.User.register(phoneNumber, password, captcha,
                new RegisterCallback(this, phoneNumber, password));
    }

    /**
     * An empty field is only marked invalid, with no toast. A non-empty field that fails
     * PatternUtils.isValidPhoneNumber is marked and also gets a centred toast. Only a non-empty,
     * well-formed number returns true.
     */
    final boolean validateName() {
        boolean validated = false;
        if (TextUtils.isEmpty(nameInput.getText())) {
            ViewUtils.markInvalid(nameInput);
        } else if (!PatternUtils.isValidPhoneNumber(nameInput.getText().toString()
        )) {
            ViewUtils.markInvalid(nameInput);
            ToastUtils.showToastWithGravity(PHONE_ERROR_TEXT, Gravity.CENTER);
        } else {
            validated = true;
        }
        return validated;
    }

    /**
     * Checks run in order: phone, captcha, password present, length at least 6, length at most 16,
     * confirmation match, captcha requested. Only the first failing field is marked. For example,
     * a valid phone, a captcha, and a password "abc12" (length 5) stop at the minimum-length
     * branch and show PASSWORD_MIN_ERROR_TEXT.
     */
    final boolean validateForm() {
        boolean validated = false;
        if (validateName()) {
            if (TextUtils.isEmpty(captchaInput.getText())) {
                ViewUtils.markInvalid(captchaInput);
            } else if (TextUtils.isEmpty(passwordInput.getText())) {
                ViewUtils.markInvalid(passwordInput);
            } else if (passwordInput.getText().length() < 6) {
                ViewUtils.markInvalid(passwordInput);
                ToastUtils.showToastWithGravity(PASSWORD_MIN_ERROR_TEXT, Gravity.CENTER);
            } else if (passwordInput.getText().length() > 16) {
                ViewUtils.markInvalid(passwordInput);
                ToastUtils.showToastWithGravity(PASSWORD_MAX_ERROR_TEXT, Gravity.CENTER);
            } else if (!passwordInput.getText().toString().equals(passwordConfirmInput.getText().toString())) {
                ViewUtils.markInvalid(passwordConfirmInput);
                ToastUtils.showToastWithGravity(PASSWORD_CONFIRM_ERROR_TEXT, Gravity.CENTER);
            } else if (!captchaSent) {
                ToastUtils.showToastWithGravity(LeXue.getAppContext().getString(R.string.not_get_identifying_code), Gravity.CENTER);
            } else {
                validated = true;
            }
        }
        return validated;
    }

    final void updateCaptchaButton() {//对验证码剩余条数进行刷新
        // remainingSeconds is formatted into the waiting text. With remainingSeconds = 60, the
        // button shows the waiting string with 60 in place of its placeholder.
        captchaButton.setText(String.format(CAPTCHA_WAITING_TEXT, remainingSeconds));
    }

    /**
     * Each call queues one more run of countdownTask 1000 ms later. Repeated ticks need a further
     * call each time.
     */
    final void scheduleCountdown() {
        handler.postDelayed(countdownTask, CAPTCHA_INTERVAL_MS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch uses the result code only, not the request code. Codes other than 100 and 999
        // are ignored, and the screen stays open.
        switch (resultCode) {
            case 100:
                setResult(100);
                finish();
                break;
            case 999:
                // The trimmed phone number goes back to the caller under "USER_NAME" along with
                // result 999.
                String phoneNumber = nameInput.getText().toString().trim();
                Intent intents=new Intent();
                intents.putExtra("USER_NAME", phoneNumber);
                setResult(999,intents);
                finish();
                break;
        }
    }
}
