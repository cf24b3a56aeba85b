/*
 * Clickable text span that opens its URL through ActivityHelper.openUrl. The TextView's context is
 * cast to Activity, so the TextView must belong to an activity.
 */
package com.torreto.lexue.teacher.archon;

import android.app.Activity;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.torreto.lexue.teacher.util.ActivityHelper;

class LinkClickSpan extends ClickableSpan {
    private final String url;
    private final TextView textView;

    LinkClickSpan(TextView textView, String url) {
        this.textView = textView;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        ActivityHelper.openUrl((Activity) textView.getContext(), url);
    }
}
