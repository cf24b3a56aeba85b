/*
 * On a playback error it resets the shared player; returning false makes MediaPlayer also call the
 * completion listener.
 */
package com.torreto.lexue.teacher.activity.example;

import android.media.MediaPlayer;

class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        AudioPlayer.mediaPlayer.reset();
        return false;
    }
}
