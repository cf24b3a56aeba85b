/*
 * Stores app settings in Android SharedPreferences, split into two kinds of file. One shared
 * "settings" file holds the login fields, user data, guide flag and device token. A separate file
 * per teacher id holds that teacher's class, circle, do-not-disturb, announcement and
 * homework-hint choices. Every save opens an editor, writes one or a few keys and commits
 * synchronously, and every getter reads back with a fixed default, so callers need no setup. The
 * circle news class list is stored as one comma-joined string and turned back into a sorted,
 * duplicate-free int array on each read, which the add and remove helpers build on.
 */
package com.torreto.lexue.teacher.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseIntArray;

import com.torreto.lexue.teacher.application.LeXue;

public class AppPreferences {
    private static SharedPreferences preferences;
    /**
     * Shared by the global-settings save methods, each of which overwrites it with a fresh editor
     * before writing; the per-teacher methods use a local editor instead.
     */
    private static SharedPreferences.Editor editor;
    private static final String PREFS_NAME = "settings";
    private static final String USER_NAME_KEY = "userName";
    private static final String USER_PASSWORD_KEY = "userPassword";
    private static final String USER_DATA_KEY = "userData";
    private static final String GUIDE_LAST_VERSION_KEY = "guideLastVersion";
    private static final String DEVICE_TOKEN_KEY = "deviceToken";

    /**
     * Per-teacher file name: teacher id 42 gives the file "personal_42", so each teacher's choices
     * are kept apart on one device.
     */
    private static final String PERSONAL_PREFS_FORMAT = "personal_%1$d";

    private static final String LAST_CLASS_ID_KEY = "lastClassId";
    private static final String CIRCLE_TOP_ENABLED_KEY = "circleTopEnabled";
    private static final String CIRCLE_NEWS_CLASSES_KEY = "circleNewsClasses";
    /**
     * These key strings are what is stored on disk; changing their spelling would leave values
     * saved under the old keys unreadable.
     */
    private static final String NOT_DISTURB_ENABLED_KEY = "notDistrubEnabled";
    private static final String NOT_DISTURB_START_KEY = "notDistrubStart";
    private static final String NOT_DISTURB_END_KEY = "notDistrubEnd";
    private static final String LAST_ANNOUNCEMENT_KEY = "lastAnnouncement";
    private static final String HOMEWORK_REGULAR_HINT_KEY = "homeworkRegularHint";

    private static final int DEFAULT_INT_VALUE = 0;
    private static final String EMPTY_STRING = "";
    private static final boolean DEFAULT_BOOLEAN = false;

