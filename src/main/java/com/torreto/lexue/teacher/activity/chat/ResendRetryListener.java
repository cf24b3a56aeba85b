/*
 * Retry button of the resend dialog: calls confirm() on the fragment's current dialog. The resend
 * itself happens afterwards in ResendDismissListener.
 */
package com.torreto.lexue.teacher.activity.chat;

import android.view.View;

class ResendRetryListener implements View.OnClickListener {
            final ChatDetailFragment fragment;

            ResendRetryListener(ChatDetailFragment fragment) {
                this.fragment = fragment;
            }

            @Override
            public void onClick(View v) {
                fragment.dialog.confirm();
            }
        }
