/*
 * Opens single posts from the server's fixture and acts on them through the screen's bar, popups
 * and comment box. It then checks both the server's copy through post(id) and what the screen
 * shows through visibleTexts. open() waits for the post's bar button, which every click-driven
 * test needs before it can act. withText finds a view by its exact text and is shared with
 * CirclePostCreateTest for clicking popup entries; clickInLatestPopup pairs it with a short wait
 * for the popup.
 */
package com.torreto.lexue.teacher.circle;

import static com.torreto.lexue.teacher.AppDriver.*;
import static com.torreto.lexue.teacher.circle.CircleCalls.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.circle.CirclePostSingleActivity;
import com.torreto.lexue.teacher.model.PostCommentModel;
import com.torreto.lexue.teacher.model.PostModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** One post: like, comment, reply, delete, as the single-post screen does them. */
@RunWith(RobolectricTestRunner.class)
public class CirclePostSingleTest {
    @Before
    public void setUp() {
        startServer();
        loginAsTeacher();
    }

    @After
    public void tearDown() {
        stopServer();
    }

    private CirclePostSingleActivity open(int id) {
        // The post loads after launch; its bar button appears only once it has.
        CirclePostSingleActivity screen = launch(CirclePostSingleActivity.class, new Intent().putExtra("EXTRA_ID", id));
        runUntil(() -> screen.findViewById(R.id.buttonListItemCirclePostBar) != null);
        return screen;
    }

    /**
     * Depth-first search for a TextView whose whole text equals the string; partial matches do not
     * count. Returns null when nothing matches, so a caller that clicks the result fails with a
     * NullPointerException.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void clickInLatestPopup(String text) {
        // The popup opens after the tap is handled; 500 ms lets it show before its content is
        // read.
        pass(500);
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        withText(content, text).performClick();
    }

    @Test
    public void likeThenUnlikeAPost() {
        CirclePostSingleActivity screen = open(4);
        // Post 4 starts out liked, so the first toggle unlikes it and the second likes it again.
        assertTrue(post(4).isLiked());
        // The bar button reveals the like and comment actions; each press is followed by a wait so
        // they can show.
        screen.findViewById(R.id.buttonListItemCirclePostBar).performClick();
        pass(500);
        screen.findViewById(R.id.layoutCirclePostBarLike).performClick();
        runUntil(() -> !post(4).isLiked() && likeRows(screen) == 0);

        screen.findViewById(R.id.buttonListItemCirclePostBar).performClick();
        pass(500);
        screen.findViewById(R.id.layoutCirclePostBarLike).performClick();
        runUntil(() -> post(4).isLiked() && likeRows(screen) > 0);
    }

    private static int likeRows(CirclePostSingleActivity screen) {
        View likes = screen.findViewById(R.id.layoutListItemCirclePostLikes);
        // A hidden likes section counts as zero rows, whatever its table still holds.
        return likes.getVisibility() != View.VISIBLE ? 0
                : ((ViewGroup) screen.findViewById(R.id.tableListItemCirclePostLikes)).getChildCount();
    }

    @Test
    public void commentOnAPost() {
        CirclePostSingleActivity screen = open(4);
        screen.findViewById(R.id.buttonListItemCirclePostBar).performClick();
        pass(500);
        screen.findViewById(R.id.layoutCirclePostBarComment).performClick();
        ((EditText) screen.findViewById(R.id.textCirclePostCommentInput)).setText("谢谢家长配合");
        screen.findViewById(R.id.buttonCirclePostCommentSubmit).performClick();
        runUntil(() -> post(4).getComments().size() == 1);
        PostCommentModel comment = post(4).getComments().get(0);
        assertEquals("谢谢家长配合", comment.getContent());
        runUntil(() -> visibleTexts(screen).stream().anyMatch(t -> t.contains("谢谢家长配合")));
    }

    @Test
    public void replyToAParentsComment() {
        // Post 1 starts with two comments: a parent's, and the teacher's reply to it.
        CirclePostSingleActivity screen = open(1);
        View parents = withText(screen.getWindow().getDecorView(), "张小明爸爸: 老师辛苦了");
        // Tapping a parent's comment addresses the reply to that parent: the hint names them, and
        // the stored reply's recipient is user 20.
        tap(parents);
        assertTrue(((EditText) screen.findViewById(R.id.textCirclePostCommentInput)).getHint().toString().contains("张伟"));
        ((EditText) screen.findViewById(R.id.textCirclePostCommentInput)).setText("不客气");
        screen.findViewById(R.id.buttonCirclePostCommentSubmit).performClick();
        runUntil(() -> post(1).getComments().size() == 3);
        // Replies are appended, so the new one is the third comment, at index 2.
        PostCommentModel reply = post(1).getComments().get(2);
        assertEquals("不客气", reply.getContent());
        assertEquals(20, reply.getToUser().getId());
    }

    @Test
    public void deleteOwnComment() {
        CirclePostSingleActivity screen = open(1);
        // Tapping one's own reply offers deletion instead of a reply; afterwards one of the two
        // comments is left.
        tap(withText(screen.getWindow().getDecorView(), "王丽华 回复 张小明爸爸: 谢谢支持"));
        clickInLatestPopup("删除");
        runUntil(() -> post(1).getComments().size() == 1);
        runUntil(() -> !visibleTexts(screen).contains("王丽华 回复 张小明爸爸: 谢谢支持"));
    }

    @Test
    public void deleteOwnPostClosesTheScreen() {
        CirclePostSingleActivity screen = open(1);
        screen.findViewById(R.id.textListItemCirclePostRemove).performClick();
        clickInLatestPopup("删除");
        runUntil(screen::isFinishing);
        assertNull(post(1));
    }

    @Test
    public void noLoadingRowStaysOnceThePostHasLoaded() {
        CirclePostSingleActivity screen = open(1);
        runUntil(() -> visibleTexts(screen).contains("王丽华 回复 张小明爸爸: 谢谢支持"));
        // An extra second, so that a loading row added by a late load would have had time to
        // appear.
        pass(1000);
        assertFalse(visibleTexts(screen).contains("正在加载…"));
    }

    @Test
    public void aDeletedPostIsRefusedWithTheServersMessage() {
        // Post 99 is not in the fixture; open() is not used because its bar never appears. The
        // screen shows the server's message and closes.
        CirclePostSingleActivity screen = launch(CirclePostSingleActivity.class, new Intent().putExtra("EXTRA_ID", 99));
        runUntil(screen::isFinishing);
        assertEquals("动态不存在或已删除", ShadowToast.getTextOfLatestToast().trim());
    }
}
