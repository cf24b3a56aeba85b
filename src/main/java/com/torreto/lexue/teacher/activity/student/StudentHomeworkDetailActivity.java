/*
 * Shows one student's result for one homework. The ids come from the launching intent,
 * setupEnvironment binds the header views and the question list, and loadOverview starts the
 * request whose OverviewCallback passes the response to showOverview. showOverview fills the
 * header from the student record and replaces the list with the overview's questions. Tapping a
 * row goes through HomeworkItemClickListener, which reads listHelper, homeworkId and studentId
 * from this activity.
 */
package com.torreto.lexue.teacher.activity.student;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.QuestionResultAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.archon.BatchListHelper;
import com.torreto.lexue.teacher.model.StudentClass;
import com.torreto.lexue.teacher.model.StudentOverview;
import com.torreto.lexue.teacher.module.RoundedCornersTransformation;
import com.torreto.lexue.teacher.tools.TimeFormat;
import com.torreto.lexue.teacher.ui.BatchListView;

public class StudentHomeworkDetailActivity extends BaseTitledActivity {

    public static final String EXTRA_ID_KEY = "EXTRA_ID";
    public static final String STUDENT_ID_KEY = "STUDENT_ID";

    BatchListHelper listHelper;

    private ImageView avatarImage;

    private TextView finishOrderText;

    private TextView nameText;

    private TextView answerTimeText;

    private TextView averageTimeText;

    private TextView accuracyText;

    private TextView difficultyText;

    /**
     * Both ids stay -1 when the intent lacks the extra; they are package-private because
     * HomeworkItemClickListener forwards them with each tapped question.
     */
    int homeworkId = -1;

    int studentId = -1;

    private QuestionResultAdapter questionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_student_homework_detail);
        homeworkId = getIntent().getIntExtra(EXTRA_ID_KEY, -1);
        studentId = getIntent().getIntExtra(STUDENT_ID_KEY, -1);
        // The views and list helper must exist before the request starts, since the callback
        // writes into them.
        setupEnvironment();
        loadOverview();
    }

    private void setupEnvironment() {
        BatchListView listQuestion = (BatchListView) findViewById(R.id.listHomeworkDetailQuestion);
        avatarImage = (ImageView) findViewById(R.id.headImage);
        finishOrderText = (TextView) findViewById(R.id.classStudentTv);
        nameText = (TextView) findViewById(R.id.studentNameTv);
        answerTimeText = (TextView) findViewById(R.id.detailsPeopleTextView);
        averageTimeText = (TextView) findViewById(R.id.detailsPeopleTimeTextView);
        accuracyText = (TextView) findViewById(R.id.detailsAccuracyTextView);
        difficultyText = (TextView) findViewById(R.id.detailsDifficultyTextView);
        listHelper = new BatchListHelper(this, listQuestion);
        questionAdapter = new QuestionResultAdapter(this, listHelper.getListView());
        listHelper.setOnItemClickListener(new HomeworkItemClickListener(this));
        listHelper.setAdapter(questionAdapter);
    }

    void showOverview(StudentOverview overview) {
        StudentClass student = overview.getStudent();
        if (student != null) {
            // Shows the finishing position, e.g. 3 gives "第3个完成".
            finishOrderText.setText("第" + overview.getStudent().getFinishOrder() + "个完成");
            Glide.with(this).load(student.getAvatar()).centerCrop().placeholder(R.drawable.avatar_loading_circle)
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornersTransformation(this, 0.5f)})
                    .into(avatarImage);
            if (student.getRealName() != null) {
                nameText.setText(student.getRealName());
            }

            if (!TextUtils.isEmpty(student.getStartDate())
                    && !TextUtils.isEmpty(student.getFinishDate())) {
                // Start and finish values are split on a space into a date part and a time part.
                // The date part is split on '-', and its second and third pieces become the month
                // and day shown. Each split is checked for enough pieces, so a value without a
                // space leaves both labels unchanged.
                String answerData[] = student.getStartDate().split(" ");
                if (answerData != null && answerData.length > 1 && !TextUtils.isEmpty(answerData[0])) {
                    String s[] = answerData[0].split("-");
                    if (s != null && s.length > 2) {
                        answerTimeText.setText("答题时间：" + s[1] + "月" + s[2] + "日");
                    }

                }
                String averageData[] = student.getFinishDate().split(" ");
                // Shows the time-of-day parts of start and finish joined by '-', e.g. times 10:20
                // and 10:45 give "10:20-10:45".
                if (averageData != null && averageData.length > 1 && answerData.length > 1) {
                    averageTimeText.setText(answerData[1] + "-" + averageData[1]);

                }
            }

            // The ratio is scaled and truncated, not rounded: 0.876 gives 87, shown as "87%".
            int accuracy = (int) (student.getRightPercent() * 100.0);
            accuracyText.setText(accuracy + "%");

            // Shows the gap between the class average and this student's total, always as a
            // positive value: an average of 300 and a finish of 240 give 60, formatted by
            // TimeFormat.formatQuoteTime in the "faster" text. Equal values get the "equals
            // average" text.
            if (overview.getAverageTime() > student.getFinishTime()) {
                int realTime = overview.getAverageTime() - student.getFinishTime();
                difficultyText.setText("答题总用时比班级平均值快了"
                        + TimeFormat.formatQuoteTime(realTime));

            } else if (overview.getAverageTime() < student.getFinishTime()) {

                int realTime = student.getFinishTime() - overview.getAverageTime();
                difficultyText.setText("答题总用时比班级平均值慢了"
                        + TimeFormat.formatQuoteTime(realTime));
            } else {
                difficultyText.setText("答题总用时等于班级平均值");
            }

        }
        // This runs even when the student record is null, so the question list is filled whenever
        // an overview arrives.
        listHelper.replaceItems(overview.getQuestions());
    }

    private void loadOverview() {
        DataService.Homework.getStudentOverview(homeworkId, studentId, new OverviewCallback(this));
    }
}
