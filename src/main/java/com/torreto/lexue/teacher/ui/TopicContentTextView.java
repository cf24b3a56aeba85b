/*
 * Uses SpanClickTextView's tap tracking for post text. Topic tag spans and ClickableSpans are
 * tappable, and a tap outside both goes to the listener's onTextClick.
 */
package com.torreto.lexue.teacher.ui;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.torreto.lexue.teacher.archon.RichTextArchon;

/**
 * Post text whose topic tags and links can be tapped.
 */
public class TopicContentTextView extends SpanClickTextView {
    private OnTopicContentClickListener listener;

    public interface OnTopicContentClickListener {
        void onTextClick(TextView textView);

        void onTopicTagClick(TextView textView, RichTextArchon.TopicTagSpan span);

        void onSpanClick(TextView textView, ClickableSpan span);
    }

    public TopicContentTextView(Context context) {
        this(context, null);
    }

    public TopicContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTopicContentClickListener(OnTopicContentClickListener listener) {
        this.listener = listener;
    }

    @Override
    boolean isTappable(Object span) {
        return span instanceof RichTextArchon.TopicTagSpan || span instanceof ClickableSpan;
    }

    @Override
    void onSpanClicked(Object span) {
        // Tested first, so a span matching both checks is handled as a topic tag and its own
        // onClick is not run.
        if (span instanceof RichTextArchon.TopicTagSpan) {
            if (listener != null) {
                listener.onTopicTagClick(this, (RichTextArchon.TopicTagSpan) span);
            }
        } else {
            ((ClickableSpan) span).onClick(this);
            // The span's own onClick has already run, even with no listener set; the listener only
            // hears of it afterwards.
            if (listener != null) {
                listener.onSpanClick(this, (ClickableSpan) span);
            }
        }
    }

    @Override
    void onTextClicked() {
        if (listener != null) {
            listener.onTextClick(this);
        }
    }
}
