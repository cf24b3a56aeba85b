/*
 * Wires the Hyphenate chat SDK into the app and keeps the static state it needs: a cache of chat
 * users keyed by ten-digit id, per-sender unread counts, and emoticon tables built on first use.
 * init must run before anything else, since it creates the maps that the providers and the message
 * listener read. Incoming messages flow from ChatMessageListener through recordUnread and
 * notifyNewMessage to showNotification, which hands off to AvatarLoader on the main thread;
 * AvatarTarget then comes back through postNotification. login stores the last credentials so
 * reconnectIfNeeded can reuse them.
 */
package com.torreto.lexue.teacher.module;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.chat.ChatDetailActivity;
import com.torreto.lexue.teacher.activity.chat.ChatListActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.model.EmoticonCollections;
import com.torreto.lexue.teacher.model.UserModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 聊天助手
 */
public class ChatHelper {

    /**
     * Keyed by the id from formatUserId; UserProfileProvider and UserListCallback also read it
     * directly.
     */
    static LinkedHashMap<String, EaseUser> userCache;
    /**
     * Maps sender id to the number of messages counted as unread; its size is the number of
     * distinct senders.
     */
    private static LinkedHashMap<String, Integer> unreadCounts;
    private static EaseEmojiconGroupEntity emojiconGroup;
    private static LinkedHashMap<String, Object> emoticonMap;
    private static String username;
    private static String password;
    private final static String MI_APP_ID = "YOUR_MI_APP_ID";
    private final static String MI_APP_KEY = "YOUR_MI_APP_KEY";

    public static void init() {
        EMOptions options = new EMOptions();
        options.setMipushConfig(MI_APP_ID, MI_APP_KEY);
        EaseUI.getInstance().init(LeXue.getAppContext(), options);
        EMClient.getInstance().setDebugMode(false);
        // Each init step creates its map before registering the provider or listener that reads
        // it.
        initUserProfiles();
        initEmojicons();
        initMessageListener();
    }

    private static void initEmojicons() {
        EaseUI.getInstance().setEmojiconInfoProvider(new EmojiconProvider());
    }

    private static void initUserProfiles() {
        userCache = new LinkedHashMap<>();
        EaseUI.getInstance().setUserProfileProvider(new UserProfileProvider());
    }

    private static void initMessageListener() {
        unreadCounts = new LinkedHashMap<>();
        EMClient.getInstance().chatManager().addMessageListener(new ChatMessageListener());
    }

    /**
     * Built once on first call by copying the emoticon table into an Object-valued map, which is
     * the value type EmojiconProvider's mapping returns.
     */
    static synchronized LinkedHashMap<String, Object> getEmoticonMap() {
        if (emoticonMap == null) {
            emoticonMap = new LinkedHashMap<>();
            Map<String, Integer> map = EmoticonCollections.getAll();
            for (Map.Entry entry : map.entrySet()) {
                String key = (String) entry.getKey();
                emoticonMap.put(key, entry.getValue());
            }
        }
        return emoticonMap;
    }

