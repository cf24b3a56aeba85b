/*
 * Holds app-wide constants and reads version, distribution channel and device details from the
 * system in one static initializer that runs on first use. Each directory path appends to ROOT_DIR
 * on external storage. Because the initializer reads LeXue's application context, the class must
 * not be touched before the Application has been created.
 */
package com.torreto.lexue.teacher.application;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class AppConfig {


    public static final int VALUE_ONE = 1;
    public static final int VALUE_SIX = 6;
    public static final int VALUE_TEN = 10;
    public static final int VALUE_SIXTEEN = 16;

    /**
     * 250 * 1024 * 1024 = 262,144,000 bytes, which still fits in an int.
     */
    public static final int MAX_CACHE_BYTES = 250 * 1024 * 1024;
    public static final int MAX_LIST_SIZE = 250;

    public static final String ENCODING_UTF8 = "utf-8";
    public static final String MIME_HTML = "text/html";

    // Directories
    public static final String ROOT_DIR = String.format("%1$s/LeXue/", Environment.getExternalStorageDirectory().getPath());
    /**
     * Each directory string ends with a slash, so the next is plain concatenation; ROOT_DIR +
     * "Caches/" gives CACHE_DIR, and IMAGE_DIR ends in Caches/Teacher/Images/.
     */
    public static final String CACHE_DIR = String.format("%1$sCaches/", ROOT_DIR);
    public static final String TEACHER_DIR = String.format("%1$sTeacher/", CACHE_DIR);
    public static final String IMAGE_DIR = String.format("%1$sImages/", TEACHER_DIR);
    public static final String CAPTURE_DIR = String.format("%1$sCaptures/", TEACHER_DIR);
    public static final String UPDATE_DIR = String.format("%1$sUpdate/", TEACHER_DIR);
    public static final String SAVE_DIR = String.format("%1$sSaves/", ROOT_DIR);
    public static final String SAVE_IMAGE_DIR = String.format("%1$sImages/", SAVE_DIR);

    // Files
    public static final String LOG_FILE = String.format("%1$sLogs/exception.log", ROOT_DIR);
    //应用版本号
    public static final int VERSION_CODE;
    //应用版本名字
    public static final String VERSION_NAME;
    //应用渠道
    public static final String CHANNEL;
    public static final int UNUSED_INT_T;
    public static final int UNUSED_INT_U;
    public static final int UNUSED_INT_Y;

    // Device Info
    //网卡Mac地址
    public static final String MAC_ADDRESS;
    //操作系统版本
    public static final String OS_VERSION;
    //设备硬件版本
    public static final String DEVICE_MODEL;
    //设备Id
    public static final String DEVICE_ID;
    //设备平台
    public static final String DEVICE_PLATFORM = "Android";
    //客户端类型
    public static final String CLIENT_TYPE = "Teacher";
    //客户端种类
    public static final String CLIENT_KIND = "Phone";

    // Constants
    private static final String UNKNOWN = "Unknown";
    /**
     * Manifest meta-data key whose value names the channel; when it is absent, DEFAULT_CHANNEL is
     * used.
     */
    private static final String CHANNEL_META_KEY = "UMENG_CHANNEL";
    private static final String DEFAULT_CHANNEL = "Offical";
    private static final String PLACEHOLDER_MAC = "02:00:00:00:00:00";

    static {
        Context context = LeXue.getAppContext();
        PackageInfo packageInfo;

        // Looks up the app's own package; any failure leaves packageInfo null, so the version
        // becomes 0 and Unknown.
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            packageInfo = null;
        }

        int versionCode = 0;
        String versionName = UNKNOWN;
        if (packageInfo != null) {
            versionCode = packageInfo.versionCode;
            versionName = packageInfo.versionName;
        }
        VERSION_CODE = versionCode;
        VERSION_NAME = versionName;

        String channel = null;
        // metaData is null when the manifest declares none; the resulting exception is swallowed
        // along with any lookup failure, and channel stays null.
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            channel = info.metaData.getString(CHANNEL_META_KEY);
        } catch (Exception e) {
        }
        if (channel == null) {
            channel = DEFAULT_CHANNEL;

        }
        CHANNEL = channel;

        UNUSED_INT_T = 0;
        UNUSED_INT_U = 0;
        UNUSED_INT_Y = 0;


        // Read from the Wi-Fi service's current connection info; the value is reused below as a
        // device-id fallback.
        MAC_ADDRESS = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).
                getConnectionInfo().getMacAddress();

        String os = Build.VERSION.RELEASE == null ? UNKNOWN : Build.VERSION.RELEASE;
        // Release 8.1.0 on API 27 gives "8.1.0 SDK27", with no space before the level.
        OS_VERSION = os + " " + "SDK" + Build.VERSION.SDK_INT;

        String model = Build.BRAND == null ? UNKNOWN : Build.BRAND;
        model +=  " ";
        String deviceModel = Build.MODEL == null ? UNKNOWN : Build.MODEL;
        // Brand and model are joined by one space, with Unknown for a null part; a null brand with
        // model X1 gives "Unknown X1".
        DEVICE_MODEL = model + deviceModel;

        // Falls back from the telephony id to the MAC address, then to ANDROID_ID, each used only
        // when the previous one is empty. A system that denies the telephony id counts as empty,
        // and so does the fixed MAC that systems hand out in place of the real one.
        String deviceId = null;
        // Only SecurityException is caught, so any other exception here fails class
        // initialization.
        try {
            deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (SecurityException e) {
        }
        if (TextUtils.isEmpty(deviceId) && !PLACEHOLDER_MAC.equals(MAC_ADDRESS))
            deviceId = MAC_ADDRESS;
        if (TextUtils.isEmpty(deviceId)) {
            // Reached only when neither the telephony id nor a usable MAC gave a value; the result
            // is stored as it comes.
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        DEVICE_ID = deviceId;
    }
}
