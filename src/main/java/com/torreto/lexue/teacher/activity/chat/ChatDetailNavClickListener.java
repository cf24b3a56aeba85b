/*
 * Toggles the activity's delete menu on each tap of the navigation button; setupViews creates the
 * menu before attaching this listener.
 */
package com.torreto.lexue.teacher.activity.chat;

import android.view.View;

class ChatDetailNavClickListener implements View.OnClickListener {
        final ChatDetailActivity activity;

        ChatDetailNavClickListener(ChatDetailActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            activity.navMenu.toggle();
        }
    }
