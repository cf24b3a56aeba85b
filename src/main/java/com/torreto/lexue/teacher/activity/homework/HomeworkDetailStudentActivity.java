/*
 * Shows one student's result for one homework. The homework and student ids come from the saved
 * state, or else from the launching intent, and a zero in either closes the screen with an
 * invalid-arguments message. Otherwise the views are bound and the result is requested from
 * DataService with a HomeworkDetailCallback that holds this activity. showStudentDetail then fills
 * the header, the per-point ability changes and the question list from one HomeworkModel. Last, it
 * queues a scroll-to-top runnable.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.archon.BatchListHelper;
import com.torreto.lexue.teacher.archon.HomeworkDetailStyles;
import com.torreto.lexue.teacher.adapter.QuestionResultAdapter;
import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.model.PointModel;
import com.torreto.lexue.teacher.model.QuestionModel;
import com.torreto.lexue.teacher.module.CircleCropTransformation;
import com.torreto.lexue.teacher.ui.EmbedListView;
import com.torreto.lexue.teacher.util.ActivityHelper;

import java.util.List;
import java.util.Locale;

public class HomeworkDetailStudentActivity extends BaseTitledActivity {

    public static final String HOMEWORK_ID_EXTRA = "EXTRA_HOMEWORK_ID";
    public static final String STUDENT_ID_EXTRA = "EXTRA_STUDENT_ID";

    /**
     * Both format strings are read once, when the class is loaded, through LeXue's application
     * context, so that context must already be usable by then. INFO_FORMAT takes two integers and
     * POINT_SCORE_FORMAT takes one string.
     */
    private static final String INFO_FORMAT = LeXue.getAppContext().getString(R.string.homework_detail_student_info);
    private static final String POINT_SCORE_FORMAT = LeXue.getAppContext().getString(R.string.homework_detail_student_point_item_score);

    private ImageView avatarView;
    private ImageView abilityView;
    private TextView nameView;
    private TextView infoView;
    private LinearLayout pointLayout;
    private EmbedListView questionList;

    ScrollView scrollView;
    BatchListHelper questionManager;

    int homeworkId;
    private int studentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_homework_detail_student);
        // Views are bound and the request is sent only when both ids are non-zero, because
        // setupEnvironment must run before any result reaches showStudentDetail.
        if (loadArguments(savedInstanceState)) {
            setupEnvironment();
            loadStudentResult();
        } else {
            ActivityHelper.showInvalidArguments(this);
            // Nothing is inflated or requested on this path, so finishing right away leaves no
            // work pending.
            finish();
        }
    }

    private void setupEnvironment() {
        scrollView = (ScrollView) findViewById(R.id.scrollHomeworkDetailStudent);

        avatarView = (ImageView) findViewById(R.id.imageHomeworkDetailStudentAvatar);
        abilityView = (ImageView) findViewById(R.id.imageHomeworkDetailStudentAbility);

        nameView = (TextView) findViewById(R.id.textHomeworkDetailStudentName);
        infoView = (TextView) findViewById(R.id.textHomeworkDetailStudentInfo);
        pointLayout = (LinearLayout) findViewById(R.id.layoutHomeworkDetailStudentPoint);

        questionList = (EmbedListView) findViewById(R.id.listHomeworkDetailStudentQuestion);
    }

    void showStudentDetail(HomeworkModel homeworkDetail) {
        // The avatar is centre-cropped and then cut to a circle, and avatar_loading shows until
        // the image arrives.
        Glide.with(HomeworkDetailStudentActivity.this).load(homeworkDetail.getStudent().getAvatar()).centerCrop().crossFade().placeholder(R.drawable.avatar_loading).transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new CircleCropTransformation(HomeworkDetailStudentActivity.this)}).into(avatarView);

        // An ability equal to the original counts as a rise, so an unchanged student gets the same
        // icon as one who improved.
        boolean levelUp = homeworkDetail.getStudent().getAbilityUpdate() >= homeworkDetail.getStudent().getAbilityOriginal();
        int resIcon = HomeworkDetailStyles.getAbilityIcon(levelUp);
        abilityView.setImageResource(resIcon);

        nameView.setText(homeworkDetail.getStudent().getRealName());

        // This is questionTotal minus questionRightCount. For example, 10 questions with 7 right
        // passes 3 as the second format argument.
        int rightCount = homeworkDetail.getQuestionTotal() - homeworkDetail.getQuestionRightCount();
        // The fraction is scaled and truncated toward zero, so 0.876 is shown as 87. The colour is
        // chosen from the unscaled fraction.
        infoView.setText(String.format(Locale.getDefault(), INFO_FORMAT, (int) (homeworkDetail.getStudent().getRightPercent() * 100), rightCount));
        infoView.setTextColor(HomeworkDetailStyles.getPercentColor(homeworkDetail.getStudent().getRightPercent()));

        showPoints(homeworkDetail.getPoints());

        showQuestions(homeworkDetail.getQuestions());

        // A new Handler binds to the calling thread's looper, so the scroll runs after the current
        // batch of view changes instead of in the middle of them.
        Handler handler = new Handler();
        handler.post(new ScrollToTopRunnable(HomeworkDetailStudentActivity.this));
    }

    private void showPoints(List<PointModel> points) {
        // A null or empty list leaves pointLayout as it is.
        if (points == null || points.size() <= 0) {
            return;
        }

        for (PointModel point : points) {
            // The row is inflated with no parent, so its width and height come from the addView
            // call below.
            View pointItem = View.inflate(HomeworkDetailStudentActivity.this, R.layout.layout_item_homework_detail_student_point, null);
            ((TextView) pointItem.findViewById(R.id.textHomeworkDetailStudentPointName)).setText(point.getName());
            TextView tv_score = (TextView) pointItem.findViewById(R.id.textHomeworkDetailStudentPointScore);
            // The change is updated minus original ability. For example, 50 then 53 gives 3 and 50
            // then 47 gives -3. Zero takes the rising-trend colour.
            int value = point.getAbilityUpdate() - point.getAbilityOriginal();
            tv_score.setText(String.format(Locale.getDefault(), POINT_SCORE_FORMAT, HomeworkDetailStyles.formatScoreDelta(value)));
            tv_score.setTextColor(HomeworkDetailStyles.getTrendColor(value >= 0));
            pointLayout.addView(pointItem, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void showQuestions(List<QuestionModel> questions) {
        // A new helper and adapter are built on each call. The click listener and adapter are set
        // before replaceItems, so the first rows are bound with both in place.
        questionManager = new BatchListHelper(HomeworkDetailStudentActivity.this, questionList);
        QuestionResultAdapter questions_adapter = new QuestionResultAdapter(HomeworkDetailStudentActivity.this, questionManager.getListView());
        StudentQuestionItemClickListener questionListener = new StudentQuestionItemClickListener(HomeworkDetailStudentActivity.this);
        questionManager.setOnItemClickListener(questionListener);
        questionManager.setAdapter(questions_adapter);
        questionManager.replaceItems(questions);
    }

    private void loadStudentResult() {
        // The callback gets this activity so it can deliver the loaded HomeworkModel.
        DataService.Homework.getStudentResult(homeworkId, studentId, new HomeworkDetailCallback(HomeworkDetailStudentActivity.this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving both ids lets a recreated activity skip the intent and reload the same result.
        outState.putInt(HOMEWORK_ID_EXTRA, homeworkId);
        outState.putInt(STUDENT_ID_EXTRA, studentId);
        super.onSaveInstanceState(outState);
    }

    private boolean loadArguments(Bundle savedInstanceState) {
        // The saved bundle wins over the intent. Bundle.getInt and getIntExtra both give 0 for a
        // missing key, so 0 serves as the "missing" marker and a real id of 0 can never be shown.
        if (savedInstanceState != null) {
            homeworkId = savedInstanceState.getInt(HOMEWORK_ID_EXTRA);
            studentId = savedInstanceState.getInt(STUDENT_ID_EXTRA);
        } else {
            homeworkId = getIntent().getIntExtra(HOMEWORK_ID_EXTRA, 0);
            studentId = getIntent().getIntExtra(STUDENT_ID_EXTRA, 0);
        }
        return homeworkId != 0 && studentId != 0;
    }
}
