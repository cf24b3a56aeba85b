/*
 * Scrolls the address list to the first entry of the letter picked on the side bar.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import com.torreto.lexue.teacher.tools.SideBar;

class SideBarLetterListener implements SideBar.OnLetterSelectedListener {
    final AddressListFragment adapter;

    SideBarLetterListener(AddressListFragment adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLetterSelected(String s) {
        // Only the first character is used; -1 means the section has no entry, and the list stays
        // where it is.
        int position = adapter.listAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            adapter.listView.setSelection(position);
        }
    }
}
