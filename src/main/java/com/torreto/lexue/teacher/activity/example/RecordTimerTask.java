/*
 * Background loop that adds 0.1 to the button's recordTime every 100 ms and posts MSG_UPDATE_TIME
 * to its handler, stopping once recordingStarted turns false.
 */
package com.torreto.lexue.teacher.activity.example;

class RecordTimerTask implements Runnable {
    final AudioRecordButton button;

    RecordTimerTask(AudioRecordButton audioRecordButton) {

        button = audioRecordButton;
    }

    @Override
    public void run() {

        while (button.recordingStarted) {
            try {
                Thread.sleep(100);
                button.recordTime += 0.1f;
                button.handler
                        .sendEmptyMessage(AudioRecordButton.MSG_UPDATE_TIME);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