    /**
     *  首次读取设置放在第一次使用时,而不在App启动时
     */
    private static SharedPreferences getSettings() {
        if (null == preferences) {
            preferences = LeXue.getInstance().getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Not cached, unlike getSettings, so every per-teacher call looks the file up again by its
     * formatted name.
     */
    private static SharedPreferences getPersonalPreferences(int teacherId) {
        return LeXue.getInstance().getSharedPreferences(
                String.format(PERSONAL_PREFS_FORMAT, teacherId), Context.MODE_PRIVATE);
    }

    public static void saveUserCredentials(String userName, String userPassword) {
        editor = getSettings().edit();
        editor.putString(USER_NAME_KEY, userName);
        editor.putString(USER_PASSWORD_KEY, userPassword);
        // commit writes to disk on the calling thread before returning; its success flag is
        // ignored here, as in every save method.
        editor.commit();
    }

    public static void saveUserData(String userData) {
        editor = getSettings().edit();
        editor.putString(USER_DATA_KEY, userData);
        editor.commit();
    }

    public static void clearUserCredentials() {
        editor = getSettings().edit();
        editor.remove(USER_NAME_KEY);
        editor.remove(USER_PASSWORD_KEY);
        editor.commit();
    }

    /**
     * Blanks the name, password and user data with empty strings instead of removing the keys, in
     * two separate commits; the getters return an empty string either way, so callers cannot tell
     * the two apart.
     */
    public static void clearUserSession() {
        saveUserCredentials(EMPTY_STRING, EMPTY_STRING);
        saveUserData(EMPTY_STRING);
    }

    public static void markGuideShown() {
        editor = getSettings().edit();
        // Only the value 1 is ever written; getGuideLastVersion returns 0 until this has run.
        editor.putInt(GUIDE_LAST_VERSION_KEY, 1);
        editor.commit();
    }

    public static void saveDeviceToken(String deviceToken) {
        editor = getSettings().edit();
        editor.putString(DEVICE_TOKEN_KEY, deviceToken);
        editor.commit();
    }

    public static void saveLastClassId(int teacherId, int classId) {
        SharedPreferences.Editor editor = getPersonalPreferences(teacherId).edit();
        editor.putInt(LAST_CLASS_ID_KEY, classId);
        editor.commit();
    }

    public static void saveCircleTopEnabled(int teacherId, boolean enabled) {
        SharedPreferences.Editor editor = getPersonalPreferences(teacherId).edit();
        editor.putBoolean(CIRCLE_TOP_ENABLED_KEY, enabled);
        editor.commit();
    }

    /**
     * Joins the ids with commas in array order, e.g. {3, 7} becomes "3,7"; an empty array stores
     * an empty string, which getCircleNewsClasses reads back as an empty array.
     */
    public static void saveCircleNewsClasses(int teacherId, int[] classIds) {
        SharedPreferences.Editor editor = getPersonalPreferences(teacherId).edit();
        StringBuilder builder = new StringBuilder();
        for (int classId : classIds) {
            if (builder.length() > 0) {
                builder.append(",");
            }
            builder.append(classId);
        }
        editor.putString(CIRCLE_NEWS_CLASSES_KEY, builder.toString());
        editor.commit();
    }

    /**
     * Appends classId only if it is absent, then saves. The returned array keeps the stored order
     * with the new id last, e.g. stored "3,7" plus 5 returns {3, 7, 5}, though the next read comes
     * back sorted as {3, 5, 7}. When the id is already present, nothing is written.
     */
    public static int[] addCircleNewsClass(int teacherId, int classId) {
        int[] classIds = getCircleNewsClasses(teacherId);
        boolean contained = false;
        for (int id : classIds) {
            if (classId == id) {
                contained = true;
                break;
            }
        }
        if (!contained) {
            int[] tmp = new int[classIds.length + 1];
            System.arraycopy(classIds, 0, tmp, 0, classIds.length);
            tmp[classIds.length] = classId;
            classIds = tmp;
            saveCircleNewsClasses(teacherId, classIds);
        }
        return classIds;
    }

    /**
     * Rebuilds the list without classId through a SparseIntArray, whose keys come out ascending
     * and unique, then always saves, even when classId was not in the list; e.g. stored "7,3"
     * minus 7 gives {3}.
     */
    public static int[] removeCircleNewsClass(int teacherId, int classId) {
        int[] classIds = getCircleNewsClasses(teacherId);
        SparseIntArray map = new SparseIntArray();
        for (int id : classIds) {
            if (classId != id) {
                map.put(id, 0);
            }
        }
        classIds = new int[map.size()];
        for (int n = 0; n < map.size(); n++) {
            classIds[n] = map.keyAt(n);
        }
        saveCircleNewsClasses(teacherId, classIds);
        return classIds;
    }

    public static void saveNotDisturbEnabled(int teacherId, boolean enabled) {
        SharedPreferences.Editor editor = getPersonalPreferences(teacherId).edit();
        editor.putBoolean(NOT_DISTURB_ENABLED_KEY, enabled);
        editor.commit();
    }

    /**
     * Start and end are minutes after midnight, the unit isInQuietHours in NotificationHelper
     * compares against.
     */
    public static void saveNotDisturbStart(int teacherId, int notDisturbStart) {
        SharedPreferences.Editor editor = getPersonalPreferences(teacherId).edit();
        editor.putInt(NOT_DISTURB_START_KEY, notDisturbStart);
        editor.commit();
    }

    public static void saveNotDisturbEnd(int teacherId, int notDisturbEnd) {
        SharedPreferences.Editor editor = getPersonalPreferences(teacherId).edit();
        editor.putInt(NOT_DISTURB_END_KEY, notDisturbEnd);
        editor.commit();
    }

    public static void saveLastAnnouncement(int teacherId, String lastAnnouncement) {
        SharedPreferences.Editor editor = getPersonalPreferences(teacherId).edit();
        editor.putString(LAST_ANNOUNCEMENT_KEY, lastAnnouncement);
        editor.commit();
    }

    public static void markHomeworkRegularHintShown(int teacherId) {
        SharedPreferences.Editor editor = getPersonalPreferences(teacherId).edit();
        editor.putBoolean(HOMEWORK_REGULAR_HINT_KEY, true);
        editor.commit();
    }

    public static String getUserName() {
        return getSettings().getString(USER_NAME_KEY, EMPTY_STRING);
    }

    public static String getUserPassword() {
        return getSettings().getString(USER_PASSWORD_KEY, EMPTY_STRING);
    }

    public static String getUserData() {
        return getSettings().getString(USER_DATA_KEY, EMPTY_STRING);
    }

    public static int getGuideLastVersion() {
        return getSettings().getInt(GUIDE_LAST_VERSION_KEY, DEFAULT_INT_VALUE);
    }

    public static String getDeviceToken() {
        return getSettings().getString(DEVICE_TOKEN_KEY, EMPTY_STRING);
    }

    public static int getLastClassId(int teacherId) {
        return getPersonalPreferences(teacherId).getInt(LAST_CLASS_ID_KEY, DEFAULT_INT_VALUE);
    }

    /**
     * Defaults to true when never saved, unlike the other flags here, which default to false.
     */
    public static boolean isCircleTopEnabled(int teacherId) {
        return getPersonalPreferences(teacherId).getBoolean(CIRCLE_TOP_ENABLED_KEY, true);
    }

    /**
     * Parses the comma-joined string back into ids. Pieces that are not integers, such as the
     * empty piece in "3,,x" or the "x", are skipped by the caught exception. The SparseIntArray
     * drops duplicates and sorts, so "7,3,7,x" yields {3, 7}.
     */
    public static int[] getCircleNewsClasses(int teacherId) {
        int[] classIds;
        String value = getPersonalPreferences(teacherId).getString(CIRCLE_NEWS_CLASSES_KEY, EMPTY_STRING);
        if (!TextUtils.isEmpty(value)) {
            String[] array = value.split(",");
            SparseIntArray map = new SparseIntArray();
            for (String item : array) {
                try {
                    map.put(Integer.valueOf(item), 0);
                } catch (Exception ignored) {
                }
            }
            classIds = new int[map.size()];
            for (int n = 0; n < map.size(); n++) {
                classIds[n] = map.keyAt(n);
            }
        } else {
            classIds = new int[0];
        }
        return classIds;
    }

    public static boolean isNotDisturbEnabled(int teacherId) {
        return getPersonalPreferences(teacherId).getBoolean(NOT_DISTURB_ENABLED_KEY, DEFAULT_BOOLEAN);
    }

    public static int getNotDisturbStart(int teacherId) {
        // Default 22 * 60 = 1320 is 22:00; the end default below, 8 * 60 = 480, is 08:00.
        return getPersonalPreferences(teacherId).getInt(NOT_DISTURB_START_KEY, 22 * 60);
    }

    public static int getNotDisturbEnd(int teacherId) {
        return getPersonalPreferences(teacherId).getInt(NOT_DISTURB_END_KEY, 8 * 60);
    }

    public static String getLastAnnouncement(int teacherId) {
        return getPersonalPreferences(teacherId).getString(LAST_ANNOUNCEMENT_KEY, EMPTY_STRING);
    }

    public static boolean isHomeworkRegularHintShown(int teacherId) {
        return getPersonalPreferences(teacherId).getBoolean(HOMEWORK_REGULAR_HINT_KEY, false);
    }
}
