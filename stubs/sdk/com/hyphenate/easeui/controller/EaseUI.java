// Stand-in for EaseUI (in-memory chat replacement): holds the providers the app sets.
package com.hyphenate.easeui.controller;

import android.content.Context;

import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.Map;

public class EaseUI {
    private static final EaseUI instance = new EaseUI();

    private Context context;
    private EaseUserProfileProvider userProvider;
    private EaseEmojiconInfoProvider emojiconInfoProvider;

    public interface EaseEmojiconInfoProvider {
        EaseEmojicon getEmojiconInfo(String emojiconIdentityCode);

        Map<String, Object> getTextEmojiconMapping();
    }

    public interface EaseUserProfileProvider {
        EaseUser getUser(String username);
    }

    public static EaseUI getInstance() {
        return instance;
    }

    /**
     * The options are ignored and true is always returned, whereas EaseUI passes the options on to
     * EMClient.init.
     */
    public synchronized boolean init(Context context, EMOptions options) {
        this.context = context;
        return true;
    }

    public void setUserProfileProvider(EaseUserProfileProvider userProvider) {
        this.userProvider = userProvider;
    }

    public EaseUserProfileProvider getUserProfileProvider() {
        return userProvider;
    }

    public void setEmojiconInfoProvider(EaseEmojiconInfoProvider emojiconInfoProvider) {
        this.emojiconInfoProvider = emojiconInfoProvider;
    }

    /**
     * The nick of a user from the profile provider, else the user name.
     */
    public String getNick(String username) {
        EaseUser user = userProvider == null ? null : userProvider.getUser(username);
        return user == null || user.getNick() == null ? username : user.getNick();
    }
}
