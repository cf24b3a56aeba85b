/*
 * ListView that carries refreshing and loading-more flags. The two stop methods clear those flags
 * once the screen has shown its data.
 */
package com.torreto.lexue.teacher.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Picture list with refresh and load-more states; the screen ends both once its data is shown.
 */
public class MyPicListView extends ListView {
    private boolean refreshing;
    private boolean loadingMore;

    public MyPicListView(Context context) {
        super(context);
    }

    public MyPicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopRefresh() {
        refreshing = false;
        // Re-enables the list so that it takes touches again once a refresh has ended.
        setEnabled(true);
    }

    public void stopLoadMore() {
        loadingMore = false;
    }
}
