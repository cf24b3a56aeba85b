/*
 * Handles the outcome of a chat login.
 */
package com.torreto.lexue.teacher.module;

import android.util.Log;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;

/**
 * A failed login is tried again by ChatHelper.reconnectIfNeeded, as the client stays disconnected.
 */
class ChatLoginCallback implements EMCallBack {
    @Override
    public void onSuccess() {
        // After login, loads the stored conversations into the chat manager so the conversation
        // lists are ready to read.
        EMClient.getInstance().chatManager().loadAllConversations();
    }

    @Override
    public void onError(int code, String error) {
        // Only logs the code and the message; nothing here retries or tells the user.
        Log.w("ChatHelper", "chat login failed: " + code + " " + error);
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
