/*
 * Confirm button of the delete dialog: calls confirm() on the activity's current dialog. The
 * deletion itself happens in ChatDetailDismissListener once the dialog closes.
 */
package com.torreto.lexue.teacher.activity.chat;

import android.view.View;

class ChatDetailPopupDeleteListener implements View.OnClickListener {
            final ChatDetailActivity activity;

            ChatDetailPopupDeleteListener(ChatDetailActivity activity) {
                this.activity = activity;
            }

            @Override
            public void onClick(View v) {
                activity.deleteDialog.confirm();
            }
        }
