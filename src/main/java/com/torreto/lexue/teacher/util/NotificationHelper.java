/*
 * Builds and posts the app's status-bar notifications through one NotificationManager obtained
 * from the application context at class load. Each public show method picks an icon and wraps its
 * Intent in a PendingIntent whose request code equals the notification id. It then passes
 * everything through buildNotification, which applies lights, quiet-hour-aware sound and
 * vibration, and the tap action. Message, announcement, alert and reminder notifications each
 * reuse one fixed id and keep a running count that is shown as the number and silences repeats;
 * the matching cancel method clears both. Dynamic notifications get a fresh id each time, and the
 * download notification keeps its builder so progress updates reuse it.
 */
package com.torreto.lexue.teacher.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.LoadActivity;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.application.TeacherSession;

import java.util.Calendar;

public class NotificationHelper {
    private static NotificationCompat.Builder mainBuilder;
    private static NotificationCompat.Builder updateBuilder;
    private static NotificationCompat.Builder messageBuilder;
    private static NotificationCompat.Builder announcementBuilder;
    private static NotificationCompat.Builder alertBuilder;
    private static NotificationCompat.Builder reminderBuilder;
    private static NotificationCompat.Builder chatBuilder;
    private static NotificationCompat.Builder dynamicBuilder;
    private static NotificationCompat.Builder downloadBuilder;
    /**
     * Counts of notices posted since the last cancel of that kind; held only in memory, so they
     * restart at zero with the process.
     */
    private static int messageCount;
    private static int announcementCount;
    private static int alertCount;
    private static int reminderCount;
    /**
     * LED blink timing for every notification: 1000 ms on, then 2000 ms off.
     */
    private static final int ledOnMs = 1000;
    private static final int ledOffMs = 2000;
    private static final int iconMain = R.drawable.ic_notification;
    private static final int iconUpdate = iconMain;
    private static final int iconMessage = iconMain;
    private static final int iconAnnouncement = iconMain;
    private static final int iconAlert = iconMain;
    private static final int iconReminder = iconMain;
    private static final int iconChat = iconMain;
    private static final int iconDownload = iconMain;
    private static final int iconDynamic = iconMain;
    /**
     * One fixed id per kind: posting again under the same id replaces the visible notification
     * instead of adding another.
     */
    private static final int mainNotificationId = 100;
    private static final int updateNotificationId = 200;
    private static final int messageNotificationId = 300;
    private static final int announcementNotificationId = 400;
    private static final int alertNotificationId = 500;
    private static final int reminderNotificationId = 600;
    private static final int chatNotificationId = 700;
    private static final int downloadNotificationId = 800;
    /**
     * Dynamic ids start at 1000, above every fixed id, so they stay clear of the fixed kinds; the
     * counter restarts with the process.
     */
    private static int nextNotificationId = 1000;
    /**
     * These static fields are set when the class is first used, so LeXue.getAppContext() must
     * already return a usable context then; the resources and system service are read once and
     * kept.
     */
    private static Context appContext = LeXue.getAppContext();
    private static final int ledColor = appContext.getResources().getColor(R.color.background);
    private static final String updateTicker = appContext.getString(R.string.notification_ticker_update);
    private static final String appName = appContext.getString(R.string.app_name);
    private static final String updateTitle = appContext.getString(R.string.notification_title_update);
    private static final String chatTitle = appContext.getString(R.string.notification_title_chat);
    private static final String downloadTitle = appContext.getString(R.string.notification_title_download);
    private static final String updateContent = appContext.getString(R.string.notification_content_update);
    private static NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Assembles one builder. A non-empty bigText adds an expanded style, with title as its title
     * and text as its summary. The large icon is shrunk by toThumbnail and the LED always blinks.
     * Sound and vibration are enabled only when alert is true and isInQuietHours is false;
     * otherwise all defaults are cleared with 0.
     */
    private static NotificationCompat.Builder buildNotification(Bitmap largeIcon, String ticker, String title,
                                                                String text, int number, String bigText,
                                                                boolean alert, boolean autoCancel, PendingIntent pendingIntent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(appContext);
        if (!TextUtils.isEmpty(bigText)) {
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(title).setSummaryText(text).bigText(bigText);
            builder.setStyle(bigTextStyle);
        }
        builder.setLargeIcon(toThumbnail(largeIcon));
        builder.setSmallIcon(iconMain);
        builder.setTicker(ticker);
        builder.setContentTitle(title);
        builder.setContentText(text);
        builder.setNumber(number);
        builder.setLights(ledColor, ledOnMs, ledOffMs);
        if (alert && !isInQuietHours()) {
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        } else {
            builder.setDefaults(0);
        }
        builder.setAutoCancel(autoCancel);
        builder.setContentIntent(pendingIntent);
        return builder;
    }

