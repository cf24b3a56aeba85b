/*
 * Keeps a pinned section header in step with a scrolling list on HomeworkExecutionActivity. On
 * each scroll it asks the activity which section the first visible row belongs to, and sets the
 * header text and background for that section. When the next row starts a new section, it shifts
 * the header up with a negative top margin so the incoming section pushes it out. The activity's
 * selectedIndex remembers the last first-visible row, so the header is relabelled only when that
 * row changes.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.torreto.lexue.teacher.R;

class ExecutionScrollListener implements AbsListView.OnScrollListener {

    final HomeworkExecutionActivity activity;

    ExecutionScrollListener(HomeworkExecutionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With no titles or a single section there is no header to switch or push, so scrolling is
        // ignored.
        if (activity.sectionTitles == null || activity.sectionTitles.size() <= 1)
            return;

        int section = activity.getSectionLetter(firstVisibleItem);
        // When the first visible row is 1 this stays 1 and no lookup is done, so the push check
        // below cannot match for that row.
        int nextSectionPosition = 1;
        if (firstVisibleItem != nextSectionPosition) {
            int nextSection = activity.getSectionLetter(firstVisibleItem + 1);
            nextSectionPosition = activity.findSectionPosition(nextSection);
        }
        // The header is moved back to the top and relabelled only when the first visible row
        // differs from the one seen on the previous call.
        if (firstVisibleItem != activity.selectedIndex) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.titleLayout.getLayoutParams();
            params.topMargin = 0;
            activity.titleLayout.setLayoutParams(params);
            activity.catalogView.setText(activity.sectionTitles.get(activity.findSectionPosition(section)));

            // Sections 0 and 1 get different backgrounds; any later section keeps whichever
            // background was set last.
            if (activity.findSectionPosition(section) == 0) {
                activity.catalogView.setBackgroundResource(R.drawable.faster_completion);
            } else if (activity.findSectionPosition(section) == 1) {
                activity.catalogView.setBackgroundResource(R.drawable.slower_completion);
            }
        }
        // True when the row right after the first visible one begins the next section, meaning the
        // next header is about to reach the top.
        if (nextSectionPosition == firstVisibleItem + 1) {
            View childView = absListView.getChildAt(0);

            if (childView != null) {
                int titleHeight = activity.titleLayout.getHeight();
                int bottom = childView.getBottom();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) activity.titleLayout.getLayoutParams();
                // Example: with a 40-pixel header and the first child's bottom at 25, the margin
                // becomes -15, sliding the header up by 15 pixels as the next section arrives.
                if (bottom < titleHeight) {
                    float pushedDistance = bottom - titleHeight;
                    params.topMargin = (int) pushedDistance;
                    activity.titleLayout.setLayoutParams(params);

                } else {
                    // The margin is reset only when it was changed, so most scroll events do not
                    // set new layout params.
                    if (params.topMargin != 0) {
                        params.topMargin = 0;
                        activity.titleLayout.setLayoutParams(params);
                    }
                }
            }
        }
        activity.selectedIndex = firstVisibleItem;
    }
}
