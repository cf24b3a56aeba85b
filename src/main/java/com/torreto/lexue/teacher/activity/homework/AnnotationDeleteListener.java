/*
 * Handles delete actions from the annotation list: both callbacks remove the annotation at the
 * given position from the activity's list, refresh the adapter and let the activity re-evaluate
 * its add-voice state.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.activity.example.AnnotationAdapter;
import com.torreto.lexue.teacher.activity.example.AudioPlayer;

class AnnotationDeleteListener implements AnnotationAdapter.VoicePlayListener {
    final HomeworkQuestionViewActivity questionActivity;

    AnnotationDeleteListener(HomeworkQuestionViewActivity activity) {
        this.questionActivity = activity;
    }

    @Override
    public void onPlay(int position) {
        // Pauses first only when the removed row is the one currently playing and not already
        // paused, so audio does not keep running for an item that is gone.
        if (AudioPlayer.getPlayingPosition() == position && !AudioPlayer.paused) {
            AudioPlayer.pause();
        }

        questionActivity.annotations.remove(position);
        questionActivity.annotationAdapter.notifyDataSetChanged();
        questionActivity.updateAddVoiceState();
    }

    @Override
    public void onStop(int position) {
        questionActivity.annotations.remove(position);
        questionActivity.annotationAdapter.notifyDataSetChanged();
        questionActivity.updateAddVoiceState();
    }
}
