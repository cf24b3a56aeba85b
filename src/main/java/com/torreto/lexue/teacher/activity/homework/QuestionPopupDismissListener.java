/*
 * On closing the annotation popup, restores the answer list, leaves delete mode, stops audio and
 * reloads the annotations for the activity's homeworkId and questionId so the list reflects what
 * was saved.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;
import android.widget.PopupWindow;

import com.torreto.lexue.teacher.activity.example.AudioPlayer;

class QuestionPopupDismissListener implements PopupWindow.OnDismissListener {
    final HomeworkQuestionViewActivity questionActivity;

    QuestionPopupDismissListener(HomeworkQuestionViewActivity activity) {
        this.questionActivity = activity;
    }

    @Override
    public void onDismiss() {
        questionActivity.answerListView.setVisibility(View.VISIBLE);
        questionActivity.annotationAdapter.setDeletable(false);
        questionActivity.annotationAdapter.notifyDataSetChanged();
        // Pausing here keeps playback started inside the popup from continuing after it closes.
        AudioPlayer.pause();
        if (questionActivity.annotationPopup != null) {
            questionActivity.annotationPopup.isNavTranslucent();
        }
        questionActivity.loadAnnotations(questionActivity.homeworkId,
                questionActivity.questionId);
    }
}
