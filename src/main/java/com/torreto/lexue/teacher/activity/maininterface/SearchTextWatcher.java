/*
 * Filters AddressListFragment's member list as the search text changes; only onTextChanged does
 * any work.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final AddressListFragment adapter;

    SearchTextWatcher(AddressListFragment adapter) {
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

        // Nothing is filtered until members are loaded. filteredUsers is emptied before
        // filterUsers runs on the full text, so results from earlier keystrokes don't pile up.
        if (adapter.allUsers != null && adapter.allUsers.size() > 0) {
            adapter.filteredUsers.clear();
            String searchName = s.toString();
            adapter.filterUsers(searchName);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
