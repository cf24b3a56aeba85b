/*
 * Cancel button of the delete dialog: calls cancel() on the dialog the activity currently holds.
 * The dismiss listener later reads the outcome through getResult().
 */
package com.torreto.lexue.teacher.activity.chat;

import android.view.View;

class ChatDetailPopupConfirmListener implements View.OnClickListener {
            final ChatDetailActivity activity;

            ChatDetailPopupConfirmListener(ChatDetailActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(View v) {
                activity.deleteDialog.cancel();
            }
        }
