/*
 * Runs on the looper of the thread that created the button and applies recorder events to it. On
 * record start it opens the dialog and starts the timer thread. Each tick refreshes the volume
 * image and ends recording automatically past 120 seconds, and MSG_DISMISS closes the dialog.
 */
package com.torreto.lexue.teacher.activity.example;

import android.os.Handler;
import android.os.Message;

class RecordHandler extends Handler {
    final AudioRecordButton button;

    RecordHandler(AudioRecordButton audioRecordButton) {

        button = audioRecordButton;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case AudioRecordButton.MSG_RECORD_STARTED:
            button.dialog.show();
            button.recordingStarted = true;
            new Thread(button.timerTask).start();
            break;
        case AudioRecordButton.MSG_UPDATE_TIME:
            button.dialog.setVolumeLevel(button.recorder
                    .getAmplitudeLevel(7));
            System.out.println("----------mTime:" + button.recordTime);
            // recordTime rises by 0.1 per 100 ms tick, so this fires after roughly 1201 ticks;
            // resetState then clears recordingStarted and stops the timer loop.
            if (button.recordTime > 120) {
                button.dialog.dismiss();
                button.recorder.stopRecording();
                if (button.finishListener != null) {
                    button.finishListener
                            .onAudioFinished(button.recordTime,
                                    button.recorder.getFilePath(),
                                    button.recorder.getFileName());
                }
                button.resetState();
            }
            break;
        case AudioRecordButton.MSG_DISMISS:
            button.dialog.dismiss();
            break;
        }
    }
}
