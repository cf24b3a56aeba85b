/*
 * Moves BookDetailActivity's pager to match the checked tab. The student tab maps to page 1, the
 * knowledge-point tab to page 2, and any other id to page 0.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.widget.RadioGroup;

import com.torreto.lexue.teacher.R;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final BookDetailActivity activity;

    TabCheckedListener(BookDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int i) {
        int pos = 0;
        switch (i) {
            case R.id.radioHomeworkDetailTabStudent: // 学生答题
                pos = 1;
                break;

            case R.id.radioHomeworkDetailTabPoint: // 知识点
                pos = 2;
                break;

            default:
                break;
        }
        // Skips the move when that page is already shown, as happens after TabPageChangeListener
        // re-checks the tab for it.
        if (pos != activity.pager.getCurrentItem())
            activity.pager.setCurrentItem(pos, true);
    }
}
