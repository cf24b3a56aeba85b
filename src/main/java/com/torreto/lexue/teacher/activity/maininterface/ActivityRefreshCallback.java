/*
 * When the pull-refresh helper reports an empty list and the fragment is still alive, asks the
 * hosting MainFragmentActivity to run setupEnvironment.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import com.torreto.lexue.teacher.archon.PullRefreshHelper;

class ActivityRefreshCallback implements PullRefreshHelper.EmptyListListener {

    final MainInterfaceFragment owner;

    ActivityRefreshCallback(MainInterfaceFragment fragment) {
        owner = fragment;
    }


    @Override
    public void onEmptyList() {
        if (owner.isAlive()) {
            ((MainFragmentActivity) owner.getActivity()).setupEnvironment();
        }
    }
}
