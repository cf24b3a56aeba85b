/*
 * Click handler for the guide's Next button; it moves the pager forward one page with animation.
 */
package com.torreto.lexue.teacher.activity.guide;

import android.view.View;

class GuideNextListener implements View.OnClickListener {
    final GuideActivity activity;
    
    GuideNextListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int nextIndex = this.activity.pagerController.getViewPager().getCurrentItem();
        int guideCount = this.activity.pagerController.getPageCount();
        // nextIndex holds the current page; on the last one nothing happens. For example, with 3
        // pages, index 2 stays where it is.
        if (nextIndex < guideCount - 1) {
            this.activity.pagerController.getViewPager().setCurrentItem(nextIndex + 1, true);
        }
    }
    
}
