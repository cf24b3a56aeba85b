/*
 * Singleton wrapper around MediaRecorder that writes AMR narrow-band files, named from the current
 * time, into one directory. startRecording creates the file and notifies RecordStartListener once
 * recording runs. stopRecording finishes and releases the recorder, and cancelRecording also
 * deletes the file. getAmplitudeLevel maps the live input level to a small scale for the volume
 * display.
 */
package com.torreto.lexue.teacher.activity.example;

import android.media.MediaRecorder;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AudioRecorder {
    private String directory;
    private MediaRecorder recorder;
    private static AudioRecorder instance;
    private String currentFilePath;
    private boolean recording;

    private AudioRecorder(String dir) {
        directory = dir;
    }

    private String currentFileName = "";

    public static AudioRecorder getInstance(String dir) {
        // The directory of the first call wins; later calls with another dir get the existing
        // instance unchanged.
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                if (instance == null) {
                    instance = new AudioRecorder(dir);
                }
            }
        }
        return instance;
    }

    public RecordStartListener listener;

    public void setListener(RecordStartListener listener) {
        this.listener = listener;
    }

    /**
     * 录音准备
     */
    public void startRecording() {
        try {
            // recording stays false if any step below throws, so getAmplitudeLevel keeps returning
            // its baseline and the listener is not called.
            recording = false;
            File dir = new File(directory);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            currentFileName = buildFileName();
            File file = new File(dir, currentFileName);
            currentFilePath = file.getAbsolutePath();
            Log.e("mCurrentFilePathString>>>>>>>>>>>>>>>>>>>>>>>>:",
                    currentFilePath + "//");
            recorder = new MediaRecorder();
            recorder.setOutputFile(file.getAbsolutePath());// 设置输出文件路径
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);// 设置音频源
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);// 设置音频输出格式
            // 设置音频编码
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.prepare();
            recorder.start();
            recording = true;
            if (listener != null) {
                listener.onRecordStarted();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据当前时间生成录音文件名
     */
    private String buildFileName() {
        // Names have one-second resolution: the yyyyMMddHHmmss digits parsed as a long, followed
        // by .amr.
        return (timestampToLong(currentTimestamp())) + ".amr";
    }

    /**
     * 当前时间戳
     */
    private String currentTimestamp() {
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    private long timestampToLong(String timestamp) {
        if (timestamp != null && timestamp.length() > 0) {
            return Long.parseLong(timestamp.replace("-", "").replace(" ", "")
                    .replace(":", ""));
        } else {
            return 0;
        }
    }

    /**
     * 获取录音音量
     */
    public int getAmplitudeLevel(int basePointer) {
        // Before a recording has started, the level is the bottom of the scale.
        if (!recording) {
            return 1;
        }
        try {
            // Scales the peak amplitude, at most 32767, into 1..basePointer. With basePointer 7, a
            // peak of 16384 gives 7*16384/32768 + 1 = 4, and silence gives 1.
            return basePointer * recorder.getMaxAmplitude() / 32768 + 1;
        } catch (Exception e) {
            // ignore
        }
        return 1;
    }

    /**
     * 结束录音
     */
    public void stopRecording() {
        // Nothing to stop when the press ended before recording began.
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when almost nothing was recorded; the file is then dropped anyway.
        }
        recorder.release();
        // Clearing the field makes a later stop or cancel return early.
        recorder = null;
    }

    /**
     * 取消录音
     */
    public void cancelRecording() {
        stopRecording();
        // The path is nulled after deletion, so getFilePath returns null after a cancel.
        if (currentFilePath != null) {
            File file = new File(currentFilePath);
            file.delete();
            currentFilePath = null;
        }
    }

    public String getFilePath() {
        return currentFilePath;
    }

    public String getFileName() {
        return currentFileName;
    }

    /**
     * 录音开始监听
     */
    public interface RecordStartListener {
        void onRecordStarted();
    }
}
