/*
 * Replaces the height spec in every measure mode, not only UNSPECIFIED as BatchGridView does, with
 * a very large AT_MOST value. ListView then sizes itself to the sum of its rows, and any height
 * the parent asks for is ignored.
 */
package com.torreto.lexue.teacher.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * BatchListView inside a scrolling page: it measures all its rows and leaves scrolling to the page.
 */
public class EmbedListView extends BatchListView {

    public EmbedListView(Context context) {
        super(context);
    }

    public EmbedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
