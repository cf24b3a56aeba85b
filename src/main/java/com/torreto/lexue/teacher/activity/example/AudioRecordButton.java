/*
 * Hold-to-record button. A long press starts an AudioRecorder, whose start callback posts to
 * RecordHandler to show the dialog, set recordingStarted and launch RecordTimerTask, which
 * advances recordTime every 100 ms. Finger moves switch between recording and cancel states
 * depending on whether the finger stays within the button plus a 50-pixel vertical margin. On
 * release, a recording that never started or lasted under one second is discarded, a cancelled one
 * is deleted, and otherwise it is stopped and its duration, path and file name go to
 * finishListener. RecordHandler, RecordTimerTask and RecordLongClickListener read and write this
 * button's package-visible fields directly.
 */
package com.torreto.lexue.teacher.activity.example;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.Toast;

import com.torreto.lexue.teacher.R;

public class AudioRecordButton extends Button implements
        AudioRecorder.RecordStartListener {

    /** 正常状态 */
    private static final int STATE_NORMAL = 1;
    /** 录音中状态 */
    private static final int STATE_RECORDING = 2;
    /** 移除录音状态 */
    private static final int STATE_CANCEL = 3;

    /** 自定义触发取消的滑动阙值 */
    private static final int TOUCH_SLOP = 50;

    /** 判断是否录音中 */
    boolean recordingStarted = false;
    /** 判断是否为长按录音 */
    boolean longPressed;
    /** 当前状态 */
    private int state = STATE_NORMAL;
    /** 录音等待窗口 */
    RecordDialog dialog = new RecordDialog(getContext());
    /**
     * Message codes switched on by RecordHandler.
     */
    static final int MSG_RECORD_STARTED = 0x110;
    static final int MSG_UPDATE_TIME = 0x111;
    static final int MSG_DISMISS = 0x112;
    /** 录音时间 */
    float recordTime = 0;
    /** 录音包装类 */
    AudioRecorder recorder;
    /** 录音监听器 */
    AudioFinishListener finishListener;
    /** 定时任务 */
    Runnable timerTask = new RecordTimerTask(this);
    /** 定时器 */
    Handler handler = new RecordHandler(this);

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without mounted external storage the constructor returns early, leaving recorder null
        // and no long-click listener installed, so a press never starts recording.
        boolean sdExist = android.os.Environment.getExternalStorageState()
                .equals(android.os.Environment.MEDIA_MOUNTED);// 判断SD卡是否存在
        if (!sdExist) {
            Toast.makeText(context, "SD卡不存在，请插入SD卡", Toast.LENGTH_SHORT).show();
            return;
        }
        recorder = AudioRecorder.getInstance(Environment
                .getExternalStorageDirectory() + "/com.torreto.lexue.voice");
        recorder.setListener(this);
        setOnLongClickListener(new RecordLongClickListener(this));

    }

    public AudioRecordButton(Context context) {
        this(context, null);
    }

    public void setAudioFinishRecorderListener(AudioFinishListener listener) {
        this.finishListener = listener;
    }

    @Override
    public void onRecordStarted() {
        handler.sendEmptyMessage(MSG_RECORD_STARTED);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            // Down only sets the recording look; the dialog appears once the recorder has started,
            // since RecordHandler shows it and changeState only refreshes it when recordingStarted
            // is set.
            changeState(STATE_RECORDING);
            break;
        case MotionEvent.ACTION_MOVE:
            // Moves before the recorder reports its start are ignored, so dragging during the
            // long-press wait does not enter the cancel state.
            if (recordingStarted) {
                if (isOutOfBounds(x, y)) {
                    changeState(STATE_CANCEL);
                } else {
                    changeState(STATE_RECORDING);
                }
            }
            break;
        case MotionEvent.ACTION_UP:
            // A short tap never started recording, so it resets and returns the base button's
            // handling of the release.
            if (!longPressed) {// 不是长按计时
                resetState();
                return super.onTouchEvent(event);
            }
            // 没有触发录音的过程发生，消除下面的触屏事件
            if (!recordingStarted || recordTime < 1.0f) {
                dialog.showTooShort();
                recorder.cancelRecording();
                handler.sendEmptyMessageDelayed(MSG_DISMISS, 500);// 0.5s后dialog消失
            } else {
                if (state == STATE_RECORDING) {// 录音并正常结束
                    dialog.dismiss();
                    recorder.stopRecording();
                    if (finishListener != null) {
                        finishListener.onAudioFinished(recordTime,
                                recorder.getFilePath(), recorder.getFileName());
                    }
                } else if (state == STATE_CANCEL) {// 取消录音
                    recorder.cancelRecording();
                    dialog.dismiss();
                }
            }
            resetState();
            break;
        case MotionEvent.ACTION_CANCEL:
            if (longPressed) {
                recorder.cancelRecording();
                dialog.dismiss();
            }
            resetState();
            break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 恢复录音状态
     */
    final void resetState() {
        recordingStarted = false;
        changeState(STATE_NORMAL);
        longPressed = false;
        recordTime = 0;
    }

    /**
     * 移动是否移除视线
     * 
     * @param x
     * @param y
     *            坐标值
     * @return
     */
    private boolean isOutOfBounds(int x, int y) {
        // Horizontally the finger must stay within the button; vertically it may go 50 pixels past
        // either edge, so on a 120-pixel-high button y from -50 to 170 still counts as inside.
        return x < 0 || x > getWidth() || y < -TOUCH_SLOP
                || y > (getHeight() + TOUCH_SLOP);
    }

    /**
     * 改变状态
     * 
     * @param state
     *            状态及对应显示
     */
    private void changeState(int state) {
        // Repeating the current state does nothing, so a stream of move events does not keep
        // redrawing the button or dialog.
        if (this.state != state) {
            this.state = state;
            switch (this.state) {
            case STATE_NORMAL:
                setBackgroundResource(R.drawable.button_recordnormal);
                setText(R.string.normal);
                break;
            case STATE_RECORDING:
                setBackgroundResource(R.drawable.button_recording);
                setText(R.string.recording);
                if (recordingStarted) {
                    dialog.showRecording();
                }
                break;
            case STATE_CANCEL:
                setBackgroundResource(R.drawable.button_recording);
                setText(R.string.want_to_cancle);
                dialog.showCancel();
                break;

            }
        }
    }

    /**
     * 监听录音成功结束
     */
    public interface AudioFinishListener {
        void onAudioFinished(float recordTime, String filePath, String fileName);
    }
}
