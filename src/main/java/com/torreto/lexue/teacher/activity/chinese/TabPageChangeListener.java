/*
 * Works as the reverse of TabCheckedListener. When a page is selected, it checks the matching
 * radio button: question for page 0, student for page 1, and knowledge point for any other page.
 * Scroll callbacks do nothing.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.support.v4.view.ViewPager;

import com.torreto.lexue.teacher.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final BookDetailActivity activity;

    TabPageChangeListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        if (arg0 == 0)
            activity.tabGroup.check(R.id.radioHomeworkDetailTabQuestion);
        else if (arg0 == 1)
            activity.tabGroup.check(R.id.radioHomeworkDetailTabStudent);
        else
            activity.tabGroup.check(R.id.radioHomeworkDetailTabPoint);
    }
}
