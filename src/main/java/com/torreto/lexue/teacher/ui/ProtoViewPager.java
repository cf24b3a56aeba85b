/*
 * ViewPager subclass with only the two standard constructors and no behaviour of its own, which
 * layouts can name as its own type.
 */
package com.torreto.lexue.teacher.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Pager of the question and book screens.
 */
public class ProtoViewPager extends ViewPager {

    public ProtoViewPager(Context context) {
        super(context);
    }

    public ProtoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