    private static Intent createLaunchIntent() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClass(appContext, LoadActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Changes the caller's own Intent in place, so it must not be null; setFlags replaces any
     * flags already on it, leaving only SINGLE_TOP and CLEAR_TOP.
     */
    private static Intent withSelfExtra(Intent intent) {
        intent.putExtra("EXTRA_SELF", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Center-crops a bitmap to a 64 dp square, e.g. 128 by 128 pixels at density 2.0; a null
     * bitmap passes through unchanged.
     */
    private static Bitmap toThumbnail(Bitmap bitmap) {
        if (null != bitmap) {
            float density = appContext.getResources().getDisplayMetrics().density;
            int size = (int) (64 * density);
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, size, size);
        }
        return bitmap;
    }

    /**
     * A null intent is replaced by an empty one. The request code is the notification id, so with
     * FLAG_UPDATE_CURRENT a matching earlier PendingIntent under that id has its extras replaced
     * by the new ones.
     */
    private static PendingIntent activityPendingIntent(int id, Intent intent, int flags) {
        if (null == intent) {
            intent = new Intent();
        }
        return PendingIntent.getActivity(appContext, id, intent, flags);
    }

    private static PendingIntent broadcastPendingIntent(int id, Intent intent, int flags) {
        if (null == intent) {
            intent = new Intent();
        }
        intent.setPackage(appContext.getPackageName()); // manifest receivers get no implicit broadcasts
        return PendingIntent.getBroadcast(appContext, id, intent, flags);
    }

    /**
     * Opens LoadActivity when tapped, alerts unless in quiet hours, and is removed on tap; a new
     * call replaces the previous main notification.
     */
    public static synchronized void showMainNotification(String message) {
        Bitmap largeIcon = ImageUtils.decodeResource(iconMain);
        Intent intent = createLaunchIntent();
        PendingIntent pendingIntent = activityPendingIntent(mainNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        mainBuilder = buildNotification(largeIcon, message, appName, message, 0,
                null, true, true, pendingIntent);
        notificationManager.notify(mainNotificationId, mainBuilder.build());
    }

    /**
     * The content text is updateContent formatted with version; tapping sends intent as a
     * broadcast to this app rather than opening an activity.
     */
    public static synchronized void showUpdateNotification(String version, Intent intent) {
        Bitmap largeIcon = ImageUtils.decodeResource(iconUpdate);
        PendingIntent pendingIntent = broadcastPendingIntent(updateNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        updateBuilder = buildNotification(largeIcon, updateTicker, updateTitle,
                String.format(updateContent, version), 0,
                null, true, true, pendingIntent);
        notificationManager.notify(updateNotificationId, updateBuilder.build());
    }

    /**
     * Increments the count first, so the first message since cancelMessage posts with number 1 and
     * alerts. The second and later ones update the same notification silently with numbers 2, 3
     * and so on. deleteIntent is broadcast when the user dismisses it.
     */
    public static synchronized void showMessageNotification(String message, Intent intent, Intent deleteIntent) {
        messageCount++;
        Bitmap largeIcon = ImageUtils.decodeResource(iconMessage);
        intent = withSelfExtra(intent);
        PendingIntent pendingIntent = activityPendingIntent(messageNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        messageBuilder = buildNotification(largeIcon, message, appName, message, messageCount,
                null, messageCount <= 1, true, pendingIntent);
        messageBuilder.setDeleteIntent(broadcastPendingIntent(messageNotificationId, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        notificationManager.notify(messageNotificationId, messageBuilder.build());
    }

    /**
     * Same flow as showMessageNotification, with its own id and count.
     */
    public static synchronized void showAnnouncementNotification(String message, Intent intent, Intent deleteIntent) {
        announcementCount++;
        Bitmap largeIcon = ImageUtils.decodeResource(iconAnnouncement);
        intent = withSelfExtra(intent);
        PendingIntent pendingIntent = activityPendingIntent(announcementNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        announcementBuilder = buildNotification(largeIcon, message, appName, message, announcementCount,
                null, announcementCount <= 1, true, pendingIntent);
        announcementBuilder.setDeleteIntent(broadcastPendingIntent(announcementNotificationId, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        notificationManager.notify(announcementNotificationId, announcementBuilder.build());
    }

    /**
     * Same flow as showMessageNotification, with its own id and count.
     */
    public static synchronized void showAlertNotification(String message, Intent intent, Intent deleteIntent) {
        alertCount++;
        Bitmap largeIcon = ImageUtils.decodeResource(iconAlert);
        intent = withSelfExtra(intent);
        PendingIntent pendingIntent = activityPendingIntent(alertNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alertBuilder = buildNotification(largeIcon, message, appName, message, alertCount,
                null, alertCount <= 1, true, pendingIntent);
        alertBuilder.setDeleteIntent(broadcastPendingIntent(alertNotificationId, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        notificationManager.notify(alertNotificationId, alertBuilder.build());
    }

    /**
     * Same flow as showMessageNotification, with its own id and count.
     */
    public static synchronized void showReminderNotification(String message, Intent intent, Intent deleteIntent) {
        reminderCount++;
        Bitmap largeIcon = ImageUtils.decodeResource(iconReminder);
        intent = withSelfExtra(intent);
        PendingIntent pendingIntent = activityPendingIntent(reminderNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        reminderBuilder = buildNotification(largeIcon, message, appName, message, reminderCount,
                null, reminderCount <= 1, true, pendingIntent);
        reminderBuilder.setDeleteIntent(broadcastPendingIntent(reminderNotificationId, deleteIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        notificationManager.notify(reminderNotificationId, reminderBuilder.build());
    }

    /**
     * All chats share chatNotificationId, so each call replaces the last, and the id argument only
     * becomes the displayed number. A null avatar falls back to the app icon, and every call
     * alerts.
     */
    public static synchronized void showChatNotification(String message, Bitmap largeIcon, int id, Intent intent) {
        if (null == largeIcon) {
            largeIcon = ImageUtils.decodeResource(iconChat);
        }
        intent = withSelfExtra(intent);
        PendingIntent pendingIntent = activityPendingIntent(chatNotificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        chatBuilder = buildNotification(largeIcon, message, chatTitle, message, id,
                null, true, true, pendingIntent);
        notificationManager.notify(chatNotificationId, chatBuilder.build());
    }

    /**
     * Each call takes a new id, used both as the notification id and as the PendingIntent request
     * code, so several dynamic notices stay visible side by side, each with its own tap intent.
     */
    public static synchronized void showDynamicNotification(String message, Intent intent) {
        int id = allocateNotificationId();
        Bitmap largeIcon = ImageUtils.decodeResource(iconDynamic);
        intent = withSelfExtra(intent);
        PendingIntent pendingIntent = activityPendingIntent(id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        dynamicBuilder = buildNotification(largeIcon, message, appName, message, 0, null, true, true, pendingIntent);
        notificationManager.notify(id, dynamicBuilder.build());
    }

    /**
     * The first call after cancelDownload builds an ongoing builder that tapping does not remove;
     * later calls only change progress and text and repost. alert matters only on that first
     * build, and setOnlyAlertOnce keeps the updates silent. progress is out of 100, e.g. 45 fills
     * 45 percent of the bar.
     */
    public static synchronized void showDownloadProgress(String message, boolean alert, int progress) {
        if (null == downloadBuilder) {
            Bitmap largeIcon = ImageUtils.decodeResource(iconDownload);
            PendingIntent pendingIntent = broadcastPendingIntent(downloadNotificationId, null, PendingIntent.FLAG_UPDATE_CURRENT);
            downloadBuilder = buildNotification(largeIcon, downloadTitle, downloadTitle, message, 0,
                    null, alert, false, pendingIntent);
            downloadBuilder.setOnlyAlertOnce(true);
            downloadBuilder.setOngoing(true);
        }
        downloadBuilder.setProgress(100, progress, false);
        downloadBuilder.setContentText(message);
        notificationManager.notify(downloadNotificationId, downloadBuilder.build());
    }

    private static int allocateNotificationId() {
        // Post-increment: returns the current value, then advances it, e.g. 1000, then 1001 on the
        // next call.
        return nextNotificationId++;
    }

    /**
     * Clears the update, message, announcement, alert, reminder and chat notifications; main,
     * download and dynamic ones stay.
     */
    public static void cancelAll() {
        cancelUpdate();
        cancelMessage();
        cancelAnnouncement();
        cancelAlert();
        cancelReminder();
        cancelChat();
    }

    public static void cancelUpdate() {
        notificationManager.cancel(updateNotificationId);
        updateBuilder = null;
    }

    public static void cancelMessage() {
        notificationManager.cancel(messageNotificationId);
        messageBuilder = null;
        // Resetting the count makes the next message alert again and restart its number at 1.
        messageCount = 0;
    }

    public static void cancelAnnouncement() {
        notificationManager.cancel(announcementNotificationId);
        announcementBuilder = null;
        announcementCount = 0;
    }

    public static void cancelAlert() {
        notificationManager.cancel(alertNotificationId);
        alertBuilder = null;
        alertCount = 0;
    }

    public static void cancelReminder() {
        notificationManager.cancel(reminderNotificationId);
        reminderBuilder = null;
        reminderCount = 0;
    }

    public static void cancelChat() {
        notificationManager.cancel(chatNotificationId);
        alertBuilder = null;
    }

    public static void cancelDownload() {
        notificationManager.cancel(downloadNotificationId);
        downloadBuilder = null;
    }

    /**
     * True only when a teacher id above zero has do-not-disturb on and the current time, in
     * minutes after midnight, falls inside the saved window; the end minute itself is excluded.
     */
    private static boolean isInQuietHours() {
        boolean isInQuietHours = false;
        int teacherId = TeacherSession.getTeacher().getId();
        if (teacherId > 0 && AppPreferences.isNotDisturbEnabled(teacherId)) {
            Calendar calendar = Calendar.getInstance();
            int current = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
            int start = AppPreferences.getNotDisturbStart(teacherId);
            int end = AppPreferences.getNotDisturbEnd(teacherId);
            // 起止时间跨过零点
            if (start >= end) {
                // E.g. start 1320 (22:00) and end 480 (08:00): 23:30 is 1410 and 07:00 is 420,
                // both quiet, while 12:00 is 720 and is not; when start equals end, every minute
                // counts as quiet.
                isInQuietHours = (current >= start || current < end);
            } else {
                // Same-day window, e.g. start 720 and end 840 make 12:00 through 13:59 quiet, with
                // 14:00 excluded.
                isInQuietHours = (start <= current && current < end);
            }
        }
        return isInQuietHours;
    }
}
