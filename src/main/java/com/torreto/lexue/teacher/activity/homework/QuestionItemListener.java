/*
 * Handles taps on annotation rows of the question screen: a voice tap plays the recording while a
 * frame animation runs on the row, and the other action opens the annotation's image full screen.
 * The animating view is kept in the activity's rootView field, which
 * VoicePlaybackCompletionListener resets when playback ends.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.common.ImageViewerActivity;
import com.torreto.lexue.teacher.activity.example.AnnotationAdapter;
import com.torreto.lexue.teacher.activity.example.AudioPlayer;
import com.torreto.lexue.teacher.module.AnalyticsSetup;
import com.torreto.lexue.teacher.util.FileCopyUtils;

class QuestionItemListener implements AnnotationAdapter.ItemActionListener {
    final HomeworkQuestionViewActivity questionActivity;

    QuestionItemListener(HomeworkQuestionViewActivity activity) {
        this.questionActivity = activity;
    }

    @Override
    public void onItemClick(View target, int position) {
        // Plays only if the list is non-empty and the item's voice time is above zero; position
        // must be a valid index or get() throws.
        if (questionActivity.annotations != null && questionActivity.annotations.size() > 0 && questionActivity.annotations.get(position).getVoice().getTime() > 0) {
            AudioPlayer.setPlayingPosition(position);
            AudioPlayer.resume();
            // Resets the previously animating row to the still drawable before the tapped row
            // becomes the current one.
            if (questionActivity.rootView != null) {
                questionActivity.rootView.setBackgroundResource(R.drawable.adj);
                questionActivity.rootView = null;
            }
            questionActivity.rootView = target.findViewById(R.id.id_recorder_anim);
            questionActivity.rootView.setBackgroundResource(R.drawable.play);
            // The play drawable must be an AnimationDrawable for this cast and start() to work.
            AnimationDrawable animationDrawable = (AnimationDrawable) questionActivity.rootView.getBackground();
            animationDrawable.start();

            // Audio starts only when the file exists at the SDK path; otherwise the animation
            // still runs, nothing plays and no completion listener resets it.
            if (FileCopyUtils.exists(questionActivity.annotations.get(position).getVoiceSdkPath())) {
                AudioPlayer.play(questionActivity.annotations.get(position).getVoiceSdkPath(), new VoicePlaybackCompletionListener(this));
                AnalyticsSetup.EventTracker.homeworkAnnotationVoice();
            }
        }
    }

    @Override
    public void onItemCancel(View target, int position) {
        System.out.println("-------放大----------");
        // getImage() must not return null here; the original URL is preferred over getImageUrl(),
        // and the analytics event is logged even when neither is present.
        if (questionActivity.annotations.get(position).getImage().getOriginal() != null) {
            String[] imgUrls = new String[1];
            imgUrls[0] = questionActivity.annotations.get(position).getImage().getOriginal();
            ImageViewerActivity.start(questionActivity, imgUrls, 0);
        } else if (questionActivity.annotations.get(position).getImageUrl() != null) {
            String[] imgUrls = new String[1];
            imgUrls[0] = questionActivity.annotations.get(position).getImageUrl();
            ImageViewerActivity.start(questionActivity, imgUrls, 0);
        }
        AnalyticsSetup.EventTracker.homeworkAnnotationImage();
    }
}
