/*
 * Background thread that starts the hard-level bar animation by posting "5" and "6" to the given
 * handler after 300 ms. Each post is skipped when classHardVisible or gradeEastVisible shows that
 * bar has already finished.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.os.Handler;
import android.os.Message;

/**
 * 水平类型的动画的开始部分,以消息的形式启动引擎
 */
class ThirdProgressStarter extends Thread {
    final AnalysisPointNameActivity activity;

    private final Handler handler;

    ThirdProgressStarter(AnalysisPointNameActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        super.run();
        if (!activity.classHardVisible) {
            Message message = new Message();
            message.obj = "5";
            handler.sendMessageDelayed(message, 300);
        }
        if (!activity.gradeEastVisible) {
            Message message = new Message();
            message.obj = "6";
            // Keys "5" and "6" are the only ones ThirdProgressHandler acts on; any other key is
            // ignored there.
            handler.sendMessageDelayed(message, 300);
        }

    }
}
