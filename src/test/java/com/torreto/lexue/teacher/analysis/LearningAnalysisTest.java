/*
 * Checks the class's learning-analysis screens against the test server, logged in as the teacher.
 * Each test launches a screen with class id 1 under the EXTRA_ID extra that forClass builds. It
 * then waits with runUntil for server data to fill the lists and reads rows by asking each adapter
 * for a fresh view per position. rows and pointNames flatten those rows into a string or a list,
 * so a whole list is compared in one assertion. setUp empties the started-intent queue, so
 * nextStarted reports only screens the test itself opened.
 */
package com.torreto.lexue.teacher.analysis;

import static com.torreto.lexue.teacher.AppDriver.*;
import static com.torreto.lexue.teacher.chinese.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.analysis.AnalysisAchievementActivty;
import com.torreto.lexue.teacher.activity.analysis.AnalysisAchievementRankingActivity;
import com.torreto.lexue.teacher.activity.analysis.AnalysisChoicePointActivity;
import com.torreto.lexue.teacher.activity.analysis.AnalysisFinishSituationActivity;
import com.torreto.lexue.teacher.activity.analysis.AnalysisFullMarksActivity;
import com.torreto.lexue.teacher.activity.analysis.AnalysisLearningSituationAnalysisActivity;
import com.torreto.lexue.teacher.activity.analysis.AnalysisPointNameActivity;
import com.torreto.lexue.teacher.activity.analysis.AnalysisUnitAndPointActivity;
import com.torreto.lexue.teacher.activity.analysis.AnalysisWrongQuestionActivity;
import com.torreto.lexue.teacher.application.TeacherSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The class's learning analysis: the menu, the score pages, the ranking, finishing and chapter analysis. */
@RunWith(RobolectricTestRunner.class)
public class LearningAnalysisTest {
    @Before
    public void setUp() {
        startServer();
        loginAsTeacher();
        // Logging in may start screens of its own; draining the queue until nextStarted returns
        // null keeps them from being mistaken for screens a menu tap opened.
        while (nextStarted() != null) {
        }
    }

    @After
    public void tearDown() {
        stopServer();
    }

    static Intent forClass(int classId) {
        return new Intent().putExtra("EXTRA_ID", classId);
    }

    @Test
    public void theMenuOpensEachAnalysisOfTheClass() {
        AnalysisLearningSituationAnalysisActivity menu = launch(AnalysisLearningSituationAnalysisActivity.class, forClass(1));
        assertEquals("学情分析", navigationTitle(menu));
        AdapterView<?> rows = (AdapterView<?>) menu.findViewById(R.id.listLearningSituationAnalysis);
        // The array order matches menu rows 0 to 5: each tap must start exactly that screen and
        // pass the class id on, and 1 is checked with 0 as the default for a missing extra.
        Class<?>[] opened = {AnalysisAchievementActivty.class, AnalysisFullMarksActivity.class,
                AnalysisAchievementRankingActivity.class, AnalysisFinishSituationActivity.class,
                AnalysisUnitAndPointActivity.class, AnalysisWrongQuestionActivity.class};
        for (int i = 0; i < opened.length; i++) {
            tap(rows, i);
            Intent next = nextStarted();
            assertEquals(opened[i].getName(), next.getComponent().getClassName());
            assertEquals(1, next.getIntExtra("EXTRA_ID", 0));
        }
        // Row 6 opens nothing and only shows a toast; the queue being empty afterwards proves that
        // no screen was started.
        tap(rows, 6);
        assertEquals("功能即将上线", toast());
        assertNull(nextStarted());
    }

    @Test
    public void theScorePagesLoadForTheClassWithTheTicket() {
        // The logged-in teacher's ticket must reach each web page as a cookie, so the expected
        // cookie fragment is built from the session rather than written out.
        String ticket = "ticket=" + TeacherSession.getTeacher().getTicket();
        Activity[] pages = {launch(AnalysisAchievementActivty.class, forClass(1)), launch(AnalysisFullMarksActivity.class, forClass(1))};
        assertEquals("成绩分析", navigationTitle(pages[0]));
        assertEquals("满分率分析", navigationTitle(pages[1]));
        // Each page's URL must end in its page name with the class id as query, e.g. id=1 for
        // forClass(1).
        String[] names = {"PerformanceAnalysis.html?id=1", "OutRateAnalysis.html?id=1"};
        for (int i = 0; i < pages.length; i++) {
            String url = shadowOf((WebView) pages[i].findViewById(R.id.webView)).getLastLoadedUrl();
            assertTrue(url, url.endsWith(names[i]));
            // The cookie is looked up for the exact URL the web view last loaded, so a ticket set
            // for another address would not satisfy this check.
            assertTrue(CookieManager.getInstance().getCookie(url).contains(ticket));
        }
    }

