/*
 * Connects the chat SDK's message callback to the conversation list. When messages arrive, the
 * listener posts itself to the fragment's activity, so refresh runs on the UI thread. Only new
 * messages cause a refresh; command messages, acks and message changes are ignored.
 */
package com.torreto.lexue.teacher.activity.chat;

import android.app.Activity;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;

import java.util.List;

/**
 * Refreshes the conversation list on the UI thread when messages come in.
 */
class ChatListMessageListener implements EMMessageListener, Runnable {
    final ChatListFragment fragment;

    ChatListMessageListener(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // The fragment may already be detached when the SDK calls back, so a null activity simply
        // skips the refresh.
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(this);
        }
    }

    @Override
    public void run() {
        fragment.refresh();
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