    /**
     * Turns every emoticon entry into one EaseEmojicon (resource id, text key) and groups them
     * under a single icon; built once and then reused.
     */
    public static synchronized EaseEmojiconGroupEntity getEmojiconGroup() {
        if (emojiconGroup == null) {
            Map<String, Integer> emoticonMap = EmoticonCollections.getAll();
            List<EaseEmojicon> emojis = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : emoticonMap.entrySet()) {
                emojis.add(new EaseEmojicon(entry.getValue(), entry.getKey()));
            }
            emojiconGroup = new EaseEmojiconGroupEntity(R.drawable.em_pg_01, emojis);
        }
        return emojiconGroup;
    }

    public static void cacheUser(UserModel user) {
        if (user != null) {
            String id = formatUserId(user.getId());
            EaseUser u = new EaseUser(id);
            // The nick prefers the call name and falls back to the real name when the call name is
            // empty.
            u.setNick(TextUtils.isEmpty(user.getCall()) ? user.getRealName() : user.getCall());
            u.setAvatar(user.getAvatar());
            // A later call for the same id replaces the earlier entry.
            userCache.put(id, u);
        }
    }

    public static void cacheUsers(List<UserModel> userList) {
        for (UserModel user : userList) {
            cacheUser(user);
        }
    }

    public static void clearUserCache() {
        if (userCache != null) {
            userCache.clear();
        }
    }

    /**
     * Counts a message only when the chat list screen is not active and the sender is not the user
     * whose chat is open. For example, two messages from A while the chat with B is open add 2 to
     * A's count and return true.
     */
    static boolean recordUnread(List<EMMessage> messages) {
        boolean flag = false;
        String id = ChatDetailActivity.getCurrentUserId();
        for (EMMessage msg : messages) {
            if (!ChatListActivity.isActive() && (TextUtils.isEmpty(id) || !msg.getFrom().equals(id))) {
                Integer count = unreadCounts.get(msg.getFrom());
                if (count == null) {
                    count = 0;
                }
                unreadCounts.put(msg.getFrom(), ++count);
                flag = true;
            }
        }
        return flag;
    }

    public static void clearUnread() {
        unreadCounts.clear();
    }

    public static int totalUnread() {
        int total = 0;
        for (Map.Entry<String, Integer> entry : unreadCounts.entrySet()) {
            total += entry.getValue();
        }
        return total;
    }

    static void notifyNewMessage(EMMessage message) {
        EaseUser user = userCache.get(message.getFrom());
        if (user != null) {
            ChatHelper.showNotification(user, message);
        } else {
            // On a cache miss, the sender is fetched by numeric id; UserListCallback caches the
            // result and shows the notification later.
            DataService.Chat.getUsers(String.valueOf(ChatHelper.parseUserId(message.getFrom())), new UserListCallback(message));
        }
    }

    static void showNotification(EaseUser user, EMMessage message) {
        StringBuilder sb = new StringBuilder();
        Intent intent = new Intent();
        int total = ChatHelper.totalUnread();
        // With more than one sender, the text is a summary of sender and message totals and
        // tapping opens the chat list. With one sender, it shows the nick and a message digest and
        // opens that chat.
        if (unreadCounts.size() > 1) {
            sb.append(String.format(Locale.getDefault(), "%1$d 个联系人发来了 %2$d 条消息", unreadCounts.size(), total));
            intent.setClass(LeXue.getAppContext(), ChatListActivity.class);
        } else {
            String content = EaseCommonUtils.getMessageDigest(message, LeXue.getAppContext());
            if (message.getType() == EMMessage.Type.TXT) {
                // Replaces every bracketed token with two to six characters inside, e.g. "[abc]",
                // with a fixed placeholder text.
                content = content.replaceAll("\\[.{2,6}\\]", "[表情]");
            }
            sb.append(user.getNick()).append(": ").append(content);
            intent.setClass(LeXue.getAppContext(), ChatDetailActivity.class).putExtra("userId", message.getFrom());
        }
        // Posted to the main looper because Glide loads must be started on the main thread.
        new Handler(Looper.getMainLooper()).post(new AvatarLoader(user, sb, total, intent));
    }

    static void postNotification(String content, Bitmap avatar, int unread, Intent intent) {
        new Handler(Looper.getMainLooper()).post(new NotificationRunnable(content, avatar, unread, intent));
    }

    static void sendPromptBroadcast(int messageType) {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_TYPE", messageType);
        intent.setAction("com.torreto.lexue.teacher.intent.action.PROMPT");
        LeXue.getAppContext().sendBroadcast(intent);
    }

    /**
     * Reuses the last stored credentials; if none were ever stored, login ignores the null values.
     */
    public static void reconnectIfNeeded() {
        if (!EMClient.getInstance().isConnected()) {
            logout();
            login(username, password);
        }
    }

    public static void login(String username, String password) {
        // Credentials are stored only when both are non-empty, and they are stored before the SDK
        // reports whether login worked.
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            ChatHelper.username = username;
            ChatHelper.password = password;
            EMClient.getInstance().login(username, password, new ChatLoginCallback());
        }
    }

    public static void loginWithId(int userId, String password) {
        login(ChatHelper.formatUserId(userId), password);
    }

    public static void logout() {
        EMClient.getInstance().logout(true);
    }

    public static String formatUserId(int id) {
        // Zero-pads to ten digits, e.g. 42 becomes 0000000042; parseUserId reverses this.
        return String.format(Locale.getDefault(), "%010d", id);
    }

    public static int parseUserId(String id) {
        int temp = 0;
        try {
            // Null or non-numeric input leaves the result at 0.
            temp = Integer.valueOf(id);
        } catch (Exception ignored) {
        }
        return temp;
    }
}
