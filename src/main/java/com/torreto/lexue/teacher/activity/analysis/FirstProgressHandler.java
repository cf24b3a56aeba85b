/*
 * Animates the easy-level class and grade progress bars one percentage point per tick. Message "1"
 * moves classEastBar toward targetOne × 100, and message "2" moves schoolYearBar toward targetTwo
 * × 100; each reposts itself every 10 ms. Each bar's own progress is the counter: it is read back
 * into classScore or gradeScore at the start of every tick. When a bar reaches its target,
 * classAnimating or gradeAnimating is set to true. That flag stops the reposting and also keeps
 * FirstProgressStarter from starting that bar again.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.os.Handler;
import android.os.Message;

/**
 * 水平类型的动画引擎的Handler
 * 以两个目标数值分别更新不同的控件
 */
class FirstProgressHandler extends Handler {
    final AnalysisPointNameActivity activity;
    /**
     * A fraction such as 0.45, turned into a whole percentage by multiplying by 100 and
     * truncating.
     */
    private final double targetOne;
    private final double targetTwo;

    FirstProgressHandler(AnalysisPointNameActivity activity, double targetOne, double targetTwo) {
        this.activity = activity;
        this.targetOne = targetOne;
        this.targetTwo = targetTwo;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.obj != null && msg.obj.equals("1")) {
            activity.classScore = activity.classEastBar.getProgress();
            // Example: targetOne 0.456 gives a target of 45. The bar steps 1, 2 … 45 over 45
            // ticks, and the tick after that takes the else branch and sets the flag.
            if (activity.classScore < (int) (targetOne * 100)) {
                if (targetOne > 0) {

                    activity.classEastBar.setProgress(activity.classScore + 1);
                    activity.classEastText
                            .setText((activity.classScore + 1) + "%");
                    // If the flag is already true, a stray "1" still moves the bar one step but
                    // does not schedule another tick.
                    if (!activity.classAnimating) {
                        Message message = new Message();
                        message.obj = "1";
                        this.sendMessageDelayed(
                                message, 10);
                    }
                }
            } else {
                // The flag is set on the tick after the target is reached, not on the tick that
                // reaches it.
                activity.classAnimating = true;
            }
        }
        if (msg.obj != null && msg.obj.equals("2")) {
            activity.gradeScore = activity.schoolYearBar.getProgress();
            if (activity.gradeScore < (int) (targetTwo * 100)) {
                if (targetTwo > 0) {
                    activity.schoolYearBar.setProgress(activity.gradeScore + 1);
                    activity.schoolYearText
                            .setText((activity.gradeScore + 1) + "%");
                    if (!activity.gradeAnimating) {
                        Message message = new Message();
                        message.obj = "2";
                        this.sendMessageDelayed(
                                message, 10);
                    }
                }

            } else {
                activity.gradeAnimating = true;
            }
        }

    }
}
