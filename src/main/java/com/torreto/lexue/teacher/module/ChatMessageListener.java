/*
 * Reacts only to newly received chat messages; acknowledgement, command and change events are
 * ignored.
 */
package com.torreto.lexue.teacher.module;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.tools.PreferenceStore;

import java.util.List;

class ChatMessageListener implements EMMessageListener {
    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        // Only when at least one message counted as unread does it notify for the last message of
        // the batch, mark the message status in preferences and broadcast a prompt.
        if (ChatHelper.recordUnread(messages)) {
            ChatHelper.notifyNewMessage(messages.get(messages.size() - 1));
            PreferenceStore.setMessageStatus(LeXue.getAppContext(), "1");
            ChatHelper.sendPromptBroadcast(10);
        }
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
