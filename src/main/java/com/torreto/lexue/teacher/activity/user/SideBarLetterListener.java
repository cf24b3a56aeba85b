/*
 * Moves the member list to the section of the letter picked on the side bar.
 */
package com.torreto.lexue.teacher.activity.user;

import com.torreto.lexue.teacher.tools.SideBar;

class SideBarLetterListener implements SideBar.OnLetterSelectedListener {
    final UserMemberManageActivity activity;

    SideBarLetterListener(UserMemberManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLetterSelected(String s)
    {
        int position = activity.adapter.getPositionForSection(s.charAt(0));
        // -1 means no section has that letter, so the list stays put. Otherwise header views are
        // added: with one header, section index 4 selects row 5.
        if (position != -1)
            activity.listView.setSelection(position + activity.listView.getHeaderViewsCount());
    }
}
