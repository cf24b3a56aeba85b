/*
 * Covers the account screens while no one is logged in: registering with a texted code, resetting
 * a forgotten password and logging in with it, and code requests that fail because the server is
 * down. setUp calls watchPrints, starts the server and ends any session; captchaFor then supplies
 * the code sent to a phone, and toastShown checks the messages. Input checks are hit in the order
 * the screens apply them, so each wrong field is rejected before the next one is tested.
 * nextStartedOf searches the started-activity queue for one screen and is also used by
 * JoinClassTest.
 */
package com.torreto.lexue.teacher.user;

import static com.torreto.lexue.teacher.AppDriver.*;
import static com.torreto.lexue.teacher.user.UserScreens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.user.UserForgetPasswordActivity;
import com.torreto.lexue.teacher.activity.user.UserLoginActivity;
import com.torreto.lexue.teacher.activity.user.UserRegisterActivity;
import com.torreto.lexue.teacher.activity.user.UserTeacherRegisterActivity;
import com.torreto.lexue.teacher.application.TeacherSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Registering, resetting a forgotten password and logging in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() {
        // Called first, so it is in place before any code request is made.
        watchPrints();
        startServer();
        // Each test starts without a session, as registering and resetting expect.
        TeacherSession.logout();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    /**
     * The view with that id must be an EditText or the cast throws.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void registerWithTheTextedCodeStartsTheTeacherProfile() {
        UserRegisterActivity reg = launch(UserRegisterActivity.class, new Intent());
        type(reg, R.id.textUserRegisterName, "13800000099");
        reg.findViewById(R.id.buttonUserRegisterCaptchaRequest).performClick();
        type(reg, R.id.textUserRegisterCaptcha, captchaFor("13800000099"));
        type(reg, R.id.textUserRegisterPassword, "abc123");
        type(reg, R.id.textUserRegisterPasswordConfirm, "abc123");
        reg.findViewById(R.id.buttonUserRegisterSubmit).performClick();
        // A successful registration opens the teacher profile screen and leaves the new account
        // logged in.
        follow(UserTeacherRegisterActivity.class);
        assertEquals("13800000099", TeacherSession.getTeacher().getPhone());
        assertTrue(TeacherSession.isLoggedIn());
    }

    @Test
    public void registerRefusesBadInputAndAWrongCode() {
        UserRegisterActivity reg = launch(UserRegisterActivity.class, new Intent());
        // Seven digits fail the phone format check before any request is sent.
        type(reg, R.id.textUserRegisterName, "1380000");
        reg.findViewById(R.id.buttonUserRegisterCaptchaRequest).performClick();
        toastShown("请输入正确的手机号");
        type(reg, R.id.textUserRegisterName, "13800000099");
        type(reg, R.id.textUserRegisterCaptcha, "000000");
        type(reg, R.id.textUserRegisterPassword, "abc123");
        // The confirmation differs, so the password check fires before the code is looked at.
        type(reg, R.id.textUserRegisterPasswordConfirm, "abc124");
        reg.findViewById(R.id.buttonUserRegisterSubmit).performClick();
        toastShown("两次输入的密码不一致");
        type(reg, R.id.textUserRegisterPasswordConfirm, "abc123");
        reg.findViewById(R.id.buttonUserRegisterSubmit).performClick();
        // With the passwords matching, the next refusal is that no code has been requested yet.
        toastShown("请先获取验证码");
        reg.findViewById(R.id.buttonUserRegisterCaptchaRequest).performClick();
        // The code returned here is ignored; "x" is typed instead so only the code check can fail.
        captchaFor("13800000099");
        type(reg, R.id.textUserRegisterCaptcha, "x");
        reg.findViewById(R.id.buttonUserRegisterSubmit).performClick();
        toastShown("验证码错误");
        // Drains the started queue and must not find the profile screen, so no failed attempt
        // opened it.
        assertNull(nextStartedOf(UserTeacherRegisterActivity.class));
    }

    @Test
    public void resetPasswordThenLogInWithTheNewOne() {
        // The userName extra fills in the phone, so only the code and new passwords are typed.
        Intent intent = new Intent().putExtra("userName", TEACHER_PHONE);
        UserForgetPasswordActivity reset = launch(UserForgetPasswordActivity.class, intent);
        reset.findViewById(R.id.buttonUserForgetPasswordCaptchaRequest).performClick();
        type(reset, R.id.textUserForgetPasswordCaptcha, captchaFor(TEACHER_PHONE));
        type(reset, R.id.textUserForgetPasswordNew, "654321");
        type(reset, R.id.textUserForgetPasswordNewConfirm, "654321");
        reset.findViewById(R.id.buttonUserForgetPasswordSubmit).performClick();
        // The success message is shown in a popup window; its confirm button closes the reset
        // screen.
        PopupWindow done = popup();
        assertTrue(popupTexts(done).contains("密码重置成功，请使用新密码登录"));
        done.getContentView().findViewById(R.id.viewMessageDialogConfirm).performClick();
        runUntil(reset::isFinishing);

        UserLoginActivity login = launch(UserLoginActivity.class, new Intent());
        type(login, R.id.textUserLoginName, TEACHER_PHONE);
        type(login, R.id.textUserLoginPassword, TEACHER_PASSWORD);
        login.findViewById(R.id.buttonUserLoginSubmit).performClick();
        // The old password is now refused, showing the server replaced it.
        toastShown("密码错误");
        type(login, R.id.textUserLoginPassword, "654321");
        login.findViewById(R.id.buttonUserLoginSubmit).performClick();
        runUntil(login::isFinishing);
        assertEquals(TEACHER_PHONE, TeacherSession.getTeacher().getPhone());
    }

    @Test
    public void aCodeRequestThatFailsCanBeMadeAgain() {
        // Stopped before any request so the code request fails at the network level.
        stopServer();
        UserRegisterActivity reg = launch(UserRegisterActivity.class, new Intent());
        type(reg, R.id.textUserRegisterName, "13800000099");
        reg.findViewById(R.id.buttonUserRegisterCaptchaRequest).performClick();
        toastShown("网络连接失败，请检查网络设置");
        // After the failure the request button is enabled again, so the user can retry.
        assertTrue(reg.findViewById(R.id.buttonUserRegisterCaptchaRequest).isEnabled());

        // Clears the recorded toasts so the check below cannot match the registration screen's
        // toast.
        org.robolectric.shadows.ShadowToast.reset();
        UserForgetPasswordActivity reset = launch(UserForgetPasswordActivity.class, new Intent().putExtra("userName", TEACHER_PHONE));
        reset.findViewById(R.id.buttonUserForgetPasswordCaptchaRequest).performClick();
        toastShown("网络连接失败，请检查网络设置");
        assertTrue(reset.findViewById(R.id.buttonUserForgetPasswordCaptchaRequest).isEnabled());
    }

    /**
     * Pulls intents off the started queue until one targets the given class; intents before it are
     * consumed and lost, and null comes back once the queue is empty. getComponent is read without
     * a null check, so every queued intent must name its class.
     */
    static Intent nextStartedOf(Class<?> type) {
        Intent intent;
        while ((intent = nextStarted()) != null) {
            if (intent.getComponent().getClassName().equals(type.getName())) {
                return intent;
            }
        }
        return null;
    }
}
