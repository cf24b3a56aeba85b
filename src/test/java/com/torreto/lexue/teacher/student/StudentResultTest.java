/*
 * Checks the screens for one student's homework result against the test server. These cover the
 * list of answers, one answer's detail, the report form for a faulty question, and a pupil's
 * summary. Tests launch a screen with the homework and student ids as extras, then poll until the
 * server's data has filled the views. The toast helper reads the latest toast without its padding.
 * One test draws the screen and checks the contrast of each status tag.
 */
package com.torreto.lexue.teacher.student;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.homework.HomeworkDetailStudentActivity;
import com.torreto.lexue.teacher.activity.student.StudentHomeworkDetailActivity;
import com.torreto.lexue.teacher.activity.student.StudentTitleDetailActivity;
import com.torreto.lexue.teacher.activity.student.TitleErrorActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** One student's result of a homework, one of their answers, and reporting a faulty question; a pupil's homework detail. */
@RunWith(RobolectricTestRunner.class)
public class StudentResultTest {
    @Before
    public void setUp() {
        startServer();
        loginAsTeacher();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    private static String toast() {
        // No toast yet gives "". Toast texts carry spaces around them, so they are trimmed.
        return ShadowToast.getTextOfLatestToast() == null ? "" : ShadowToast.getTextOfLatestToast().trim();
    }

    @Test
    public void resultShowsTheAnswersAndAQuestionCanBeReported() {
        StudentHomeworkDetailActivity result = launch(StudentHomeworkDetailActivity.class,
                new Intent().putExtra("EXTRA_ID", 1).putExtra("STUDENT_ID", 12));
        ListView questions = result.findViewById(R.id.listHomeworkDetailQuestion);
        // Waits for both the question rows and the rank text, because they fill in separately.
        runUntil(() -> questions.getAdapter() != null && questions.getAdapter().getCount() > 0
                && ((TextView) result.findViewById(R.id.classStudentTv)).getText().length() > 0);
        assertEquals("第3个完成", ((TextView) result.findViewById(R.id.classStudentTv)).getText().toString());
        // Builds the row view for position 1, the second question, and passes it with the item
        // click, just as a tap on that row would.
        questions.performItemClick(questions.getAdapter().getView(1, null, questions), 1, 1);
        StudentTitleDetailActivity answer = follow(StudentTitleDetailActivity.class);
        assertEquals("答题详情", navigationTitle(answer));
        runUntil(() -> ((TextView) answer.findViewById(R.id.answerTv)).getText().length() > 0);
        assertEquals("正确答案是 B，学生答案是 A。", ((TextView) answer.findViewById(R.id.answerTv)).getText().toString());
        // Both the student's time and the class average come out at 42 seconds.
        assertEquals("作答用时 42 秒，班级作答平均用时 42 秒。", ((TextView) answer.findViewById(R.id.studentAswerTimeTv)).getText().toString());

        answer.findViewById(R.id.errorImageBtn).performClick();
        TitleErrorActivity report = follow(TitleErrorActivity.class);
        assertEquals("纠错", navigationTitle(report));
        GridView types = report.findViewById(R.id.errorGridView);
        // Picks the second error type in the grid before the message is written.
        types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
        ((EditText) report.findViewById(R.id.messageEt)).setText("答案应为A");
        report.findViewById(R.id.commitBtn).performClick();
        runUntil(report::isFinishing);
        assertEquals("提交成功，感谢您的建议，我们会尽快为您处理！", toast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void eachStatusTagReadsAgainstItsBadge() {
        StudentHomeworkDetailActivity result = launch(StudentHomeworkDetailActivity.class,
                new Intent().putExtra("EXTRA_ID", 1).putExtra("STUDENT_ID", 12));
        ListView questions = result.findViewById(R.id.listHomeworkDetailQuestion);
        // Waits until more than two rows have been drawn, so that several status tags are on
        // screen.
        runUntil(() -> questions.getChildCount() > 2);
        Bitmap screen = draw(result);
        java.util.Set<String> read = new java.util.HashSet<>();
        for (int i = 0; i < questions.getChildCount(); i++) {
            TextView status = questions.getChildAt(i).findViewById(R.id.textListItemHomeworkDetailStudentQuestionStatus);
            // 4.5 is the contrast ratio that WCAG asks of normal text. Only tags that meet it
            // against their badge are collected.
            if (status != null && contrastOf(screen, status) >= 4.5) {
                read.add(status.getText().toString());
            }
        }
        // Both tags, "correct" and "wrong", must be among those that pass.
        assertEquals(java.util.Set.of("正确", "错误"), read);
    }

    @Test
    public void aPupilsHomeworkShowsTheRateAndTheWrongCount() {
        HomeworkDetailStudentActivity pupil = launch(HomeworkDetailStudentActivity.class,
                new Intent().putExtra("EXTRA_HOMEWORK_ID", 1).putExtra("EXTRA_STUDENT_ID", 11));
        TextView info = pupil.findViewById(R.id.textHomeworkDetailStudentInfo);
        runUntil(() -> info.getText().length() > 0);
        // The summary reads as an 80% correct rate with one wrong answer.
        assertEquals("正确率80%，答错1题", info.getText().toString());
    }

    @Test
    public void aStudentWhoHasNotFinishedHasNoResult() {
        StudentHomeworkDetailActivity result = launch(StudentHomeworkDetailActivity.class,
                new Intent().putExtra("EXTRA_ID", 1).putExtra("STUDENT_ID", 15));
        runUntil(() -> toast().length() > 0);
        assertEquals("该学生还没有完成这次作业", toast());
    }
}
