/*
 * Routes the navigation menu's delete item to ChatDetailActivity, which opens a confirmation
 * dialog instead of deleting right away.
 */
package com.torreto.lexue.teacher.activity.chat;

import com.torreto.lexue.teacher.archon.DeleteMenuHelper;

class ChatDeleteConfirmListener implements DeleteMenuHelper.DeleteClickCallback {
        final ChatDetailActivity activity;

        ChatDeleteConfirmListener(ChatDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDeleteClick() {
            activity.showDeleteDialog();
        }
    }
