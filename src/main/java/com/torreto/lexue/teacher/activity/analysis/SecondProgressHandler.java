/*
 * Animates the normal-level bars in the same step-per-tick way as the easy level, but reposts
 * every 5 ms. Message "3" drives classNormalBar and classNormalText toward targetOne × 100, and
 * message "4" drives gradeNormalBar and gradeNormalText toward targetTwo × 100. The completion
 * flags are classEastVisible for "3" and classNormalVisible for "4", and SecondProgressStarter
 * reads those same two flags. The classScore and gradeScore fields are shared with the other bar
 * handlers as scratch values.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.os.Handler;
import android.os.Message;

/**
 * 水平类型的动画引擎的Handler
 * 以两个目标数值分别更新不同的控件
 */
class SecondProgressHandler extends Handler {
    final AnalysisPointNameActivity activity;

    private final double targetOne;
    private final double targetTwo;

    SecondProgressHandler(AnalysisPointNameActivity activity, double targetOne, double targetTwo) {
        this.activity = activity;
        this.targetOne = targetOne;
        this.targetTwo = targetTwo;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.obj != null && msg.obj.equals("3")) {
            // classScore is reread from the bar at the start of every tick, so the shared field
            // carries no value from one tick to the next.
            activity.classScore = activity.classNormalBar.getProgress();
            // Example: targetOne 0.3 gives a target of 30, which this bar reaches after 30 ticks
            // of 5 ms.
            if (activity.classScore < (int) (targetOne * 100)) {
                if (targetOne > 0) {
                    activity.classNormalBar.setProgress(activity.classScore + 1);
                    activity.classNormalText
                            .setText((activity.classScore + 1) + "%");
                    if (!activity.classEastVisible) {
                        Message message = new Message();
                        message.obj = "3";
                        this.sendMessageDelayed(message, 5);
                    }
                }

            } else {
                activity.classEastVisible = true;
            }
        }
        if (msg.obj != null && msg.obj.equals("4")) {
            activity.gradeScore = activity.gradeNormalBar.getProgress();
            if (activity.gradeScore < (int) (targetTwo * 100)) {
                if (targetTwo > 0) {
                    activity.gradeNormalBar.setProgress(activity.gradeScore + 1);
                    activity.gradeNormalText
                            .setText((activity.gradeScore + 1) + "%");
                    if (!activity.classNormalVisible) {
                        Message message = new Message();
                        message.obj = "4";
                        this.sendMessageDelayed(message, 5);
                    }
                }

            } else {
                // With targetTwo 0, the first "4" message lands here because 0 < 0 is false, so
                // the animation is marked done right away.
                activity.classNormalVisible = true;
            }

            // When targetTwo is exactly zero, every "4" message resets the grade normal bar and
            // text to 0.
            if (targetTwo == 0) {
                activity.gradeNormalText.setText("0%");
                activity.gradeNormalBar.setProgress(0);
            }
        }


    }
}
