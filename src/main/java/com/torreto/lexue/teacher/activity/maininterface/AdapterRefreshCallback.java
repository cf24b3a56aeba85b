/*
 * Handles the circle header adapter's news click by asking the hosting MainFragmentActivity to run
 * setupEnvironment, but only while the fragment is alive.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import com.torreto.lexue.teacher.adapter.CircleHeaderAdapter;

class AdapterRefreshCallback implements CircleHeaderAdapter.NewsClickListener {

    final MainInterfaceFragment owner;

    AdapterRefreshCallback(MainInterfaceFragment fragment) {
        owner = fragment;
    }


    @Override
    public void onClick() {
        if (owner.isAlive()) {
            ((MainFragmentActivity) owner.getActivity()).setupEnvironment();
        }
    }
}
