/*
 * Moves a SlideShowView's pager to its currentItem whenever any message arrives. The message
 * contents are ignored, so currentItem must be updated before the message is sent.
 */
package com.torreto.lexue.teacher.tools;

import android.os.Handler;
import android.os.Message;

class SlideHandler extends Handler {
    SlideHandler(SlideShowView slideShowView)
    {
        super();
        this.slideShowView = slideShowView;
    }

    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        slideShowView.viewPager.setCurrentItem(slideShowView.currentItem);
    }

    final SlideShowView slideShowView;
}