    @Test
    public void theRankingListsStudentsByAccuracy() {
        AnalysisAchievementRankingActivity ranking = launch(AnalysisAchievementRankingActivity.class, forClass(1));
        assertEquals("学生排行", navigationTitle(ranking));
        ListView list = (ListView) ranking.findViewById(R.id.scoreListview);
        // The list fills asynchronously from the server, so the test waits for all 6 students
        // before reading a row; getView with a null convertView builds a new row view from the
        // adapter.
        runUntil(() -> list.getCount() == 6);
        View first = list.getAdapter().getView(0, null, list);
        // Row 0 must be the student with 100% accuracy, which is what makes the ordering by
        // accuracy visible in one row.
        assertEquals("张小明", ((android.widget.TextView) first.findViewById(R.id.nameTv)).getText().toString());
        assertEquals("准确率：100%", ((android.widget.TextView) first.findViewById(R.id.accuracyRateTv)).getText().toString());
        assertEquals("满分1次", ((android.widget.TextView) first.findViewById(R.id.fullScrollTv)).getText().toString());
    }

    @Test
    public void aLateStudentsParentsAreRemindedOncePerDay() {
        AnalysisFinishSituationActivity finish = launch(AnalysisFinishSituationActivity.class, forClass(1));
        assertEquals("完成情况分析", navigationTitle(finish));
        // Waiting for the finished count to read 4 ensures the summary has loaded before the
        // cumulative-count line is read without waiting.
        runUntil(() -> text(finish, R.id.finishSituationFinishNumberTv).equals("4"));
        assertEquals("作业累计次数：1次", text(finish, R.id.finishSituationAddUpTv));
        ListView list = (ListView) finish.findViewById(R.id.finishSituationListview);
        runUntil(() -> list.getCount() == 3);
        View row = list.getAdapter().getView(0, null, list);
        View remind = row.findViewById(R.id.listviewBtn);
        assertEquals("提醒家长", ((android.widget.Button) remind).getText().toString());
        // Before the tap the row's button must have a click listener, so the later loss of that
        // listener is a change the reminder caused.
        assertTrue(remind.hasOnClickListeners());
        remind.performClick();
        runUntil(() -> "提醒成功".equals(toast()));
        // After a successful reminder, the rebuilt row's button must have no click listener, which
        // blocks a second reminder; the row is fetched fresh from the adapter each time to see the
        // updated state.
        runUntil(() -> !list.getAdapter().getView(0, null, list).findViewById(R.id.listviewBtn).hasOnClickListeners());
    }

    @Test
    public void eachCompletionTabListsOnlyItsStudents() {
        AnalysisFinishSituationActivity finish = launch(AnalysisFinishSituationActivity.class, forClass(1));
        ListView list = (ListView) finish.findViewById(R.id.finishSituationListview);
        // the late tab is the first one shown; each tab is tapped once the list before it came
        runUntil(() -> "杨静 1次,黄磊 1次,周婷 1次".equals(rows(list)));
        // The tabs share one list view, so each expectation is the whole joined list after the
        // tab's reload, e.g. three names after the fast-hand layout and a single name after the
        // last-finish layout.
        finish.findViewById(R.id.finishSituationFastHandLayout).performClick();
        runUntil(() -> "张小明 1次,刘小红 1次,陈浩 1次".equals(rows(list)));
        finish.findViewById(R.id.finishSituationLastFinishLayout).performClick();
        runUntil(() -> "杨静 1次".equals(rows(list)));
    }

