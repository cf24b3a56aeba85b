/*
 * Exercises the settings screen and each screen it opens through real clicks, checking both what
 * is shown and what is stored or sent afterwards. Every test gets a server from
 * AppDriver.startServer and a logged-in teacher in setUp, and the server is stopped in tearDown.
 * Screens are reached either as the Me tab reaches them, via settings() and follow, or directly
 * through launch. Popups are found through Screens.popup and clicked with clickPopup, toasts read
 * with Screens.toast, and the texted code for phone binding is caught with
 * Screens.captchaSentDuring.
 */
package com.torreto.lexue.teacher.system;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.torreto.lexue.teacher.AppDriver;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.system.SystemAboutActivity;
import com.torreto.lexue.teacher.activity.system.SystemCircleActivity;
import com.torreto.lexue.teacher.activity.system.SystemDistrubActivity;
import com.torreto.lexue.teacher.activity.system.SystemFeedbackActivity;
import com.torreto.lexue.teacher.activity.system.SystemPasswordActivity;
import com.torreto.lexue.teacher.activity.system.SystemPhoneActivity;
import com.torreto.lexue.teacher.activity.system.SystemSettingActivity;
import com.torreto.lexue.teacher.activity.user.UserLoginActivity;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import android.widget.TimePicker;

/** The settings screens, opened as the Me tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class SystemSettingTest {
    @Before
    public void setUp() {
        AppDriver.startServer();
        loginAsTeacher();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the server never outlives its test.
        stopServer();
    }

    private static SystemSettingActivity settings() {
        // An explicit component intent, the kind the Me tab would send.
        return launch(SystemSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SystemSettingActivity.class));
    }

    /**
     * Waits for the popup view to exist and be shown, since dialogs may appear only after a server
     * reply, clicks it, then lets 500 units of queued work run so the click's effects are in place
     * before the caller asserts.
     */
    private static void clickPopup(int id) {
        runUntil(() -> Screens.popup(id) != null);
        // Looked up again because the runUntil condition cannot hand the view back.
        Screens.popup(id).performClick();
        pass(500);
    }

    @Test
    public void logoutClearsTheStoredLoginAndOpensLogin() {
        SystemSettingActivity screen = settings();
        // The stored phone is shown masked: first three and last three digits kept, the middle six
        // replaced by asterisks.
        assertEquals("138******001", ((TextView) screen.findViewById(R.id.textSystemSettingPhone)).getText().toString());
        screen.findViewById(R.id.buttonSystemSettingLogout).performClick();
        // Logout first asks for confirmation in a message dialog; this confirms it.
        clickPopup(R.id.viewMessageDialogConfirm);
        follow(UserLoginActivity.class);
        // The settings screen sets result code 100 for its caller on logout.
        assertEquals(100, shadowOf(screen).getResultCode());
        assertFalse(TeacherSession.isLoggedIn());
        // Logout must empty the first element of the stored class login and the stored password,
        // not only end the in-memory session.
        assertEquals("", PreferenceStore.getClassLogin(RuntimeEnvironment.getApplication())[0]);
        assertEquals("", AppPreferences.getUserPassword());
    }

    @Test
    public void cancelledLogoutKeepsTheSession() {
        SystemSettingActivity screen = settings();
        // Drains the activities started so far so the final assertNull sees only what the cancel
        // might start.
        while (nextStarted() != null) {
        }
        screen.findViewById(R.id.buttonSystemSettingLogout).performClick();
        clickPopup(R.id.viewMessageDialogCancel);
        assertTrue(TeacherSession.isLoggedIn());
        assertNull(nextStarted());
    }

    @Test
    public void updateCheckSaysTheAppIsCurrent() {
        SystemSettingActivity screen = settings();
        screen.findViewById(R.id.layoutSystemSettingUpdate).performClick();
        TextView text = (TextView) screen.findViewById(R.id.textSystemSettingUpdate);
        // The test's only check: the status text must become the up-to-date message once the
        // update check returns.
        runUntil(() -> "已是最新版本".equals(text.getText().toString()));
    }

    @Test
    public void doNotDisturbHoursAreKept() {
        settings().findViewById(R.id.layoutSystemSettingDisturb).performClick();
        SystemDistrubActivity screen = follow(SystemDistrubActivity.class);
        CheckBox enabled = (CheckBox) screen.findViewById(R.id.checkSystemDistrubEnabled);
        // One click turns the switch on, since nothing has stored it yet in this test; the start
        // and end rows must then become visible.
        enabled.performClick();
        assertTrue(screen.findViewById(R.id.layoutSystemDistrubDate).isShown());
        screen.findViewById(R.id.layoutSystemDistrubStart).performClick();
        // The time picker lives in a popup window, not in the activity layout, so it is found
        // through Screens.popup.
        runUntil(() -> Screens.popup(R.id.timePopupTimePicker) != null);
        TimePicker picker = (TimePicker) Screens.popup(R.id.timePopupTimePicker);
        picker.setCurrentHour(21);
        picker.setCurrentMinute(30);
        clickPopup(R.id.buttonPopupTimeConfirm);
        // Hour 21 and minute 30 are shown zero-padded as hours:minutes.
        assertEquals("21:30", ((TextView) screen.findViewById(R.id.textSystemDistrubStart)).getText().toString());

        // A second, separate instance reads the stored values, proving the switch and the hours
        // were saved and not just shown.
        SystemDistrubActivity again = launch(SystemDistrubActivity.class, new Intent());
        assertTrue(((CheckBox) again.findViewById(R.id.checkSystemDistrubEnabled)).isChecked());
        assertEquals("21:30", ((TextView) again.findViewById(R.id.textSystemDistrubStart)).getText().toString());
    }

    @Test
    public void circleTopSettingIsKept() {
        settings().findViewById(R.id.layoutSystemSettingCircleTop).performClick();
        SystemCircleActivity screen = follow(SystemCircleActivity.class);
        CheckBox enabled = (CheckBox) screen.findViewById(R.id.checkSystemCircleEnabled);
        // The starting state is read rather than assumed; one click must flip both the top
        // marker's visibility and the preference stored under the teacher's id.
        boolean before = enabled.isChecked();
        enabled.performClick();
        assertEquals(!before, screen.findViewById(R.id.imageSystemCircleTop).isShown());
        assertEquals(!before, AppPreferences.isCircleTopEnabled(TeacherSession.getTeacher().getId()));
    }

    @Test
    public void passwordChangeLogsOutAndTheNewPasswordLogsIn() {
        settings().findViewById(R.id.layoutSystemSettingPassword).performClick();
        SystemPasswordActivity screen = follow(SystemPasswordActivity.class);
        ((EditText) screen.findViewById(R.id.textSystemPasswordOld)).setText(TEACHER_PASSWORD);
        ((EditText) screen.findViewById(R.id.textSystemPasswordNew)).setText("654321");
        ((EditText) screen.findViewById(R.id.textSystemPasswordConfirm)).setText("654321");
        screen.findViewById(R.id.buttonSystemPasswordSubmit).performClick();
        // Confirming the success dialog ends the session and opens the login screen.
        clickPopup(R.id.viewMessageDialogConfirm);
        UserLoginActivity login = follow(UserLoginActivity.class);
        assertFalse(TeacherSession.isLoggedIn());

        ((EditText) login.findViewById(R.id.textUserLoginName)).setText(TEACHER_PHONE);
        ((EditText) login.findViewById(R.id.textUserLoginPassword)).setText("654321");
        // Logging in with the new password proves it was saved on the server.
        login.findViewById(R.id.buttonUserLoginSubmit).performClick();
        runUntil(login::isFinishing);
        assertTrue(TeacherSession.isLoggedIn());
    }

    @Test
    public void passwordFormRefusesBadInput() {
        SystemPasswordActivity screen = launch(SystemPasswordActivity.class, new Intent());
        EditText old = (EditText) screen.findViewById(R.id.textSystemPasswordOld);
        EditText next = (EditText) screen.findViewById(R.id.textSystemPasswordNew);
        EditText confirm = (EditText) screen.findViewById(R.id.textSystemPasswordConfirm);
        old.setText(TEACHER_PASSWORD);
        // Five characters, one below the six-character minimum, so the length check fires before
        // anything else.
        next.setText("12345");
        confirm.setText("12345");
        screen.findViewById(R.id.buttonSystemPasswordSubmit).performClick();
        assertEquals("密码不能少于6位", Screens.toast());

        next.setText("654321");
        // Now the length passes but the confirmation differs by one digit.
        confirm.setText("654320");
        screen.findViewById(R.id.buttonSystemPasswordSubmit).performClick();
        assertEquals("两次输入的新密码不一致", Screens.toast());

        // Only the old password is wrong now, so this check needs the server's reply; hence the
        // wait instead of reading the toast at once.
        old.setText("000000");
        confirm.setText("654321");
        screen.findViewById(R.id.buttonSystemPasswordSubmit).performClick();
        runUntil(() -> "原密码错误".equals(Screens.toast()));
        // A refused change must leave the session in place.
        assertTrue(TeacherSession.isLoggedIn());
    }

    @Test
    public void phoneIsBoundWithTheTextedCaptcha() {
        settings().findViewById(R.id.layoutSystemSettingPhone).performClick();
        SystemPhoneActivity screen = follow(SystemPhoneActivity.class);
        String phone = "13900000009";
        ((EditText) screen.findViewById(R.id.textSystemPhoneNumber)).setText(phone);
        TextView request = (TextView) screen.findViewById(R.id.buttonSystemPhoneCaptchaRequest);
        // Both the request and the wait for its countdown happen inside the capture, so the SMS
        // line printed during the request is caught.
        String captcha = Screens.captchaSentDuring(phone, () -> {
            request.performClick();
            // The countdown text appearing shows the request has completed.
            runUntil(() -> request.getText().toString().equals("60秒后重新获取"));
        });
        // The request button stays disabled for the countdown, so the code cannot be requested
        // again meanwhile.
        assertFalse(request.isEnabled());
        ((EditText) screen.findViewById(R.id.textSystemPhoneCaptcha)).setText(captcha);
        screen.findViewById(R.id.buttonSystemPhoneSubmit).performClick();
        // A successful bind ends the session; the login screen must come up with the new phone
        // already filled in.
        clickPopup(R.id.viewMessageDialogConfirm);
        UserLoginActivity login = follow(UserLoginActivity.class);
        assertEquals(phone, ((EditText) login.findViewById(R.id.textUserLoginName)).getText().toString());

        ((EditText) login.findViewById(R.id.textUserLoginPassword)).setText(TEACHER_PASSWORD);
        login.findViewById(R.id.buttonUserLoginSubmit).performClick();
        runUntil(login::isFinishing);
        // After logging in again, the teacher's stored phone is the newly bound one.
        assertEquals(phone, TeacherSession.getTeacher().getPhone());
    }

    @Test
    public void phoneBindRefusesAWrongCaptcha() {
        SystemPhoneActivity screen = launch(SystemPhoneActivity.class, new Intent());
        ((EditText) screen.findViewById(R.id.textSystemPhoneNumber)).setText("12345");
        screen.findViewById(R.id.buttonSystemPhoneCaptchaRequest).performClick();
        assertEquals("请输入正确的手机号", Screens.toast());
        ((EditText) screen.findViewById(R.id.textSystemPhoneNumber)).setText("13900000009");
        ((EditText) screen.findViewById(R.id.textSystemPhoneCaptcha)).setText("000000");
        screen.findViewById(R.id.buttonSystemPhoneSubmit).performClick();
        runUntil(() -> "验证码错误".equals(Screens.toast()));
        assertTrue(TeacherSession.isLoggedIn());
        // No confirm dialog means the bind did not go through.
        assertNull(Screens.popup(R.id.viewMessageDialogConfirm));
    }

    @Test
    public void feedbackIsSentAndThanked() {
        settings().findViewById(R.id.layoutSystemSettingFeedback).performClick();
        SystemFeedbackActivity screen = follow(SystemFeedbackActivity.class);
        // The first submit has empty input; then input of only spaces must give the same
        // empty-content toast, so blank text counts as empty.
        screen.findViewById(R.id.buttonSystemFeedbackSubmit).performClick();
        ((EditText) screen.findViewById(R.id.textSystemFeedbackInput)).setText("   ");
        screen.findViewById(R.id.buttonSystemFeedbackSubmit).performClick();
        assertEquals("请输入反馈内容", Screens.toast());
        ((EditText) screen.findViewById(R.id.textSystemFeedbackInput)).setText("作业页面很好用");
        screen.findViewById(R.id.buttonSystemFeedbackSubmit).performClick();
        // The thanks dialog only appears after the server accepts the feedback.
        runUntil(() -> Screens.popup(R.id.viewMessageDialogMessage) != null);
        assertEquals("感谢您的反馈，我们会尽快处理！", ((TextView) Screens.popup(R.id.viewMessageDialogMessage)).getText().toString());
        clickPopup(R.id.viewMessageDialogConfirm);
        // Confirming the thanks dialog closes the feedback screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aboutShowsTheBuild() {
        settings().findViewById(R.id.layoutSystemSettingAbout).performClick();
        SystemAboutActivity screen = follow(SystemAboutActivity.class);
        // Only the prefix is checked, since the build value itself varies.
        assertTrue(((TextView) screen.findViewById(R.id.textSystemAboutBuild)).getText().toString().startsWith("Build "));
    }
}
