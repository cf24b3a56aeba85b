/*
 * A row in the notice list holding a day and month column, an icon, a title, an info line and an
 * optional dot, all looked up once in the constructor. setDate parses a date string through
 * PasswordEncoder and fills the date column. setUnreadCount, setClosed and setVoting all write the
 * same info line, so whichever is called last is what shows. run() nulls all view references,
 * after which no setter may be called.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.adapter.base.Action;
import com.torreto.lexue.teacher.adapter.base.InflatedRelativeLayout;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.util.PasswordEncoder;

import java.util.Calendar;
import java.util.Locale;

public class NoticeListItem extends InflatedRelativeLayout implements Action {

    public static final int noticeIconRes = R.drawable.circle_post_item_notice_icon;
    public static final int voteIconRes = R.drawable.circle_post_item_vote_icon;

    /**
     * Read at class load from LeXue.getAppContext(), so the application context must exist before
     * this class is first touched.
     */
    private static final String closedText = LeXue.getAppContext().getString(R.string.notice_list_item_closed);
    private static final String unreadText = LeXue.getAppContext().getString(R.string.notice_list_item_unread);
    private static final String votingText = LeXue.getAppContext().getString(R.string.notice_list_item_voting);

    private TextView dayView;
    private TextView monthView;
    private RelativeLayout contentLayout;
    private ImageView iconView;
    private TextView titleView;
    private TextView infoView;
    private ImageView dotView;


    /**
     * Besides making the dot visible, this sets its drawable again on every call.
     */
    public void showDot() {
        dotView.setVisibility(View.VISIBLE);
        dotView.setImageResource(R.drawable.dot);
    }

    public void hideDot() {
        dotView.setVisibility(View.GONE);
    }

    /**
     * If parseCalendar returns null, the day and month views keep their previous text, which on a
     * reused row is the old date. The day is not padded, so the 5th shows as 5. Calendar.MONTH is
     * zero-based, so January reaches getMonthText as 0.
     */
    public void setDate(String text) {
        Calendar calendar = PasswordEncoder.parseCalendar(text);
        if (calendar != null) {
            dayView.setText(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
            monthView.setText(PasswordEncoder.getMonthText(calendar.get(Calendar.MONTH)));
        }
    }


    /**
     * The drawable id is loaded through Glide rather than setImageResource, fitted to centre with
     * a cross-fade. Nothing loads when the context is not alive.
     */
    public void setIcon(int resourceId) {
        if (BaseActivity.isContextAlive(getContext())) {
            Glide.with(getContext()).load(Integer.valueOf(resourceId)).fitCenter().crossFade().placeholder(
                    R.drawable.no).into(iconView);
        }
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }


    public void setOnContentClickListener(View.OnClickListener listener) {
        contentLayout.setOnClickListener(listener);
    }

    /**
     * Formats with the default locale, passing unread then total, e.g. 3 and 20.
     */
    public void setUnreadCount(int unread, int total) {
        infoView.setText(String.format(Locale.getDefault(), unreadText, unread, total));
    }

    public void setClosed() {
        infoView.setText(closedText);
    }

    public void setVoting() {
        infoView.setText(votingText);
    }

    public NoticeListItem(Context context) {
        super(context, R.layout.list_item_notice);
        initViews();
    }

    private void initViews() {
        dayView = (TextView) findViewById(R.id.textListItemNoticeDay);
        monthView = (TextView) findViewById(R.id.textListItemNoticeMonth);
        contentLayout = (RelativeLayout) findViewById(R.id.layoutListItemNoticeContent);
        iconView = (ImageView) findViewById(R.id.imageListItemNoticeContentIcon);
        titleView = (TextView) findViewById(R.id.textListItemNoticeContentTitle);
        infoView = (TextView) findViewById(R.id.textListItemNoticeInfo);
        dotView = (ImageView) findViewById(R.id.imageDot);
    }

    @Override
    public void run() {
        dayView = null;
        monthView = null;
        contentLayout = null;
        iconView = null;
        titleView = null;
        infoView = null;
        dotView = null;
    }
}
