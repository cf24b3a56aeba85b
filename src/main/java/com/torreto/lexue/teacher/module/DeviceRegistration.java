/*
 * Keeps a device token and sends it to the server, one request at a time, until a send succeeds.
 * setup loads or creates the token and must run first, because register skips an empty token. The
 * static flags are shared by all callers and go back to false only when the process starts again.
 */
package com.torreto.lexue.teacher.module;

import android.text.TextUtils;

import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.AppConfig;
import com.torreto.lexue.teacher.util.AppPreferences;

import java.util.UUID;

/**
 * 设备注册: the token that names this device for pushes. With no push service it is made once and
 * kept in the settings; the first screen of each run sends it to the server, the main screen sends
 * it again while no send has succeeded.
 */
public class DeviceRegistration {
    private static String deviceToken;
    private static boolean started;
    private static boolean registering;
    private static boolean registered;

    public static void setup() {
        deviceToken = AppPreferences.getDeviceToken();
        if (TextUtils.isEmpty(deviceToken)) {
            // A random UUID without hyphens, 32 hex characters, saved so later runs reuse it.
            deviceToken = UUID.randomUUID().toString().replace("-", "");
            AppPreferences.saveDeviceToken(deviceToken);
        }
    }

    public static void notifyAppStart() {
        if (!started) {
            started = true;
            register();
        }
    }

    public static void ensurePushEnabled() {
        register();
    }

    public static String getDeviceToken() {
        return deviceToken;
    }

    private static void register() {
        // Skips while a request is in flight or after a success, so repeated calls send nothing
        // extra.
        if (!registering && !registered && !TextUtils.isEmpty(deviceToken)) {
            registering = true;
            DataService.System.registerDevice(deviceToken, AppConfig.CHANNEL, new DeviceRegisterCallback());
        }
    }

    static void onRegisterFinished(boolean success) {
        registering = false;
        // A failure leaves registered false, so the next ensurePushEnabled sends again.
        registered = success;
    }
}