    /** Each row's name and count, as the list shows them. */
    static String rows(ListView list) {
        // Rows are joined as the name, a space, then the count, with commas and no spaces between
        // rows, e.g. two rows give "A 1次,B 1次".
        java.util.List<String> rows = new java.util.ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((android.widget.TextView) row.findViewById(R.id.nameTv)).getText() + " "
                    + ((android.widget.TextView) row.findViewById(R.id.arrangeTv)).getText());
        }
        return String.join(",", rows);
    }

    @Test
    public void aChapterLeadsToItsPointsAndAPointsAnalysis() {
        AnalysisUnitAndPointActivity units = launch(AnalysisUnitAndPointActivity.class, forClass(1));
        assertEquals("单元与知识点分析", navigationTitle(units));
        ListView chapters = (ListView) units.findViewById(R.id.unitAndPointListview);
        runUntil(() -> chapters.getCount() == 2);
        // The unit screen's summary text must begin with the class phrase; passing the text as the
        // message shows the actual value when the check fails.
        assertTrue(text(units, R.id.goodTv), text(units, R.id.goodTv).startsWith("班级在"));
        tap(chapters, 0);

        AnalysisChoicePointActivity points = follow(AnalysisChoicePointActivity.class);
        ListView sections = (ListView) points.findViewById(R.id.choicePointListview);
        runUntil(() -> sections.getCount() > 0);
        // Points sit in a list nested inside each section row, so the section row is built first
        // and its inner adapter view is the one tapped.
        View section = sections.getAdapter().getView(0, null, sections);
        AdapterView<?> pointList = (AdapterView<?>) section.findViewById(R.id.adapterListview);
        tap(pointList, 0);

        AnalysisPointNameActivity point = follow(AnalysisPointNameActivity.class);
        assertEquals("知识点详情", navigationTitle(point));
        // The point-detail summary is filled after load and must name the tapped point, the first
        // one of the first chapter.
        runUntil(() -> text(point, R.id.finishSituationAddUpTv).startsWith("班级在认识秒知识点"));
    }

    @Test
    public void eachChapterShowsItsOwnPoints() {
        AnalysisUnitAndPointActivity units = launch(AnalysisUnitAndPointActivity.class, forClass(1));
        ListView chapters = (ListView) units.findViewById(R.id.unitAndPointListview);
        runUntil(() -> chapters.getCount() == 2);
        tap(chapters, 0);
        AnalysisChoicePointActivity first = follow(AnalysisChoicePointActivity.class);
        ListView firstSections = (ListView) first.findViewById(R.id.choicePointListview);
        runUntil(() -> firstSections.getCount() == 1);
        assertEquals("第一单元", text(first, R.id.textNavigationTitle));
        // Chapter 0 has one section holding two points, compared in adapter order because
        // List.equals is order-sensitive.
        assertEquals(java.util.List.of("认识秒", "时间的计算"), pointNames(firstSections, 0));

        // Tapping the second chapter on the same unit screen must open a new chapter screen with
        // its own title and points, not the first chapter's data.
        tap(chapters, 1);
        AnalysisChoicePointActivity second = follow(AnalysisChoicePointActivity.class);
        ListView sections = (ListView) second.findViewById(R.id.choicePointListview);
        runUntil(() -> sections.getCount() == 1);
        assertEquals("第二单元", text(second, R.id.textNavigationTitle));
        View section = sections.getAdapter().getView(0, null, sections);
        assertEquals("两位数加减两位数", ((android.widget.TextView) section.findViewById(R.id.subchapterstV)).getText().toString());
        assertEquals(java.util.List.of("口算两位数加法", "口算两位数减法"), pointNames(sections, 0));
    }

    /** The point names a section of the chapter screen lists. */
    static java.util.List<String> pointNames(ListView sections, int pos) {
        // The section row at pos is built first, then each inner row's adapterTv text is read in
        // adapter order; a section without points yields an empty list.
        AdapterView<?> pointList = (AdapterView<?>) sections.getAdapter().getView(pos, null, sections).findViewById(R.id.adapterListview);
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < pointList.getCount(); i++) {
            View row = pointList.getAdapter().getView(i, null, pointList);
            names.add(((android.widget.TextView) row.findViewById(R.id.adapterTv)).getText().toString());
        }
        return names;
    }
}
