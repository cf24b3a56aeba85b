/*
 * Runs when the delete confirmation closes. Only when the dialog result is 1 does it delete the
 * conversation with the current user through the chat SDK and refresh the fragment's message list.
 */
package com.torreto.lexue.teacher.activity.chat;

import android.widget.PopupWindow;

import com.hyphenate.chat.EMClient;

class ChatDetailDismissListener implements PopupWindow.OnDismissListener {
            final ChatDetailActivity activity;

            ChatDetailDismissListener(ChatDetailActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onDismiss() {
                // result 1: the deletion was confirmed
                if (activity.deleteDialog.getResult() == 1) {
                    // The second argument, true, asks the SDK to remove the conversation's stored
                    // messages as well.
                    EMClient.getInstance()
                            .chatManager()
                            .deleteConversation(activity.userId, true);
                    activity.chatFragment.refreshMessages();
                }
            }
        }
