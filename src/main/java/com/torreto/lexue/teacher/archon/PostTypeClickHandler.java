/*
 * Opens the detail screen that matches a tapped post's content. The post type picks a branch, and
 * that branch reads its nested model. For notices, homework and reads, a second test on the notice
 * type or on TeacherSession.getSubjectType() then chooses between two activities. Each launch goes
 * through controller.launch with an intent built on controller.getActivity(). Nothing opens when
 * the post or its nested model is null.
 */
package com.torreto.lexue.teacher.archon;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.activity.chinese.BookDetailActivity;
import com.torreto.lexue.teacher.activity.chinese.ChineseTeacherLookMathActivity;
import com.torreto.lexue.teacher.activity.chinese.ReadingSituationActivity;
import com.torreto.lexue.teacher.activity.circle.CircleLinkActivity;
import com.torreto.lexue.teacher.activity.homework.HomeworkDetailActivity;
import com.torreto.lexue.teacher.activity.homework.HomeworkQuestionViewActivity;
import com.torreto.lexue.teacher.activity.notice.NoticeDetailActivity;
import com.torreto.lexue.teacher.activity.notice.VoteDetailActivity;
import com.torreto.lexue.teacher.adapter.TopicPostAdapter;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.model.LinkModel;
import com.torreto.lexue.teacher.model.NoticeModel;
import com.torreto.lexue.teacher.model.PostAnnotationModel;
import com.torreto.lexue.teacher.model.PostModel;
import com.torreto.lexue.teacher.model.Read;

class PostTypeClickHandler implements TopicPostAdapter.ContentClickCallback {
    final PostMenuController controller;

    PostTypeClickHandler(PostMenuController controller) {
        this.controller = controller;
    }

    @Override
    public void onContentClick(View itemView, int position) {
        // The cast assumes the adapter holds PostModel rows; a null row returns early.
        PostModel model = (PostModel) controller.adapter.getModel(position);

        if (model == null) return;

        // A type that matches no case falls through the switch, and nothing is launched.
        switch (model.getType()) {
            case PostModel.TYPE_NOTICE: {
                NoticeModel notice = model.getNotice();
                if (notice != null) {
                    // Notice type 0 opens NoticeDetailActivity and any other value opens
                    // VoteDetailActivity; both receive the notice id as EXTRA_ID.
                    if (notice.getType() == 0) {
                        controller.launch(new Intent(controller.getActivity(), NoticeDetailActivity.class).putExtra("EXTRA_ID", notice.getId()));
                    } else {
                        controller.launch(new Intent(controller.getActivity(), VoteDetailActivity.class).putExtra("EXTRA_ID", notice.getId()));
                    }
                }
                break;
            }
            case PostModel.TYPE_HOMEWORK: {
                HomeworkModel homework = model.getHomework();
                if (homework != null) {
                    // Subject types 1 and 2 open HomeworkDetailActivity; every other value goes to
                    // ChineseTeacherLookMathActivity.
                    if (TeacherSession.getSubjectType() == 1 || TeacherSession.getSubjectType() == 2) {
                        controller.launch(new Intent(controller.getActivity(), HomeworkDetailActivity.class).putExtra("EXTRA_ID", homework.getId()));
                    } else {
                        //语文老师
                        controller.launch(new Intent(controller.getActivity(), ChineseTeacherLookMathActivity.class).putExtra("EXTRA_ID", homework.getId()));
                    }
                }
                break;
            }
            case 5: {
                // This branch reads the post's Read model.
                Read read = model.getRead();
                if (read != null) {
                    // This subject test differs from the homework branch: 1 and 3 open
                    // ReadingSituationActivity with the mission id, while any other value, 2
                    // included, opens BookDetailActivity with the version id and a READING flag.
                    if (TeacherSession.getSubjectType() == 1 || TeacherSession.getSubjectType() == 3) {
                        controller.launch(new Intent(controller.getActivity(), ReadingSituationActivity.class).putExtra("MISSION_ID", read.getMissionId()));
                    } else {
                        controller.launch(new Intent(controller.getActivity(), BookDetailActivity.class).putExtra("READING", "READING").putExtra("READING_ID", read.getVerId()));
                    }
                }
                break;
            }
            case PostModel.TYPE_LINK: {
                LinkModel link = model.getLink();
                if (link != null) {
                    // The LinkModel itself goes in as EXTRA_MODEL, which putExtra accepts only for
                    // Parcelable or Serializable values.
                    controller.launch(new Intent(controller.getActivity(), CircleLinkActivity.class).putExtra("EXTRA_MODEL", link).putExtra("EXTRA_MODE", CircleLinkActivity.MODE_DEFAULT));
                }
                break;
            }
            case PostModel.TYPE_ANNOTATION: {
                PostAnnotationModel annotation = model.getAnnotation();
                if (annotation != null) {
                    // Passes the annotation URL, question id and homework id under three separate
                    // keys.
                    controller.launch(new Intent(controller.getActivity(), HomeworkQuestionViewActivity.class)
                            .putExtra("EXTRA_URL", annotation.getUrl())
                            .putExtra("EXTRA_ID", annotation.getQuestionId())
                            .putExtra("HOMEWORK_ID", annotation.getHomeworkId()));
                }
                break;
            }
        }
    }
}
