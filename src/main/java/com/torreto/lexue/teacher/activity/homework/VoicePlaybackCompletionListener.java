/*
 * When a voice annotation finishes, resets the animating row stored in the activity's rootView to
 * its still drawable and sets AudioPlayer's playing position to -1, which matches no row index.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.media.MediaPlayer;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.example.AudioPlayer;

class VoicePlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final QuestionItemListener itemListener;

    VoicePlaybackCompletionListener(QuestionItemListener l) {
        itemListener = l;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        itemListener.questionActivity.rootView.setBackgroundResource(R.drawable.adj);
        AudioPlayer.setPlayingPosition(-1);
    }
}
