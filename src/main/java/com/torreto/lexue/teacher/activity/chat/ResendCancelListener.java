/*
 * Cancel button of the resend dialog: calls cancel() on the fragment's current dialog and leaves
 * the decision to ResendDismissListener.
 */
package com.torreto.lexue.teacher.activity.chat;

import android.view.View;

class ResendCancelListener implements View.OnClickListener {
            final ChatDetailFragment fragment;

            ResendCancelListener(ChatDetailFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public void onClick(View v) {
                fragment.dialog.cancel();
            }
        }
