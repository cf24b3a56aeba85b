/*
 * Full-screen popup, anchored at the bottom, for recording voice explanations, with a picture
 * panel that can be toggled. The adapter-taking constructor inflates popup_voice and initViews
 * wires the controls to two callbacks: PopupCallback for the photo and choose-image buttons, and
 * RecordListener for finished recordings and the agree button. Showing fades the background in and
 * slides the content in. Dismissing reverses both and removes the window only when the slide-out
 * ends. updateRemainingCount switches the hint text and the recording area by how many
 * explanations remain.
 */
package com.torreto.lexue.teacher.activity.example;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.ui.dialog.AnimatedPopup;
import com.torreto.lexue.teacher.util.ViewUtils;

public class VoicePopup extends AnimatedPopup {
    private View background;
    private LinearLayout contentLayout;
    private Button agreeButton;
    /**
     * Public so callers can fill the list and show or hide the picture panel directly.
     */
    public ListView popListView;
    public LinearLayout addPictureLayout;
    private AudioRecordButton recordButton;
    private TextView haveVoiceText;
    private LinearLayout voiceLayout;

    // 图片选择监听
    public interface PopupCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Read at click time, so setting it after the popup is built still takes effect.
     */
    PopupCallback callback;

    /**
     * Stores the callback that the photo and choose-image buttons notify; this method does nothing
     * else.
     */
    public void dismissAndReset(PopupCallback callback) {
        this.callback = callback;

    }

    // 语音弹出框回调
    public interface RecordListener {
        public void onRecordFinished(float second, String finishChatId, String casId);
        public void onSubmit();
    }

    RecordListener recordListener;

    public void setRecordListener(RecordListener recordListener) {
        this.recordListener = recordListener;
    }
    /**
     * This constructor skips initViews, so every view field stays null. Methods that use them,
     * such as setAgreeText, need the other constructor.
     */
    public VoicePopup(Activity activity, int resource, int width, int height) {
        super(activity, resource, width, height);
    }

    public VoicePopup(Activity activity, AnnotationAdapter annotationAdapter) {
        super(activity, R.layout.popup_voice, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        initViews();
    }

    private void initViews() {
        popListView = (ListView) getContentView().findViewById(R.id.popListview);
        background = getContentView().findViewById(R.id.viewPopupVoiceBackground);
        recordButton = (AudioRecordButton) getContentView().findViewById(R.id.popRecordButton);
        contentLayout = (LinearLayout) getContentView().findViewById(R.id.layoutPopupVoiceContent);
        agreeButton = (Button) getContentView().findViewById(R.id.popAgreeBtn);
        Button cancleButton = (Button) getContentView().findViewById(R.id.popCancleBtn);
        ImageButton addPictureBtn = (ImageButton) getContentView().findViewById(R.id.addPictureBtn);
        addPictureLayout = (LinearLayout) getContentView().findViewById(R.id.showAddPicLinear);
        Button photoBtn = (Button) getContentView().findViewById(R.id.photoBtn);
        Button choiceImageBtn = (Button) getContentView().findViewById(R.id.choiceImageBtn);
        haveVoiceText = (TextView) getContentView().findViewById(R.id.popHaveVoiceText);
        voiceLayout = (LinearLayout) getContentView().findViewById(R.id.showVoiceLayout);
        // The photo button maps to onConfirm and the choose-image button below maps to onCancel.
        photoBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }

            }
        });
        choiceImageBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }

            }
        });

        addPictureBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isShown is also false when an ancestor is hidden, so in that case a tap makes
                // the panel visible.
                if (addPictureLayout.isShown()) {
                    addPictureLayout.setVisibility(View.GONE);
                } else {
                    addPictureLayout.setVisibility(View.VISIBLE);
                }

            }
        });

        // Passes the recorder's duration and two strings through in the same order; nothing is
        // reported when no RecordListener is set.
        recordButton.setAudioFinishRecorderListener(new AudioRecordButton.AudioFinishListener() {
            @Override
            public void onAudioFinished(float seconds, String filePath, String fileName) {
                if (recordListener != null) {
                    recordListener.onRecordFinished(seconds, filePath, fileName);
                }
            }
        });
        cancleButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Agree only notifies onSubmit and leaves the popup open; closing is up to the listener.
        agreeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(recordListener != null) {
                    recordListener.onSubmit();
                }
            }
        });
    }

    @Override
    protected void animateIn(View parent) {
        // The animating flag stays set until the slide-in listener clears it at the end of the
        // animation.
        setAnimating(true);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        ViewUtils.fadeIn(background);
        ViewUtils.slideContent(contentLayout, true, new ViewUtils.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                setAnimating(false);
            }
        });
    }

    @Override
    public void dismissImmediately() {
        setAnimating(true);
        ViewUtils.fadeOut(background);
        ViewUtils.slideContent(contentLayout, false, new ViewUtils.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                setAnimating(false);
                // The window is removed only after the slide-out finishes, so the content stays
                // visible while it animates away.
                VoicePopup.super.dismissImmediately();
            }
        });

    }

    /**
     * Hides the picture panel; it is called from outside when that panel should not appear.
     */
    public void isNavTranslucent() {
        addPictureLayout.setVisibility(View.GONE);
    }

    public void updateRemainingCount(int hasCount) {
        if (haveVoiceText != null) {
            // Zero remaining hides the recording area and shows the full-quota text. A value of 5
            // shows the "can add 5" wording. Any other value, for example 3, shows the "can still
            // add 3" wording with the area visible.
            if (hasCount == 0) {
                haveVoiceText.setText("已经添满5次讲解");
                if(voiceLayout != null) {
                    voiceLayout.setVisibility(View.GONE);
                }
            } else if (hasCount == 5) {
                if(voiceLayout != null) {
                    voiceLayout.setVisibility(View.VISIBLE);
                }
                haveVoiceText.setText("可以添加" + hasCount + "次讲解");
            } else {
                if(voiceLayout != null) {
                    voiceLayout.setVisibility(View.VISIBLE);
                }
                haveVoiceText.setText("还可以添加" + hasCount + "次讲解");
            }
        }

    }
    /**
     * Needs initViews to have run, because agreeButton is only assigned there.
     */
    public void setAgreeText(String agree){
        agreeButton.setText(agree);
    }

}
