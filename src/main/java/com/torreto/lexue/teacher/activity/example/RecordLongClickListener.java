/*
 * Marks the press as a long press and starts the recorder; returning false leaves the long click
 * unconsumed.
 */
package com.torreto.lexue.teacher.activity.example;

import android.view.View;

class RecordLongClickListener implements View.OnLongClickListener {
    final AudioRecordButton button;

    RecordLongClickListener(AudioRecordButton audioRecordButton) {

        button = audioRecordButton;
    }

    @Override
    public boolean onLongClick(View v) {
        button.longPressed = true;
        button.recorder.startRecording();
        return false;
    }
}
