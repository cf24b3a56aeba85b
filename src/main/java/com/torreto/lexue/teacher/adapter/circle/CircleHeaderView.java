/*
 * Builds the header shown above the circle list. It has a reminder block with a homework row and a
 * notice row, each with its own close button, and a news bar with an avatar and a count title.
 * Callers fill it through the setters and show or hide its parts. The two close-button listeners
 * and setNewsVisible hide a part, tell the CircleRemindListener which part closed, and then call
 * refreshRemind, which collapses the reminder block when no row is left. run drops most child-view
 * references.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.adapter.base.Action;
import com.torreto.lexue.teacher.adapter.base.InflatedLinearLayout;
import com.torreto.lexue.teacher.application.LeXue;

import java.util.Locale;

public class CircleHeaderView extends InflatedLinearLayout implements Action {
    /**
     * The three format strings are resolved once, when the class is first loaded, from the context
     * returned by LeXue.getAppContext(). That context must exist before the first CircleHeaderView
     * is created.
     */
    private static final String homeworkRemindFormat = LeXue.getAppContext().getString(R.string.circle_post_header_remind_homework);
    private static final String noticeRemindFormat = LeXue.getAppContext().getString(R.string.circle_post_header_remind_notice);
    private static final String newsTitleFormat = LeXue.getAppContext().getString(R.string.circle_post_header_news);
    /**
     * Package-private, like the remind rows and the divider below, because
     * HomeworkCloseClickListener and NoticeCloseClickListener read and change them directly. It is
     * null until setOnClosedListener is called, and every notification checks for null first.
     */
    CircleRemindListener closedListener;
    private LinearLayout layoutListHeaderCircleRemind;
    RelativeLayout layoutListHeaderCircleRemindEventHomework;
    RelativeLayout layoutListHeaderCircleRemindEventNotice;
    View viewListHeaderCircleRemindEventDivider;
    private ImageButton buttonListHeaderCircleRemindEventHomeworkClose;
    private ImageButton buttonListHeaderCircleRemindEventNoticeClose;
    private ImageButton buttonListHeaderCircleRemindEventHomework;
    private ImageButton buttonListHeaderCircleRemindEventNotice;
    private TextView textListHeaderCircleRemindEventHomework;
    private TextView textListHeaderCircleRemindEventNotice;
    private RelativeLayout layoutListHeaderCircleNews;
    private LinearLayout layoutListHeaderCircleNewsContent;
    private ImageView imageListHeaderCircleNewsAvatar;
    private TextView textListHeaderCircleNewsTitle;

    public void setHomeworkCount(int count) {
        // The count is formatted into the resource string with the default locale, and the result
        // is parsed as HTML, so markup in the resource is rendered. setHomeworkContent replaces
        // this with plain text.
        this.textListHeaderCircleRemindEventHomework.setText(Html.fromHtml(String.format(Locale.getDefault(), homeworkRemindFormat, new Object[]{Integer.valueOf(count)})));
    }

    public void setHomeworkContent(String text) {
        this.textListHeaderCircleRemindEventHomework.setText(text);
    }

    public void setNoticeCount(int count) {
        // Same as setHomeworkCount, for the notice row.
        this.textListHeaderCircleRemindEventNotice.setText(Html.fromHtml(String.format(Locale.getDefault(), noticeRemindFormat, new Object[]{Integer.valueOf(count)})));
    }

    public void setNoticeContent(String text) {
        this.textListHeaderCircleRemindEventNotice.setText(text);
    }

    public void setOnHomeworkClickListener(View.OnClickListener listener) {
        this.buttonListHeaderCircleRemindEventHomework.setOnClickListener(listener);
    }

    public void setOnNoticeClickListener(View.OnClickListener listener) {
        this.buttonListHeaderCircleRemindEventNotice.setOnClickListener(listener);
    }

    public void setEventsVisible(boolean homeworkVisible, boolean noticeVisible) {
        // The reminder block stays visible while at least one row does. For example, (true, false)
        // shows the block and the homework row and hides the notice row and the divider.
        setRemindVisible(homeworkVisible || noticeVisible);
        this.layoutListHeaderCircleRemindEventHomework.setVisibility(homeworkVisible ? View.VISIBLE : View.GONE);
        this.layoutListHeaderCircleRemindEventNotice.setVisibility(noticeVisible ? View.VISIBLE : View.GONE);
        // The divider sits between the two rows, so it shows only when both are visible.
        this.viewListHeaderCircleRemindEventDivider.setVisibility((!homeworkVisible || !noticeVisible) ? View.GONE : View.VISIBLE);
    }

    public void setRemindVisible(boolean visible) {
        this.layoutListHeaderCircleRemind.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Decides from the rows' current visibility, so rows hidden by the close buttons count as
     * hidden.
     */
    private boolean hasVisibleEvent() {
        return this.layoutListHeaderCircleRemindEventHomework.getVisibility() == View.VISIBLE || this.layoutListHeaderCircleRemindEventNotice.getVisibility() == View.VISIBLE;
    }

    public void setOnNewsClickListener(View.OnClickListener listener) {
        this.layoutListHeaderCircleNewsContent.setOnClickListener(listener);
    }

    public void setNewsAvatar(String url) {
        // When BaseActivity.isContextAlive reports false, the load is skipped and the avatar keeps
        // its current image.
        if (BaseActivity.isContextAlive(getContext())) {
            Glide.with(getContext()).load(url).centerCrop().crossFade().placeholder(R.drawable.avatar_loading).into(this.imageListHeaderCircleNewsAvatar);
        }
    }

    public void setNewsTitle(int count) {
        // Plain formatting with no HTML parsing, unlike the reminder counts.
        this.textListHeaderCircleNewsTitle.setText(String.format(Locale.getDefault(), newsTitleFormat, new Object[]{Integer.valueOf(count)}));
    }

    public void setNewsVisible(boolean visible) {
        this.layoutListHeaderCircleNews.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Only hiding has side effects. onNewsClosed fires first, then refreshRemind may collapse
        // the reminder block and fire onAllClosed. Showing notifies nobody.
        if (!visible) {
            if (this.closedListener != null) {
                this.closedListener.onNewsClosed();
            }
            refreshRemind();
        }
    }

    public CircleHeaderView(Context context) {
        // Inflates the header layout, then looks up its children. initViews must have run before
        // any setter, since the setters use the fields it fills.
        super(context, R.layout.list_header_circle_index);
        initViews();
    }

    private void initViews() {
        this.layoutListHeaderCircleRemind = (LinearLayout) findViewById(R.id.layoutListHeaderCircleRemind);
        this.layoutListHeaderCircleRemindEventHomework = (RelativeLayout) findViewById(R.id.layoutListHeaderCircleRemindEventHomework);
        this.layoutListHeaderCircleRemindEventNotice = (RelativeLayout) findViewById(R.id.layoutListHeaderCircleRemindEventNotice);
        this.viewListHeaderCircleRemindEventDivider = findViewById(R.id.viewListHeaderCircleRemindEventDivider);
        this.buttonListHeaderCircleRemindEventHomeworkClose = (ImageButton) findViewById(R.id.buttonListHeaderCircleRemindEventHomeworkClose);
        this.buttonListHeaderCircleRemindEventHomework = (ImageButton) findViewById(R.id.buttonListHeaderCircleRemindEventHomework);
        this.textListHeaderCircleRemindEventHomework = (TextView) findViewById(R.id.textListHeaderCircleRemindEventHomework);
        this.buttonListHeaderCircleRemindEventNoticeClose = (ImageButton) findViewById(R.id.buttonListHeaderCircleRemindEventNoticeClose);
        this.buttonListHeaderCircleRemindEventNotice = (ImageButton) findViewById(R.id.buttonListHeaderCircleRemindEventNotice);
        this.textListHeaderCircleRemindEventNotice = (TextView) findViewById(R.id.textListHeaderCircleRemindEventNotice);
        this.layoutListHeaderCircleNews = (RelativeLayout) findViewById(R.id.layoutListHeaderCircleNews);
        this.layoutListHeaderCircleNewsContent = (LinearLayout) findViewById(R.id.layoutListHeaderCircleNewsContent);
        this.imageListHeaderCircleNewsAvatar = (ImageView) findViewById(R.id.imageListHeaderCircleNewsAvatar);
        this.textListHeaderCircleNewsTitle = (TextView) findViewById(R.id.textListHeaderCircleNewsTitle);
        // The close listeners hold this view and act on its package-private fields.
        this.buttonListHeaderCircleRemindEventHomeworkClose.setOnClickListener(new HomeworkCloseClickListener(this));
        this.buttonListHeaderCircleRemindEventNoticeClose.setOnClickListener(new NoticeCloseClickListener(this));
    }

    // Notifies the listener once neither a reminder nor the news bar is shown any more
    final void refreshRemind() {
        // Recomputed from the rows' visibility rather than from stored flags.
        boolean hasEvent = hasVisibleEvent();
        setRemindVisible(hasEvent);
        // The news bar counts too. Hiding the last reminder row while news is still shown
        // collapses the reminder block but does not fire onAllClosed.
        boolean allClosed = !hasEvent && this.layoutListHeaderCircleNews.getVisibility() != View.VISIBLE;
        if (allClosed && this.closedListener != null) {
            this.closedListener.onAllClosed();
        }
    }

    @Override
    public void run() {
        this.layoutListHeaderCircleRemindEventHomework = null;
        this.layoutListHeaderCircleRemindEventNotice = null;
        this.viewListHeaderCircleRemindEventDivider = null;
        this.buttonListHeaderCircleRemindEventHomeworkClose = null;
        this.buttonListHeaderCircleRemindEventHomework = null;
        this.textListHeaderCircleRemindEventHomework = null;
        this.buttonListHeaderCircleRemindEventNoticeClose = null;
        this.buttonListHeaderCircleRemindEventNotice = null;
        this.textListHeaderCircleRemindEventNotice = null;
        this.layoutListHeaderCircleNewsContent = null;
        this.imageListHeaderCircleNewsAvatar = null;
        this.textListHeaderCircleNewsTitle = null;
    }

    /**
     * Replaces any earlier listener; passing null stops the notifications.
     */
    public void setOnClosedListener(CircleRemindListener listener) {
        this.closedListener = listener;
    }

    /**
     * Gets one callback for each closed part, plus onAllClosed whenever a close leaves neither a
     * reminder row nor the news bar visible.
     */
    public interface CircleRemindListener {
        void onAllClosed();

        void onHomeworkClosed();

        void onNewsClosed();

        void onNoticeClosed();
    }
}
