/*
 * Animates the hard-level bars one percentage point per 5 ms tick. Message "5" moves classHardBar
 * and classHardText toward targetOne × 100, and message "6" moves gradeHardBar and gradeHardText
 * toward targetTwo × 100. Each bar's progress is reread into the shared classScore or gradeScore
 * field at the start of every tick. Reaching the target sets classHardVisible for "5" or
 * gradeEastVisible for "6". That flag ends the reposting, and ThirdProgressStarter reads the same
 * flags.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.os.Handler;
import android.os.Message;

/**
 * 水平类型的动画引擎的Handler
 * 以两个目标数值分别更新不同的控件
 */
class ThirdProgressHandler extends Handler {
    final AnalysisPointNameActivity activity;

    private final double targetOne;
    private final double targetTwo;


    ThirdProgressHandler(AnalysisPointNameActivity activity, double targetOne, double targetTwo) {
        this.activity = activity;
        this.targetOne = targetOne;
        this.targetTwo = targetTwo;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.obj != null && msg.obj.equals("5")) {
            activity.classScore = activity.classHardBar.getProgress();
            // Example: targetOne 0.72 gives a target of 72, so the bar steps from its current
            // value up to 72, one point per tick.
            if (activity.classScore < (int) (targetOne * 100)) {
                if (targetOne > 0) {
                    activity.classHardBar.setProgress(activity.classScore + 1);
                    activity.classHardText
                            .setText((activity.classScore + 1) + "%");
                    // A "5" that arrives after completion still moves the bar one step if it is
                    // below target, but schedules nothing further.
                    if (!activity.classHardVisible) {
                        Message message = new Message();
                        message.obj = "5";
                        this.sendMessageDelayed(message, 5);

                    }
                }

            } else {
                activity.classHardVisible = true;
            }
        }
        if (msg.obj != null && msg.obj.equals("6")) {
            activity.gradeScore = activity.gradeHardBar.getProgress();
            if (activity.gradeScore < (int) (targetTwo * 100)) {
                if (targetTwo > 0) {
                    activity.gradeHardBar.setProgress(activity.gradeScore + 1);
                    activity.gradeHardText
                            .setText((activity.gradeScore + 1) + "%");
                    // The grade hard bar stops on gradeEastVisible, the same flag
                    // ThirdProgressStarter checks before posting "6".
                    if (!activity.gradeEastVisible) {
                        Message message = new Message();
                        message.obj = "6";
                        this.sendMessageDelayed(message, 5);
                    }
                }
            } else {
                activity.gradeEastVisible = true;
            }
        }

    }
}
