package com.torreto.lexue.teacher.notice;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.notice.NoticeCreateActivity;
import com.torreto.lexue.teacher.activity.notice.NoticeDetailActivity;
import com.torreto.lexue.teacher.activity.notice.NoticeListActivity;
import com.torreto.lexue.teacher.activity.notice.NoticeRecentsActivity;
import com.torreto.lexue.teacher.activity.notice.VoteDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Notices and votes: write, list, open, close and delete, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NoticeJobsTest {
    @Before
    public void setUp() {
        startServer();
        loginAsTeacher();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    @Test
    public void aWrittenNoticeStandsInTheTeachersList() {
        NoticeCreateActivity create = launch(NoticeCreateActivity.class, new Intent());
        ((EditText) create.findViewById(R.id.textNoticeNormalCreateInput)).setText("明天带水彩笔");
        create.findViewById(R.id.buttonNoticeNormalCreateSubmit).performClick();
        Screens.tap("确定");
        assertTrue(create.isFinishing());

        NoticeListActivity list = launch(NoticeListActivity.class, new Intent());
        Screens.waitFor(list, "明天带水彩笔");
    }

    @Test
    public void aWrittenVoteOpensWithItsOptions() {
        NoticeCreateActivity create = launch(NoticeCreateActivity.class, new Intent());
        ((RadioButton) create.findViewById(R.id.radioNoticeCreateVote)).setChecked(true);
        pass(100);
        ((EditText) create.findViewById(R.id.textNoticeVoteCreateInput)).setText("运动会项目");
        LinearLayout options = create.findViewById(R.id.layoutNoticeVoteCreateOption);
        ((EditText) options.getChildAt(0).findViewById(R.id.textNoticeVoteCreateOption)).setText("跳绳");
        ((EditText) options.getChildAt(1).findViewById(R.id.textNoticeVoteCreateOption)).setText("拔河");
        create.findViewById(R.id.buttonNoticeVoteCreateSubmit).performClick();
        runUntil(create::isFinishing);

        NoticeListActivity list = launch(NoticeListActivity.class, new Intent());
        Screens.waitFor(list, "运动会项目");
        Screens.tap("运动会项目");
        VoteDetailActivity vote = follow(VoteDetailActivity.class);
        Screens.waitFor(vote, "跳绳", "拔河");
    }

    @Test
    public void closingANoticeAfterConfirmationKeepsItClosed() {
        NoticeDetailActivity detail = launch(NoticeDetailActivity.class, new Intent().putExtra("EXTRA_ID", 1));
        Screens.waitFor(detail, "本周五下午召开家长会，请各位家长准时参加。", "3/6人已读");
        CheckBox close = detail.findViewById(R.id.checkNoticeDetailClose);
        close.performClick();
        assertFalse(close.isChecked());
        Screens.tap("确定");
        runUntil(() -> !close.isEnabled() && close.isChecked());

        NoticeDetailActivity again = launch(NoticeDetailActivity.class, new Intent().putExtra("EXTRA_ID", 1));
        CheckBox closed = again.findViewById(R.id.checkNoticeDetailClose);
        Screens.waitFor(again, "3/6人已读");
        assertTrue(closed.isChecked());
        assertFalse(closed.isEnabled());
    }

    @Test
    public void theAuthorDeletesANoticeFromItsMenu() {
        NoticeDetailActivity detail = launch(NoticeDetailActivity.class, new Intent().putExtra("EXTRA_ID", 1));
        Screens.waitFor(detail, "本周五下午召开家长会，请各位家长准时参加。");
        detail.findViewById(R.id.buttonNavigationButton).performClick();
        Screens.tap("删除");
        Screens.tap("确定");
        runUntil(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        assertEquals(1, shadowOf(detail).getResultIntent().getIntExtra("EXTRA_ID", 0));

        NoticeListActivity list = launch(NoticeListActivity.class, new Intent());
        Screens.waitFor(list, "春游去哪里？");
        assertFalse(visibleTexts(list).contains("本周五下午召开家长会，请各位家长准时参加。"));
    }

    @Test
    public void theAuthorDeletesAVoteFromItsMenu() {
        VoteDetailActivity vote = launch(VoteDetailActivity.class, new Intent().putExtra("EXTRA_ID", 2));
        Screens.waitFor(vote, "春游去哪里？", "植物园", "动物园", "科技馆");
        vote.findViewById(R.id.buttonNavigationButton).performClick();
        Screens.tap("删除");
        Screens.tap("确定");
        runUntil(vote::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(vote).getResultCode());

        NoticeDetailActivity gone = launch(NoticeDetailActivity.class, new Intent().putExtra("EXTRA_ID", 2));
        runUntil(gone::isFinishing);
        assertEquals(" 通知不存在或已删除 ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recentNoticesOpenTheirDetail() {
        NoticeRecentsActivity recents = launch(NoticeRecentsActivity.class, new Intent());
        Screens.waitFor(recents, "春游去哪里？", "本周五下午召开家长会，请各位家长准时参加。");
        Screens.tap("本周五下午召开家长会，请各位家长准时参加。");
        NoticeDetailActivity detail = follow(NoticeDetailActivity.class);
        Screens.waitFor(detail, "王丽华", "3/6人已读");
    }

    @Test
    public void blankTextAndEmptyOptionsAreRefused() {
        NoticeCreateActivity create = launch(NoticeCreateActivity.class, new Intent());
        ((EditText) create.findViewById(R.id.textNoticeNormalCreateInput)).setText("   ");
        create.findViewById(R.id.buttonNoticeNormalCreateSubmit).performClick();
        pass(100);
        assertEquals(" 通知内容不能为空 ", ShadowToast.getTextOfLatestToast());

        ((RadioButton) create.findViewById(R.id.radioNoticeCreateVote)).setChecked(true);
        pass(100);
        ((EditText) create.findViewById(R.id.textNoticeVoteCreateInput)).setText("运动会项目");
        LinearLayout options = create.findViewById(R.id.layoutNoticeVoteCreateOption);
        ((EditText) options.getChildAt(0).findViewById(R.id.textNoticeVoteCreateOption)).setText("跳绳");
        create.findViewById(R.id.buttonNoticeVoteCreateSubmit).performClick();
        pass(100);
        assertEquals(" 选项2不能为空 ", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof com.torreto.lexue.teacher.ui.dialog.ProgressDialog);
        assertFalse(create.isFinishing());
    }
}
