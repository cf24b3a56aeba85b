/*
 * Holds the signed-in teacher and the login token and key, and keeps them in step with saved
 * preferences, chat login and the analytics profile. On first use, the static block loads the
 * saved credentials. When both are present, it restores the teacher from saved JSON through
 * setTeacher, which picks the current class and logs in to chat. setCredentials changes memory
 * only, and saveCredentials persists credentials and teacher. logout also wipes credentials and
 * the stored session, while clearTeacher resets only the teacher.
 */
package com.torreto.lexue.teacher.application;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.model.TeacherModel;
import com.torreto.lexue.teacher.module.ChatHelper;
import com.torreto.lexue.teacher.util.AppPreferences;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 教师会话
 * <br/>
 * 维持登录、教师数据和班级间的关联
 */
public class TeacherSession {


    public static final String NATIVE_TAG = "NATIVE";

    private static final String NATIVE_LABEL = "NATIVE";


    private static TeacherModel teacher;

    private static String sessionToken;
    private static String sessionKey;

    static {
        teacher = new TeacherModel();

        sessionToken = AppPreferences.getUserName();
        sessionKey = AppPreferences.getUserPassword();
        if (hasCredentials()) {
            restoreTeacher();
        }
    }

    public static TeacherModel getTeacher() {
        return teacher;
    }

    public static String getSessionToken() {
        return sessionToken;
    }

    public static String getSessionKey() {
        return sessionKey;
    }

    /**
     * Credentials alone are not enough: this needs a teacher with a positive id and a non-empty
     * ticket.
     */
    public static boolean isLoggedIn() {
        return teacher.getId() > 0 && !TextUtils.isEmpty(teacher.getTicket());
    }

    public static boolean hasCredentials() {
        return !TextUtils.isEmpty(sessionToken) && !TextUtils.isEmpty(sessionKey);
    }

    public static void setCredentials(String token, String key) {
        sessionToken = token;
        sessionKey = key;
    }

    /**
     * The teacher must be non-null; it is stored first because the class binding, chat login and
     * analytics sign-in all read it.
     */
    public static void setTeacher(TeacherModel teacher) {
        TeacherSession.teacher = teacher;
        bindCurrentClass();

        ChatHelper.loginWithId(teacher.getId(), teacher.getEasePassword());

        ChatHelper.cacheUser(teacher);

        MobclickAgent.onProfileSignIn(NATIVE_LABEL, String.valueOf(TeacherSession.teacher.getId()));
    }

    /**
     * 绑定默认班级
     */
    private static void bindCurrentClass() {
        if (teacher.getJoinClasses() == null || teacher.getJoinClasses().size() <= 0) {
            return;
        }

        // Falls back to the first joined class when the saved id matches none, and the last match
        // wins; with classes 5 and 9, saved id 9 binds class 9 and saved id 3 binds class 5.
        int lastClassId = AppPreferences.getLastClassId(teacher.getId());
        ClassModel bindingClass = teacher.getJoinClasses().get(0);
        for (ClassModel model : teacher.getJoinClasses()) {
            if (lastClassId == model.getId()) {
                bindingClass = model;
            }
        }
        teacher.setCurrentClass(bindingClass);
    }

    /**
     * 保存登录态和教师数据
     */
    public static void saveCredentials() {
        AppPreferences.saveUserCredentials(sessionToken, sessionKey);
        saveTeacher();
    }

    public static int getCurrentClassId() {
        // 0 means no current class is set.
        return getTeacher().getCurrentClass() != null ?
                getTeacher().getCurrentClass().getId() : 0;
    }

    public static int getSubjectType() {
        // Math plus Chinese gives 1, math alone 2, Chinese alone 3, English without either 4, and
        // anything else 0; a math and English teacher gets 2.
        int subjectType = 0;
        if (teacher != null) {
            if (teacher.isMath() && teacher.isChinese()) {
                subjectType = 1;//兼任
            } else if (teacher.isMath()) {
                subjectType = 2;//数学老师
            } else if (teacher.isChinese()) {
                subjectType = 3;// 语文老师
            } else if (teacher.isEnglish()) {
                subjectType = 4;//英语老师
            }
        }
        return subjectType;
    }

    /**
     * 保存班级选择
     */
    public static void saveClassSelection() {
        // Requires a current class; with none set, this throws NullPointerException.
        AppPreferences.saveLastClassId(teacher.getId(), teacher.getCurrentClass().getId());
    }

    /**
     * 保存教师数据
     */
    public static void saveTeacher() {
        try {
            // A serialization failure is ignored, and nothing is written.
            AppPreferences.saveUserData(new Gson().toJson(teacher));
        } catch (Exception e) {
        }
    }

    private static void restoreTeacher() {
        String json = AppPreferences.getUserData();
        if (!TextUtils.isEmpty(json)) {
            try {
                // If parsing throws, setTeacher is skipped; if it yields null, setTeacher stores
                // null and then fails. Either way, the check below ends with a non-null
                // TeacherModel.
                setTeacher(new Gson().fromJson(json, TeacherModel.class));
            } catch (Exception e) {
            }
            if (teacher == null) {
                teacher = new TeacherModel();
            }
        }
    }

    public static void logout() {
      
        sessionToken = null;
        sessionKey = null;
        AppPreferences.clearUserSession();
        
    
        teacher = new TeacherModel();
        
        ChatHelper.logout();

        MobclickAgent.onProfileSignOff();
    }

    public static void clearTeacher() {
      
        teacher = new TeacherModel();
        
        ChatHelper.logout();

        MobclickAgent.onProfileSignOff();
    }
}
