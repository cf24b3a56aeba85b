// Stand-in for the Hyphenate chat SDK (in-memory replacement): conversations per user, sending, listeners.
// A message sent while logged in reaches the partner's conversation, and the partner's listeners when the
// partner loads the conversations after login; one sent while logged out stays in the sender's with status FAIL.
package com.hyphenate.chat;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private final Map<String, List<EMMessage>> undelivered = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    private Map<String, EMConversation> of(String owner) {
        Map<String, EMConversation> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            conversations.put(owner, map);
        }
        return map;
    }

    private EMConversation of(String owner, String partner) {
        Map<String, EMConversation> map = of(owner);
        EMConversation conversation = map.get(partner);
        if (conversation == null) {
            conversation = new EMConversation(partner);
            map.put(partner, conversation);
        }
        return conversation;
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<>(of(EMClient.getInstance().getCurrentUser()));
    }

    public synchronized EMConversation getConversation(String username) {
        return of(EMClient.getInstance().getCurrentUser()).get(username);
    }

    /**
     * deleteMessages is ignored here, so only the map entry is removed. The Hyphenate SDK uses
     * this flag to decide whether the conversation's stored messages are deleted too.
     */
    public synchronized void deleteConversation(String username, boolean deleteMessages) {
        of(EMClient.getInstance().getCurrentUser()).remove(username);
    }

    /**
     * Hands the messages that came in while this user was away to the listeners.
     */
    public void loadAllConversations() {
        // In the Hyphenate SDK this call loads the stored conversations into memory and calls no
        // listener. Here it is the only place onMessageReceived is fired, and it runs on the
        // caller's thread.
        List<EMMessage> received;
        synchronized (this) {
            received = undelivered.remove(EMClient.getInstance().getCurrentUser());
        }
        if (received != null && !received.isEmpty()) {
            notifyReceived(received);
        }
    }

    public void sendMessage(EMMessage message) {
        String me = EMClient.getInstance().getCurrentUser();
        synchronized (this) {
            EMConversation own = of(message.getFrom(), message.getTo());
            if (!own.messages.contains(message)) {
                own.messages.add(message);
            }
            // The Hyphenate SDK sends asynchronously and sets the status later; here the status is
            // final before sendMessage returns.
            message.status = me != null && me.equals(message.getFrom()) ? EMMessage.Status.SUCCESS : EMMessage.Status.FAIL;
            if (message.status == EMMessage.Status.SUCCESS && !message.getTo().equals(me)) {
                of(message.getTo(), me).messages.add(message);
                List<EMMessage> list = undelivered.get(message.getTo());
                if (list == null) {
                    list = new ArrayList<>();
                    undelivered.put(message.getTo(), list);
                }
                list.add(message);
            }
        }
    }

    private void notifyReceived(List<EMMessage> messages) {
        for (EMMessageListener listener : listeners) {
            listener.onMessageReceived(Collections.unmodifiableList(messages));
        }
    }
}
