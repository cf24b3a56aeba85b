/*
 * Keeps a pinned section title in step with the list on HomeworkAverageUseTimeActivity as it
 * scrolls. On each scroll event it maps the first visible row to a section through the activity's
 * getFirstChar and indexOfChar, refreshes the title when that row changes, and slides the title up
 * as the next section arrives. It reads and writes the activity's selectedIndex, titleLayout,
 * titleCatalog and sectionTitles.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.torreto.lexue.teacher.R;

class AverageUseTimeScrollListener implements AbsListView.OnScrollListener {
    final HomeworkAverageUseTimeActivity activity;

    AverageUseTimeScrollListener(HomeworkAverageUseTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int section = this.activity.getFirstChar(firstVisibleItem);
        int nextSectionPosition;
        // When the first row is 1, nextSectionPosition is 1, which never equals firstVisibleItem +
        // 1 (that is 2), so the push-up step below is skipped.
        if (firstVisibleItem != 1) {
            int nextSection = this.activity.getFirstChar(firstVisibleItem + 1);
            nextSectionPosition = this.activity.indexOfChar(nextSection);
        } else {
            nextSectionPosition = 1;
        }
        // Runs only when the first visible row differs from the last one seen. The margin goes
        // back to 0 and the text is looked up in sectionTitles; index 0 or 1 picks one of two
        // backgrounds, and any other index keeps the current one.
        if (firstVisibleItem != this.activity.selectedIndex) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.activity.titleLayout.getLayoutParams();
            layoutParams.topMargin = 0;
            this.activity.titleLayout.setLayoutParams(layoutParams);
            this.activity.titleCatalog.setText((CharSequence) this.activity.sectionTitles.get(this.activity.indexOfChar(section)));
            if (this.activity.indexOfChar(section) == 0) {
                this.activity.titleCatalog.setBackgroundResource(R.drawable.faster_completion);
            } else if (this.activity.indexOfChar(section) == 1) {
                this.activity.titleCatalog.setBackgroundResource(R.drawable.slower_completion);
            }
        }
        // Push the pinned section title up as the next section reaches it
        if (nextSectionPosition == firstVisibleItem + 1) {
            View firstView = listView.getChildAt(0);
            if (firstView != null) {
                int top = activity.titleLayout.getHeight();
                int bottom = firstView.getBottom();
                ViewGroup.MarginLayoutParams titleLayoutParams = (ViewGroup.MarginLayoutParams) activity.titleLayout.getLayoutParams();
                // Example: the title is 40 px tall and the row's bottom is at 25, so topMargin
                // becomes -15 and the title slides up by the overlap. A bottom of 40 or more
                // resets the margin to 0.
                if (bottom < top) {
                    titleLayoutParams.topMargin = bottom - top;
                    activity.titleLayout.setLayoutParams(titleLayoutParams);
                } else if (titleLayoutParams.topMargin != 0) {
                    titleLayoutParams.topMargin = 0;
                    activity.titleLayout.setLayoutParams(titleLayoutParams);
                }
            }
        }
        // Saved so the next event can tell whether the first visible row changed.
        activity.selectedIndex = firstVisibleItem;
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
    }
}
