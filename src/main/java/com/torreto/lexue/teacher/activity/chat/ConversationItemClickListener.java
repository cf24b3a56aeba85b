/*
 * Opens ChatDetailActivity for a tapped conversation. It passes the conversation's SDK user name
 * unchanged as the "userId" extra, while ChatCreateCallback formats a numeric id through
 * ChatHelper.formatUserId for the same key.
 */
package com.torreto.lexue.teacher.activity.chat;

import android.content.Intent;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;

class ConversationItemClickListener
            implements EaseConversationListFragment.EaseConversationListItemClickListener {
        final ChatListActivity activity;

        ConversationItemClickListener(ChatListActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onListItemClicked(EMConversation conversation) {
            activity.startActivity(new Intent(activity, ChatDetailActivity.class)
                    .putExtra("userId", conversation.getUserName()));
        }
    }
