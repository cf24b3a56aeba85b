/*
 * Background thread that starts the easy-level bar animation by posting "1" and "2" to the given
 * handler after 300 ms. It skips any bar whose classAnimating or gradeAnimating flag already marks
 * it as finished. The handler runs those messages on its own looper thread, not on this thread.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.os.Handler;
import android.os.Message;

/**
 * 水平类型的动画的开始部分,以消息的形式启动引擎
 */
class FirstProgressStarter extends Thread {
    final AnalysisPointNameActivity activity;
    private final Handler handler;

    FirstProgressStarter(AnalysisPointNameActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        super.run();
        if (!activity.classAnimating) {
            Message message = new Message();
            message.obj = "1";
            // Both messages use the same 300 ms delay, so the class bar and the grade bar start
            // animating together.
            handler.sendMessageDelayed(message, 300);
        }
        if (!activity.gradeAnimating) {
            Message message = new Message();
            message.obj = "2";
            handler.sendMessageDelayed(message, 300);
        }
    }
}
