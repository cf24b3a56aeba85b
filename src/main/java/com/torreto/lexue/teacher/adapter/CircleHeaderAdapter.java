/*
 * Extends the topic post list with one header view that can show a homework reminder row, a notice
 * reminder row and a news bar. showItems and showNews fill these rows and attach the header to the
 * list the first time any row has content. clear detaches the header and hides its rows. Dismissal
 * flags, set through HeaderCloseListener, last across refreshes until resetDismissed is called, so
 * a closed reminder stays hidden even when new data arrives. The click listeners hold this adapter
 * and start activities from its context.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.os.Build;
import android.widget.ListView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.circle.CircleHeaderView;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.model.HomeworkModel;
import com.torreto.lexue.teacher.model.NoticeModel;
import com.torreto.lexue.teacher.model.PostModel;
import com.torreto.lexue.teacher.model.PostOverviewModel;
import com.torreto.lexue.teacher.model.UserModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加列表头部的适配器
 */
public class CircleHeaderAdapter extends TopicPostAdapter {

    /**
     * These strings are read from app resources once, when the class loads, so LeXue's application
     * context must already exist at that point.
     */
    private static final String welcomeDate = LeXue.getAppContext().getString(R.string.circle_post_welcome_date);
    private static final String welcomeContent = LeXue.getAppContext().getString(R.string.circle_post_welcome_content);
    private static final String welcomeName = LeXue.getAppContext().getString(R.string.circle_post_welcome_name);

    /**
     * The same header view is reused on every refresh, and its click listeners are replaced on
     * each showItems or showNews call.
     */
    CircleHeaderView header;

    /**
     * HeaderCloseListener sets these when the user closes a row, and showItems then treats that
     * kind as having no items.
     */
    boolean homeworkDismissed = false;
    boolean noticeDismissed = false;

    public interface NewsClickListener {
        public void onClick();
    }

    /**
     * Optional; NewsClickHandler calls it, when it is not null, before opening the news screen.
     */
    NewsClickListener newsListener;

    /**
     * Re-enables both reminder rows for the next showItems call; it redraws nothing by itself.
     */
    public void resetDismissed() {
        homeworkDismissed = false;
        noticeDismissed = false;
    }

    public boolean isHomeworkDismissed() {
        return homeworkDismissed;
    }

    public boolean isNoticeDismissed() {
        return noticeDismissed;
    }

    public void setBarButtonListener(NewsClickListener newsListener) {
        this.newsListener = newsListener;
    }

    public CircleHeaderAdapter(Context context, ListView listView) {
        super(context, listView);
        // Assigned before init, because init adds the header to this list on older platform
        // versions.
        this.postListView = listView;
        init(context);
    }

    private void init(Context context) {
        header = new CircleHeaderView(context);
        header.setOnClosedListener(new HeaderCloseListener(this));

        // Below API 18 the header joins the list here once and stays there, so addHeader and
        // removeHeader only flip headerAdded.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2)
            postListView.addHeaderView(header);

        resetVisibility();
    }

    public void showItems(List<HomeworkModel> homeworks, List<NoticeModel> notices) {

        // A kind is shown only when it is not dismissed and has items. For example, three
        // homeworks and a null notice list give showHomework true and showNotice false, so the
        // homework row shows the count 3 and opens the recents list.
        final boolean showHomework = !homeworkDismissed
                && homeworks != null && homeworks.size() > 0;
        final boolean showNotice = !noticeDismissed
                && notices != null && notices.size() > 0;

        header.setEventsVisible(showHomework, showNotice);

        if (showHomework) {
            // A single item shows its own text and opens its detail page. More than one item shows
            // a count and opens the matching recents screen.
            if (homeworks.size() == 1) {
                final HomeworkModel homework = homeworks.get(0);
                header.setHomeworkContent(homework.getName());
                header.setOnHomeworkClickListener(new HomeworkClickListener2(this, homework));
            } else {
                header.setHomeworkCount(homeworks.size());
                header.setOnHomeworkClickListener(new HomeworkRecentsClickListener(this));
            }
        }

        if (showNotice) {
            if (notices.size() == 1) {
                final NoticeModel notice = notices.get(0);
                header.setNoticeContent(notice.getContent());
                header.setOnNoticeClickListener(new NoticeClickListener(this, notice));
            } else {
                header.setNoticeCount(notices.size());
                header.setOnNoticeClickListener(new NoticeRecentsClickListener(this));
            }
        }

        // Hiding rows never detaches the header here; only clear, or closing every row, does that.
        if (!headerAdded && (showHomework || showNotice)) {
            addHeader();
        }
    }

    public void showNews(PostOverviewModel overview) {
        // A null overview or a count of zero hides the news bar but leaves the header attached.
        if (overview != null && overview.getCount() > 0) {

            header.setNewsVisible(true);
            // When there is no last user, the avatar is an empty string.
            header.setNewsAvatar(overview.getLastUser() != null
                    ? overview.getLastUser().getAvatar() : "");
            header.setNewsTitle(overview.getCount());
            header.setOnNewsClickListener(new NewsClickHandler(this, overview));

            if (!headerAdded) {
                addHeader();
            }

        } else {
            header.setNewsVisible(false);
        }
    }

    /**
     * Tracks whether addHeader has run since the last removeHeader, so callers add the header at
     * most once.
     */
    private boolean headerAdded = false;

    private synchronized void addHeader() {
        // On API 18 and up, this is the only place where the header joins the list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            postListView.addHeaderView(header);
        headerAdded = true;
    }

    /**
     * Package-private so that HeaderCloseListener can call it when every row is closed. On API 18
     * and up it detaches the header; below that, only the flag is cleared.
     */
    final synchronized void removeHeader() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            postListView.removeHeaderView(header);
        headerAdded = false;
    }

    /**
     * Hides both reminder rows through showItems, and leaves the news bar and the header
     * attachment as they are.
     */
    public void hideItems() {
        showItems(null, null);
    }

    private ListView postListView;

    private void resetVisibility() {
        header.setNewsVisible(false);
        header.setRemindVisible(false);
    }

    /**
     * Detaches the header before the posts are cleared. Dismissal flags are kept, so call
     * resetDismissed as well if closed reminders should show again.
     */
    @Override
    public void clear() {
        removeHeader();
        resetVisibility();
        super.clear();
    }

    /**
     * Builds a one-item list holding a local welcome post, with id 0 and type 0, made from
     * resource strings. Its author has id 0, type 99, and the welcome name as both call and real
     * name.
     */
    public static List<PostModel> createWelcomePosts() {
        List<PostModel> posts = new ArrayList<>();

        PostModel welcome = new PostModel();
        welcome.setId(0);
        welcome.setDate(welcomeDate);
        welcome.setContent(welcomeContent);
        welcome.setType(0);

        UserModel teacher = new UserModel();
        teacher.setId(0);
        teacher.setCall(welcomeName);
        teacher.setRealName(welcomeName);
        teacher.setType(99);

        welcome.setUser(teacher);
        posts.add(welcome);

        return posts;
    }
}
