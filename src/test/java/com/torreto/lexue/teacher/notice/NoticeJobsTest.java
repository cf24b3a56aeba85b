/*
 * Drives the notice and vote screens end to end against the test server: writing, listing,
 * opening, closing, deleting and refusing bad input. Each test launches screens, fills and taps
 * views, and waits through Screens and runUntil for server replies to show. Some tests then read
 * the server's state directly through DataService callbacks. Data the tests rely on is already
 * held by the server: notice 1 with 3 of 6 parents having read it, vote 2 with three options, and
 * circle posts 1 to 3.
 */
package com.torreto.lexue.teacher.notice;

import static com.torreto.lexue.teacher.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.circle.CircleMyAlbumActivity;
import com.torreto.lexue.teacher.activity.notice.NoticeCreateActivity;
import com.torreto.lexue.teacher.activity.notice.NoticeDetailActivity;
import com.torreto.lexue.teacher.activity.notice.NoticeListActivity;
import com.torreto.lexue.teacher.activity.notice.NoticeRecentsActivity;
import com.torreto.lexue.teacher.activity.notice.VoteDetailActivity;
import com.torreto.lexue.teacher.activity.maininterface.MainFragmentActivity;
import com.torreto.lexue.teacher.adapter.CirclePostAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.common.AlbumPickerTest;
import com.torreto.lexue.teacher.model.ImageUploadModel;
import com.torreto.lexue.teacher.model.NoticeModel;
import com.torreto.lexue.teacher.ui.pullrefresh.PullToRefreshListView;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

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
        // Taps the confirm button of the dialog raised by submit. The screen must be finishing as
        // soon as that tap returns.
        Screens.tap("确定");
        assertTrue(create.isFinishing());

        NoticeListActivity list = launch(NoticeListActivity.class, new Intent());
        Screens.waitFor(list, "明天带水彩笔");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNoticeWithTwoPhotosPickedFromTheAlbum() throws Exception {
        // Puts two photos in the album, 40×30 and 24×36. assertStored later checks both sizes in
        // this same order.
        AlbumPickerTest.putPhotos(new int[] {40, 30}, new int[] {24, 36});
        NoticeCreateActivity create = launch(NoticeCreateActivity.class, new Intent());
        ((EditText) create.findViewById(R.id.textNoticeNormalCreateInput)).setText("运动会照片");
        GridView grid = create.findViewById(R.id.gridNoticeNormalCreateImage);
        // The grid's first cell opens the menu that offers the album.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Screens.tap("从相册选择");
        AlbumPickerTest.pickAll(create);
        // Waits until both picked images are valid, so the notice is not submitted before they are
        // ready.
        runUntil(() -> ((ImageUploadModel) grid.getItemAtPosition(0)).IsValid() && ((ImageUploadModel) grid.getItemAtPosition(1)).IsValid());
        create.findViewById(R.id.buttonNoticeNormalCreateSubmit).performClick();
        Screens.tap("确定");
        assertTrue(create.isFinishing());

        // One-element array, so the callback can hand the notice out of the lambda, whose captured
        // variables must be effectively final.
        NoticeModel[] newest = new NoticeModel[1];
        // Asks for page 0 with size 1 of the teacher's notices, which is the notice just written.
        // Either error callback throws, so a failed request fails the test.
        DataService.Notice.getListByTeacher(TeacherSession.getTeacher().getId(), 0, 1, new ApiModelResultCallback<ApiListResult, List<NoticeModel>>() {
            public void onApiSuccess(ApiListResult result, List<NoticeModel> list) { newest[0] = list.get(0); }
            public void onApiError(ApiResult result) { throw new AssertionError(result.getMessage()); }
            public void onError(int type, Exception e) { throw new AssertionError(e); }
        });
        runUntil(() -> newest[0] != null);
        assertEquals("运动会照片", newest[0].getContent());
        AlbumPickerTest.assertStored(newest[0].getImages(), new int[] {40, 30}, new int[] {24, 36});
    }

    @Test
    public void aWrittenVoteOpensWithItsOptions() {
        NoticeCreateActivity create = launch(NoticeCreateActivity.class, new Intent());
        ((RadioButton) create.findViewById(R.id.radioNoticeCreateVote)).setChecked(true);
        // Lets the form switch to its vote layout before the vote fields are looked up.
        pass(100);
        ((EditText) create.findViewById(R.id.textNoticeVoteCreateInput)).setText("运动会项目");
        LinearLayout options = create.findViewById(R.id.layoutNoticeVoteCreateOption);
        ((EditText) options.getChildAt(0).findViewById(R.id.textNoticeVoteCreateOption)).setText("跳绳");
        ((EditText) options.getChildAt(1).findViewById(R.id.textNoticeVoteCreateOption)).setText("拔河");
        create.findViewById(R.id.buttonNoticeVoteCreateSubmit).performClick();
        // A vote submits without a confirm dialog, and the screen finishes once the server
        // replies, so the test waits for it.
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
        // The tap alone leaves the box unchecked. It turns checked, and then disabled, only after
        // the confirm dialog is accepted.
        close.performClick();
        assertFalse(close.isChecked());
        Screens.tap("确定");
        runUntil(() -> !close.isEnabled() && close.isChecked());

        // A fresh screen for the same notice shows whether the server kept it closed.
        NoticeDetailActivity again = launch(NoticeDetailActivity.class, new Intent().putExtra("EXTRA_ID", 1));
        CheckBox closed = again.findViewById(R.id.checkNoticeDetailClose);
        Screens.waitFor(again, "3/6人已读");
        assertTrue(closed.isChecked());
        assertFalse(closed.isEnabled());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void theAuthorDeletesANoticeFromItsMenu() {
        // Built through a controller rather than launch, so the album can be paused now and
        // resumed after the delete.
        ActivityController<CircleMyAlbumActivity> album = Robolectric.buildActivity(CircleMyAlbumActivity.class, new Intent()).setup();
        runUntil(() -> {
            pass(100);
            // The album must first hold post 3, which belongs to the notice, so that its removal
            // can be seen after resuming.
            return albumPosts(album.get()).containsAll(List.of(1, 3));
        });
        album.pause();
        ActivityController<MainFragmentActivity> hub = Robolectric.buildActivity(MainFragmentActivity.class, new Intent()).setup();
        runUntil(() -> {
            pass(100);
            return visibleTexts(hub.get()).contains("本周五下午召开家长会，请各位家长准时参加。");
        });
        hub.pause();
        NoticeDetailActivity detail = launch(NoticeDetailActivity.class, new Intent().putExtra("EXTRA_ID", 1));
        Screens.waitFor(detail, "本周五下午召开家长会，请各位家长准时参加。");
        detail.findViewById(R.id.buttonNavigationButton).performClick();
        Screens.tap("删除");
        Screens.tap("确定");
        runUntil(detail::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        // The result hands the deleted notice's id back to the caller, here 1.
        assertEquals(1, shadowOf(detail).getResultIntent().getIntExtra("EXTRA_ID", 0));

        NoticeListActivity list = launch(NoticeListActivity.class, new Intent());
        Screens.waitFor(list, "春游去哪里？");
        // The vote's title still shows, so the list has loaded and the notice's absence is real
        // rather than a list that is still empty.
        assertFalse(visibleTexts(list).contains("本周五下午召开家长会，请各位家长准时参加。"));

        // the album and the hub's circle drop the notice's circle post (3) as they come back, and keep the others
        album.resume();
        pass(500);
        // Of posts 1, 2 and 3, only the notice's post 3 is gone, which leaves [1, 2].
        assertEquals(List.of(1, 2), albumPosts(album.get()));
        hub.resume();
        pass(500);
        assertFalse(visibleTexts(hub.get()).contains("本周五下午召开家长会，请各位家长准时参加。"));
        assertTrue(visibleTexts(hub.get()).contains("今天的升旗仪式，同学们表现很棒！"));
    }

    /** The ids of the posts the album lists (after its camera tile). */
    private static List<Integer> albumPosts(CircleMyAlbumActivity album) {
        CirclePostAdapter posts = (CirclePostAdapter) ((PullToRefreshListView) album.findViewById(R.id.listView)).getRefreshableView().getProtoAdapter();
        List<Integer> ids = new ArrayList<>();
        // Starts at 1 and runs to size inclusive. With two posts it reads positions 1 and 2.
        for (int i = 1; i <= posts.size(); i++) {
            ids.add(posts.getPost(i).getId());
        }
        return ids;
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

        // Opening the deleted vote's id as a notice makes the screen finish and shows a not-found
        // toast.
        NoticeDetailActivity gone = launch(NoticeDetailActivity.class, new Intent().putExtra("EXTRA_ID", 2));
        runUntil(gone::isFinishing);
        assertEquals(" 通知不存在或已删除 ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aVoteShowsItsTitleTheBackIconAndNoLoadingRowUnderItsOptions() {
        VoteDetailActivity vote = launch(VoteDetailActivity.class, new Intent().putExtra("EXTRA_ID", 2));
        Screens.waitFor(vote, "植物园", "动物园", "科技馆");
        // Gives any loading row a second to appear or clear before the test asserts that none
        // shows.
        pass(1000);
        assertEquals("投票详情", ((TextView) vote.findViewById(R.id.textNavigationTitle)).getText().toString());
        ImageButton back = vote.findViewById(R.id.buttonNavigationReturn);
        assertNotNull(back.getDrawable());
        assertFalse(visibleTexts(vote).contains("正在加载…"));
        back.performClick();
        assertTrue(vote.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void unreadParentsAndVotersShowWholeInTheirCells() {
        NoticeDetailActivity detail = launch(NoticeDetailActivity.class, new Intent().putExtra("EXTRA_ID", 1));
        Screens.waitFor(detail, "杨丽", "黄勇", "周红");
        assertWhole("杨丽");
        detail.finish();

        VoteDetailActivity vote = launch(VoteDetailActivity.class, new Intent().putExtra("EXTRA_ID", 2));
        // Tapping an option brings up the names of the parents who chose it.
        Screens.tap("植物园");
        Screens.waitFor(vote, "张伟");
        assertWhole("张伟");
    }

    /** The name fits its text view, and its cell fits the grid. */
    private static void assertWhole(String name) {
        TextView text = Screens.find(name);
        // The measured width of the name must fit the view's width, meaning the name is not cut
        // off.
        assertTrue(text.getPaint().measureText(name) <= text.getWidth());
        View cell = text;
        // Climbs from the text up to the view that sits directly in the grid, which is the cell.
        while (!(cell.getParent() instanceof GridView)) {
            cell = (View) cell.getParent();
        }
        // The cell's bottom must lie within the grid's height, so the cell is not clipped.
        assertTrue(cell.getBottom() <= ((View) cell.getParent()).getHeight());
    }

    @Test
    public void recentNoticesAreTheOnesNotYetReadAndOpenTheirDetail() {
        NoticeRecentsActivity recents = launch(NoticeRecentsActivity.class, new Intent());
        Screens.waitFor(recents, "下周一语文课前默写古诗，请家长督促复习。");
        // The vote has already been read, so it is not among the recents.
        assertFalse(visibleTexts(recents).contains("春游去哪里？"));
        Screens.tap("下周一语文课前默写古诗，请家长督促复习。");
        NoticeDetailActivity detail = follow(NoticeDetailActivity.class);
        Screens.waitFor(detail, "李强", "1/6人已读");

        // read now: the recents (and the circle header's count) no longer hold it
        int[] unread = {-1, -1};
        DataService.Notice.getRecents(1, new ApiModelResultCallback<ApiListResult, List<NoticeModel>>() {
            public void onApiSuccess(ApiListResult result, List<NoticeModel> list) { unread[0] = result.getCount(); unread[1] = list.size(); }
            public void onApiError(ApiResult result) { throw new AssertionError(result.getMessage()); }
            public void onError(int type, Exception e) { throw new AssertionError(e); }
        });
        runUntil(() -> unread[0] >= 0);
        // Opening the detail marked the notice read, so both the count and the list drop to 0.
        assertArrayEquals(new int[] {0, 0}, unread);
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
        // Neither a progress dialog nor a finishing screen may follow, because the form must stop
        // before sending.
        assertFalse(ShadowDialog.getLatestDialog() instanceof com.torreto.lexue.teacher.ui.dialog.ProgressDialog);
        assertFalse(create.isFinishing());
    }
}
