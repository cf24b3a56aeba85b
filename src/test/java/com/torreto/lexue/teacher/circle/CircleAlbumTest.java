/*
 * Exercises the teacher's circle album, another user's album and card, and the circle news against
 * a server started per test with the teacher logged in, on a screen 800dp tall. Lists load with
 * delays, so shown advances time in 100 ms steps until withText finds the text anywhere in the
 * window, and clickRow climbs from that text to whatever handles the tap. Some tests also go
 * around the screen: they create a post through DataService, feed a picked photo back as an
 * activity result, or read the session's teacher record. After a tap, follow picks up the started
 * screen, whose intent extras such as EXTRA_ID are then checked.
 */
package com.torreto.lexue.teacher.circle;

import static com.torreto.lexue.teacher.AppDriver.*;
import static com.torreto.lexue.teacher.circle.CirclePostSingleTest.withText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.chat.ChatDetailActivity;
import com.torreto.lexue.teacher.activity.circle.CircleMyAlbumActivity;
import com.torreto.lexue.teacher.activity.circle.CircleNewsActivity;
import com.torreto.lexue.teacher.activity.circle.CirclePostCreateActivity;
import com.torreto.lexue.teacher.activity.circle.CirclePostSingleActivity;
import com.torreto.lexue.teacher.activity.circle.CircleUserAlbumActivity;
import com.torreto.lexue.teacher.activity.circle.CircleUserCardActivity;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.ui.pullrefresh.PullToRefreshListView;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The teacher's album, another user's album and card, and the circle's news. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h800dp")
public class CircleAlbumTest {
    /**
     * A seeded post text; seeing it tells a test the album list has loaded.
     */
    private static final String FLAG_POST = "今天的升旗仪式，同学们表现很棒！";

    @Before
    public void setUp() {
        startServer();
        loginAsTeacher();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    /** Waits, letting the list's delayed loads run, until the text shows. */
    private static View shown(Activity screen, String text) {
        // Each check first advances time by 100 ms so delayed list loads can run, then searches
        // the whole decor view.
        runUntil(() -> {
            pass(100);
            return withText(screen.getWindow().getDecorView(), text) != null;
        });
        return withText(screen.getWindow().getDecorView(), text);
    }

    /** The row's clickable area that holds the text, or the list row itself. */
    private static void clickRow(View text) {
        View view = text;
        // Climbs parents until a view has a click listener or sits directly in an AbsListView, so
        // the loop stops at the list row at the latest.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof AbsListView)) {
            view = (View) view.getParent();
        }
        if (view.hasOnClickListeners()) {
            view.performClick();
        } else {
            // A row without its own listener is clicked through the list at its position, with id
            // 0.
            AbsListView list = (AbsListView) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        }
    }

    @Test
    public void myAlbumListsOwnPostsAndOpensOne() {
        CircleMyAlbumActivity album = launch(CircleMyAlbumActivity.class, new Intent());
        assertEquals("我的相册", navigationTitle(album));
        shown(album, "王丽华");
        clickRow(shown(album, FLAG_POST));
        CirclePostSingleActivity single = follow(CirclePostSingleActivity.class);
        // The flag post opens as EXTRA_ID 1, and its comment line proves the single-post screen
        // loaded.
        assertEquals(1, single.getIntent().getIntExtra("EXTRA_ID", 0));
        shown(single, "张小明爸爸: 老师辛苦了");
    }

