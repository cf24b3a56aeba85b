/*
 * Keeps the guide's controls in step with the pager. On each page selection it picks a step image
 * and moves the indicator, and on the last page it swaps Next for Done and fades out Skip.
 */
package com.torreto.lexue.teacher.activity.guide;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.util.ViewUtils;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;
    
    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        
    }

    @Override
    public void onPageSelected(int position) {
        // Index 0 gets step one, indices 1 to 4 get step two, and 5 and above get step three; for
        // example, page 3 shows step two.
        if (position <= 0) {
            this.activity.stepImage.setImageResource(R.drawable.guide_step_one);
        } else if (position <= 4) {
            this.activity.stepImage.setImageResource(R.drawable.guide_step_two);
        } else {
            this.activity.stepImage.setImageResource(R.drawable.guide_step_three);
        }
        // The comparison uses the adapter's page count, so it fires whether the last page was
        // reached by Next or by swiping.
        if (position == this.activity.pagerController.getPageCount() - 1) {
            this.activity.nextButton.setVisibility(View.GONE);
            this.activity.doneButton.setVisibility(View.VISIBLE);
            ViewUtils.fadeOut(this.activity.skipButton);
        }
        this.activity.pagerController.selectIndicator(position);
    }
    
}
