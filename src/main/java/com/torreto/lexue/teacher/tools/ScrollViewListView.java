/*
 * ListView that measures every row as tall as it needs, so that it can sit inside a ScrollView
 * without scrolling on its own.
 */
package com.torreto.lexue.teacher.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that shows all its rows, for use inside a ScrollView.
 */
public class ScrollViewListView extends ListView {

    public ScrollViewListView(Context context) {
        super(context);
    }

    public ScrollViewListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec packs its mode into the two top bits, so MAX_VALUE >> 2 is the largest size
        // it can hold. Given AT_MOST with that size, ListView adds up the heights of all rows
        // instead of using the height its parent offers.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
