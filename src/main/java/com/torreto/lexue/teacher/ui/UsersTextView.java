/*
 * Same span routing as UserCommentTextView: a UserLink goes to onUserClick, and any other
 * ClickableSpan runs its own onClick. Taps on plain text do nothing, since onTextClicked is empty.
 */
package com.torreto.lexue.teacher.ui;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torreto.lexue.teacher.archon.RichTextArchon;

/**
 * List of user names (such as the likes of a post) in which each name can be tapped.
 */
public class UsersTextView extends SpanClickTextView {
    private UserClickListener listener;

    public interface UserClickListener {
        void onUserClick(TextView textView, RichTextArchon.UserLink user);
    }

    public UsersTextView(Context context) {
        this(context, null);
    }

    public UsersTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnUserClickListener(UserClickListener listener) {
        this.listener = listener;
    }

    @Override
    boolean isTappable(Object span) {
        return span instanceof RichTextArchon.UserLink || span instanceof ClickableSpan;
    }

    @Override
    void onSpanClicked(Object span) {
        // Checked before ClickableSpan, so a UserLink is only reported to the listener and its own
        // onClick is never run here.
        if (span instanceof RichTextArchon.UserLink) {
            if (listener != null) {
                listener.onUserClick(this, (RichTextArchon.UserLink) span);
            }
        } else {
            ((ClickableSpan) span).onClick(this);
        }
    }

    /**
     * Left empty because the listener interface has no callback for plain text taps.
     */
    @Override
    void onTextClicked() {
    }
}
