/*
 * Process-wide voice playback built on one static MediaPlayer. play creates or resets the player
 * and starts a file synchronously, and pause and resume toggle the paused flag. stop releases the
 * player and clears the playing position that AnnotationAdapter reads to animate a row.
 */
package com.torreto.lexue.teacher.activity.example;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class AudioPlayer {

    static MediaPlayer mediaPlayer;

    public static boolean paused;

    private static int playingPosition = -1;

    public static void play(String filePath,
            MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener(new PlayerErrorListener());
        } else {
            // Reset returns a reused player to the idle state, which setDataSource requires.
            mediaPlayer.reset();
        }
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setDataSource(filePath);
            // prepare() blocks the calling thread until the file is ready; any failure here is
            // only logged and the player is left unstarted.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
        }
    }

    public static void resume() {
        if (mediaPlayer != null && paused) {
            mediaPlayer.start();
            paused = false;
        }
    }

    public static void stop() {
        if (mediaPlayer != null) {
            // Only playingPosition is cleared here; paused keeps its last value until pause or
            // resume changes it.
            setPlayingPosition(-1);
            mediaPlayer.release();
            mediaPlayer = null;
        }

    }

    public static int getPlayingPosition() {
        return playingPosition;
    }

    public static void setPlayingPosition(int playingPosition) {
        AudioPlayer.playingPosition = playingPosition;
    }

}
