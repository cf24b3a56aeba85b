/*
 * Animates several number labels on AnalysisPointNameActivity through a message loop on this
 * handler. The string in msg.obj picks a counter. That counter's current field goes up by its step
 * value, its TextView shows the result capped at the target, and the same key is posted again
 * after 10 ms until the current value reaches the target. Keys "31" and "41" each hand over to
 * "32" and "42" when they finish, so those pairs run one after the other. All current, target and
 * step values live on the activity and must be set before the first message is sent.
 */
package com.torreto.lexue.teacher.activity.analysis;

import android.os.Handler;
import android.os.Message;

/**
 * 计数动画的引擎
 */
class CountAnimationHandler extends Handler {
    final AnalysisPointNameActivity activity;

    CountAnimationHandler(AnalysisPointNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be non-null, because equals is called on it directly.
        if (msg.obj.equals("1")) {
            // Worked example: classCount 95 and classLevel 10 give displayed values 10, 20 … 90,
            // then 100 is capped to 95. The next tick finds 100 < 95 false and stops posting.
            if (activity.classStudentCount < activity.classCount) {
                // classLevel must be positive, or the current value never reaches classCount and
                // the loop keeps reposting.
                activity.classStudentCount = activity.classStudentCount + activity.classLevel;
                if (activity.classStudentCount > activity.classCount) {
                    activity.classCountText
                            .setText(String.valueOf(activity.classCount));
                } else {
                    activity.classCountText
                            .setText(String.valueOf(activity.classStudentCount));
                }
                // A new Message is built because the one being handled is still in use by the
                // looper.
                Message message = new Message();
                message.obj = "1";
                this.sendMessageDelayed(
                        message, 10);
            }

        } else if (msg.obj.equals("2")) {

            // classTotalScore is the running value here, and gradeCount is the target shown in
            // gradeCountText.
            if (activity.classTotalScore < activity.gradeCount) {
                activity.classTotalScore = activity.classTotalScore + activity.gradeLevel;
                if (activity.classTotalScore > activity.gradeCount) {
                    activity.gradeCountText
                            .setText(String.valueOf(activity.gradeCount));
                } else {
                    activity.gradeCountText
                            .setText(String.valueOf(activity.classTotalScore));
                }
                Message message = new Message();
                message.obj = "2";
                this.sendMessageDelayed(
                        message, 10);
            }

        } else if (msg.obj.equals("31")) {
            // First stage of a two-stage chain: classRank climbs toward classMinValue, and
            // classMinText shows the capped value.
            if (activity.classRank < activity.classMinValue) {
                activity.classRank = activity.classRank + activity.classMinProgress;

                if (activity.classRank > activity.classMinValue) {
                    activity.classMinText
                            .setText(String.valueOf(activity.classMinValue));

                } else {
                    activity.classMinText.setText(String.valueOf(activity.classRank));

                }
                Message message = new Message();
                message.obj = "31";
                this.sendMessageDelayed(
                        message, 10);
            } else if (activity.classRank >= activity.classMinValue) {
                Message message1 = new Message();
                message1.obj = "32";
                this.sendMessageDelayed(
                        message1, 10);

            }

        } else if (msg.obj.equals("32")) {

            // Second stage of the "31" chain: classSecondValue climbs toward classSecValue in
            // classSecondText.
            if (activity.classSecondValue < activity.classSecValue) {
                activity.classSecondValue = activity.classSecondValue + activity.classSecProgress;
                if (activity.classSecondValue > activity.classSecValue) {
                    activity.classSecondText
                            .setText(String.valueOf(activity.classSecValue));
                } else {
                    activity.classSecondText
                            .setText(String.valueOf(activity.classSecondValue));
                }

                Message message1 = new Message();
                message1.obj = "32";
                this.sendMessageDelayed(
                        message1, 10);
            }

        } else if (msg.obj.equals("33")) {
            // Uses the same fields and step as "32", so if both keys are running at once,
            // classSecondValue advances twice per tick.
            if (activity.classSecondValue < activity.classSecValue) {
                activity.classSecondValue = activity.classSecondValue + activity.classSecProgress;
                if (activity.classSecondValue > activity.classSecValue) {
                    activity.classSecondText
                            .setText(String.valueOf(activity.classSecValue));
                } else {
                    activity.classSecondText
                            .setText(String.valueOf(activity.classSecondValue));
                }
                Message message1 = new Message();
                message1.obj = "33";
                this.sendMessageDelayed(
                        message1, 10);
            }

        } else if (msg.obj.equals("41")) {
            // First stage of the grade chain: classMinuteTotal climbs toward gradeMinValue in
            // gradeMinText.
            if (activity.classMinuteTotal < activity.gradeMinValue) {
                activity.classMinuteTotal = activity.classMinuteTotal + activity.gradeMinProgress;
                if (activity.classMinuteTotal > activity.gradeMinValue) {
                    activity.gradeMinText
                            .setText(String.valueOf(activity.gradeMinValue));
                } else {
                    activity.gradeMinText
                            .setText(String.valueOf(activity.classMinuteTotal));
                }
                Message message = new Message();
                message.obj = "41";
                this.sendMessageDelayed(
                        message, 10);

            } else if (activity.classMinuteTotal >= activity.gradeMinValue) {
                Message message1 = new Message();
                message1.obj = "42";
                this.sendMessageDelayed(
                        message1, 10);

            }

        } else if (msg.obj.equals("42")) {
            // Second stage of the "41" chain: gradeSecondValue climbs toward gradeSecValue in
            // gradeSecondText.
            if (activity.gradeSecondValue < activity.gradeSecValue) {
                activity.gradeSecondValue = activity.gradeSecondValue + activity.gradeSecProgress;
                if (activity.gradeSecondValue > activity.gradeSecValue) {
                    activity.gradeSecondText
                            .setText(String.valueOf(activity.gradeSecValue));
                } else {
                    activity.gradeSecondText
                            .setText(String.valueOf(activity.gradeSecondValue));
                }
                Message message = new Message();
                message.obj = "42";
                this.sendMessageDelayed(
                        message, 10);

            }
        } else if (msg.obj.equals("43")) {
            // Uses the same fields and step as "42", so running both keys together advances
            // gradeSecondValue twice per tick.
            if (activity.gradeSecondValue < activity.gradeSecValue) {
                activity.gradeSecondValue = activity.gradeSecondValue + activity.gradeSecProgress;
                if (activity.gradeSecondValue > activity.gradeSecValue) {
                    activity.gradeSecondText
                            .setText(String.valueOf(activity.gradeSecValue));
                } else {
                    activity.gradeSecondText
                            .setText(String.valueOf(activity.gradeSecondValue));
                }
                Message message = new Message();
                message.obj = "43";
                this.sendMessageDelayed(
                        message, 10);

            }

        }

    }
}
