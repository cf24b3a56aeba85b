/*
 * Background thread that starts the normal-level bar animation by posting "3" and "4" to the given
 * handler after 300 ms. Each post is skipped when its flag (classEastVisible for "3",
 * classNormalVisible for "4") already marks that bar as finished.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.os.Handler;
import android.os.Message;

/**
 * 水平类型的动画的开始部分,以消息的形式启动引擎
 */
class SecondProgressStarter extends Thread {
    final AnalysisPointNameActivity activity;
    private final Handler handler;

    SecondProgressStarter(AnalysisPointNameActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        super.run();
        if (!activity.classEastVisible) {
            Message message = new Message();
            message.obj = "3";
            // The key must match the one SecondProgressHandler checks for the class normal bar.
            handler.sendMessageDelayed(message, 300);
        }
        if (!activity.classNormalVisible) {
            Message message = new Message();
            message.obj = "4";
            handler.sendMessageDelayed(message, 300);
        }
    }
}
