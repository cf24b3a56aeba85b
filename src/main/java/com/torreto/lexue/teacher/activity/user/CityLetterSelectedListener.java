/*
 * Scrolls the city list to the section for the letter picked on the side bar.
 */
package com.torreto.lexue.teacher.activity.user;

import com.torreto.lexue.teacher.tools.SideBar;

class CityLetterSelectedListener implements SideBar.OnLetterSelectedListener {
    final UserChoiceCityActivity activity;

    CityLetterSelectedListener(UserChoiceCityActivity userChoiceCityActivity) {
        this.activity = userChoiceCityActivity;
    }

    @Override
    public void onLetterSelected(String str) {
        // Only the first character of the picked string is looked up; -1 means no section, so the
        // list stays where it is.
        int positionForSection = this.activity.cityListAdapter.getPositionForSection(str.charAt(0));
        if (positionForSection != -1) {
            // Header views sit above adapter rows, so their count is added: a section at row 4
            // with one header selects list position 5.
            this.activity.cityList.setSelection(positionForSection + this.activity.cityList.getHeaderViewsCount());
        }
    }
}
