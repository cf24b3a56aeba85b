/*
 * Runs when the resend dialog closes. It resends the message it was created with only if the
 * dialog result is 1; otherwise it does nothing.
 */
package com.torreto.lexue.teacher.activity.chat;

import android.widget.PopupWindow;

import com.hyphenate.chat.EMMessage;

class ResendDismissListener implements PopupWindow.OnDismissListener {
            final ChatDetailFragment fragment;
            /**
             * Bound when the dialog opens, so each dialog resends the message it was shown for.
             */
            private final EMMessage message;

            ResendDismissListener(ChatDetailFragment fragment, EMMessage message) {
                this.fragment = fragment;
                this.message = message;
            }

            @Override
            public void onDismiss() {
                // result 1: the resend was confirmed
                if (fragment.dialog.getResult() == 1) {
                    fragment.resendMessage(message);
                }
            }
        }
