/*
 * Uses SpanClickTextView's tap tracking for a comment line. A UserLink span goes to onUserClick.
 * Any other ClickableSpan runs its own onClick without telling the listener. A tap off every span
 * goes to onTextClick.
 */
package com.torreto.lexue.teacher.ui;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torreto.lexue.teacher.archon.RichTextArchon;

/**
 * One comment line ("name reply name: text"): a tap on a name reports that user, a tap elsewhere
 * reports the comment.
 */
public class UserCommentTextView extends SpanClickTextView {
    private UserCommentClickListener listener;

    public interface UserCommentClickListener {
        void onTextClick(TextView textView);

        void onUserClick(TextView textView, RichTextArchon.UserLink user);
    }

    public UserCommentTextView(Context context) {
        this(context, null);
    }

    public UserCommentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnUserCommentClickListener(UserCommentClickListener listener) {
        this.listener = listener;
    }

    @Override
    boolean isTappable(Object span) {
        return span instanceof RichTextArchon.UserLink || span instanceof ClickableSpan;
    }

    @Override
    void onSpanClicked(Object span) {
        // Checked first, so a span that also matches ClickableSpan is reported as a user and not
        // clicked itself.
        if (span instanceof RichTextArchon.UserLink) {
            if (listener != null) {
                listener.onUserClick(this, (RichTextArchon.UserLink) span);
            }
        } else {
            ((ClickableSpan) span).onClick(this);
        }
    }

    @Override
    void onTextClicked() {
        // With no listener set, user and text taps are dropped; plain ClickableSpans still act.
        if (listener != null) {
            listener.onTextClick(this);
        }
    }
}