    @Test
    public void myAlbumShowsHomeworkAndNoticeAsLinkCards() {
        CircleMyAlbumActivity album = launch(CircleMyAlbumActivity.class, new Intent());
        shown(album, FLAG_POST);
        assertTrue(visibleTexts(album).contains("时分秒与加法练习"));
        assertTrue(visibleTexts(album).contains("本周五下午召开家长会，请各位家长准时参加。"));
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void cameraTileComposesAPostThatTheAlbumThenShows() {
        CircleMyAlbumActivity album = launch(CircleMyAlbumActivity.class, new Intent());
        shown(album, FLAG_POST);
        album.findViewById(R.id.layoutListItemCircleAlbumCamera).performClick();
        // The camera tile starts the create screen for result with EXTRA_SOURCE 1; the test
        // launches that intent itself, and submitting finishes it with RESULT_OK.
        Intent started = shadowOf(album).getNextStartedActivityForResult().intent;
        assertEquals(1, started.getIntExtra("EXTRA_SOURCE", 0));
        CirclePostCreateActivity create = launch(CirclePostCreateActivity.class, started);
        assertEquals("发布动态", navigationTitle(create));
        ((EditText) create.findViewById(R.id.textCirclePostCreateInput)).setText("运动会加油");
        create.findViewById(R.id.buttonNavigationSubmit).performClick();
        runUntil(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        // A new album launch, not the old one, is checked for the new post.
        CircleMyAlbumActivity again = launch(CircleMyAlbumActivity.class, new Intent());
        shown(again, "运动会加油");
        // today's post goes under the camera tile's 今天; earlier ones show their month and day
        List<String> texts = visibleTexts(again);
        // The regex rejects any text that starts with a full four-digit-year date, so no raw
        // timestamp may show in the list.
        assertTrue(texts.toString(), texts.contains("今天") && texts.contains("1月") && texts.contains("08")
                && texts.stream().noneMatch(t -> t.matches("\\d{4}-\\d{2}-\\d{2}.*")));
    }

    @Test
    public void aPullShowsAPostAddedSinceTheAlbumLoaded() {
        CircleMyAlbumActivity album = launch(CircleMyAlbumActivity.class, new Intent());
        shown(album, FLAG_POST);
        PullToRefreshListView list = album.findViewById(R.id.listView);
        // The adapter's size before the new post, compared after the pull.
        int listed = list.getRefreshableView().getProtoAdapter().size();
        boolean[] added = new boolean[1];
        // The post is created through DataService rather than the screen; failures end the test
        // with an AssertionError, and success sets the one-slot flag.
        DataService.Circle.createPost(1, "新学期新气象", 0, "", 0, 0, 0, new ApiResultCallback<ApiResult>() {
            public void onApiSuccess(ApiResult result) { added[0] = true; }
            public void onApiError(ApiResult result) { throw new AssertionError(result.getMessage()); }
            public void onError(int type, Exception e) { throw new AssertionError(e); }
        });
        runUntil(() -> added[0]);
        // After a second the list still lacks the post, showing the album does not reload by
        // itself.
        pass(1000);
        assertNull(withText(album.getWindow().getDecorView(), "新学期新气象"));
        long now = SystemClock.uptimeMillis();
        // Four events 50 ms apart at y 10, 10+step, 10+2step and 10+3step drag down 300dp; at
        // density 2, step is 200, so y goes 10, 210, 410, 610.
        float step = 100 * album.getResources().getDisplayMetrics().density;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50 * i, actions[i], 100, 10 + step * i, 0));
        }
        shown(album, "新学期新气象");
        pass(1000);
        // The pull must add exactly one row to the adapter.
        assertEquals(listed + 1, list.getRefreshableView().getProtoAdapter().size());
    }

    @Test
    public void changeTheAlbumWall() throws Exception {
        // A 60 by 40 JPEG is written to the cache dir; its file Uri is returned below as the photo
        // picker's result.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wall.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        CircleMyAlbumActivity album = launch(CircleMyAlbumActivity.class, new Intent());
        shown(album, "王丽华");
        // The wall tap opens a popup, and 更换相册封面 opens a second one with 从相册选择; each pass gives a
        // popup time to show before its content is searched.
        album.findViewById(R.id.imageListHeaderCircleAlbumWall).performClick();
        pass(500);
        withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "更换相册封面").performClick();
        pass(1000);
        withText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "从相册选择").performClick();
        pass(1000);
        Intent picker = shadowOf(album).getNextStartedActivityForResult().intent;
        shadowOf(album).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The upload is done once the session teacher's album path contains files/.
        runUntil(() -> TeacherSession.getTeacher().getAlbum() != null && TeacherSession.getTeacher().getAlbum().contains("files/"));
    }

    @Test
    public void anotherUsersAlbumLeadsToTheirCardAndAChat() {
        // User 21 in class 1; the header cover leads to their card, whose chat button opens a
        // chat.
        CircleUserAlbumActivity album = launch(CircleUserAlbumActivity.class,
                new Intent().putExtra("EXTRA_USER_ID", 21).putExtra("EXTRA_CLASS_ID", 1));
        shown(album, "孩子回家主动练习口算了 #口算#");
        album.findViewById(R.id.buttonListHeaderCircleAlbumAvatarCover).performClick();
        CircleUserCardActivity card = follow(CircleUserCardActivity.class);
        assertEquals("名片", navigationTitle(card));
        assertTrue(visibleTexts(card).toString(), visibleTexts(card).contains("刘小红妈妈"));
        card.findViewById(R.id.buttonCircleUserCardChat).performClick();
        follow(ChatDetailActivity.class);
    }

    @Test
    public void anotherUsersNewestPostOpens() {
        CircleUserAlbumActivity album = launch(CircleUserAlbumActivity.class,
                new Intent().putExtra("EXTRA_USER_ID", 21).putExtra("EXTRA_CLASS_ID", 1));
        clickRow(shown(album, "孩子回家主动练习口算了 #口算#"));
        // That user's newest post opens as EXTRA_ID 4.
        assertEquals(4, follow(CirclePostSingleActivity.class).getIntent().getIntExtra("EXTRA_ID", 0));
    }

    @Test
    public void myOwnCardSaysItIsMeAndOffersNoChat() {
        CircleMyAlbumActivity album = launch(CircleMyAlbumActivity.class, new Intent());
        shown(album, "王丽华");
        album.findViewById(R.id.buttonListHeaderCircleAlbumAvatarCover).performClick();
        CircleUserCardActivity card = follow(CircleUserCardActivity.class);
        assertTrue(visibleTexts(card).contains("这是我自己"));
        // Opened from the teacher's own album, the card says so and hides the chat button.
        assertEquals(View.GONE, card.findViewById(R.id.buttonCircleUserCardChat).getVisibility());
    }

    @Test
    public void newsListsLikesAndCommentsAndOpensThePost() {
        // EXTRA_DATE is handed to the news screen as given; the news list then shows a like row
        // and a comment row.
        CircleNewsActivity news = launch(CircleNewsActivity.class, new Intent().putExtra("EXTRA_DATE", "2025-01-08 09:35:00"));
        View liker = shown(news, "刘小红妈妈");
        View commenter = shown(news, "张小明爸爸");
        // The like icon and comment text are found through the parent of each name, so both must
        // sit in the same row layout as the name.
        assertEquals(View.VISIBLE, ((View) liker.getParent()).findViewById(R.id.imageListItemCircleNewsLike).getVisibility());
        TextView comment = ((View) commenter.getParent()).findViewById(R.id.textListItemCircleNewsContent);
        assertTrue(comment.isShown());
        assertEquals("老师辛苦了", comment.getText().toString());
        clickRow(liker);
        assertEquals(1, follow(CirclePostSingleActivity.class).getIntent().getIntExtra("EXTRA_ID", 0));
    }

    @Test
    public void theNewsAndThePostItOpensShowTheirTitles() {
        CircleNewsActivity news = launch(CircleNewsActivity.class, new Intent().putExtra("EXTRA_DATE", "2025-01-08 09:35:00"));
        View liker = shown(news, "刘小红妈妈");
        assertEquals("新消息", ((TextView) news.findViewById(R.id.textNavigationTitle)).getText().toString());
        clickRow(liker);
        CirclePostSingleActivity post = follow(CirclePostSingleActivity.class);
        assertEquals("详情", ((TextView) post.findViewById(R.id.textNavigationTitle)).getText().toString());
    }
}
