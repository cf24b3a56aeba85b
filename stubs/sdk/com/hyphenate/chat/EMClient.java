// Stand-in for the Hyphenate chat SDK (in-memory replacement): the client. Accounts live in this process;
// the first login of a name sets its password, later logins must give the same one. Callbacks run at once.
package com.hyphenate.chat;

import android.text.TextUtils;

import com.hyphenate.EMCallBack;

import java.util.HashMap;
import java.util.Map;

public class EMClient {
    private static final EMClient instance = new EMClient();

    private final Map<String, String> passwords = new HashMap<>();
    private final EMChatManager chatManager = new EMChatManager();
    private String currentUser;
    private boolean debugMode;

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * Only stored here; in the Hyphenate SDK it turns on the SDK's log output.
     */
    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public synchronized boolean isConnected() {
        return currentUser != null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public void login(String user, String password, EMCallBack callback) {
        synchronized (this) {
            if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
                callback.onError(101, "empty user name or password");
                return;
            }
            String known = passwords.get(user);
            if (known != null && !known.equals(password)) {
                callback.onError(202, "invalid password");
                return;
            }
            passwords.put(user, password);
            currentUser = user;
        }
        callback.onSuccess();
    }

    /**
     * unbindToken is ignored here; the Hyphenate SDK uses it to unbind the device's push token on
     * logout.
     */
    public synchronized void logout(boolean unbindToken) {
        currentUser = null;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
