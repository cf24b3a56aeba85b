/*
 * Close button handler for the message detail screen: it sets result code 777 and finishes, so the
 * screen that started it with request 1000 receives 777 as the result.
 */
package com.torreto.lexue.teacher.activity.find;

import android.view.View;

class MessageDetailCloseListener implements View.OnClickListener {

    final MessageDetailActivity activity;

    public MessageDetailCloseListener(MessageDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.setResult(777);
        activity.finish();
    }
}
