/*
 * Opens the post creation screen with EXTRA_SOURCE 0 when hasActiveClass finds a class with status
 * 1. Otherwise it shows the activity's not-joined-class message as a toast.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.activity.circle.CirclePostCreateActivity;
import com.torreto.lexue.teacher.util.ToastUtils;

class CreatePostClickListener implements View.OnClickListener {

    final MainInterfaceFragment owner;

    CreatePostClickListener(MainInterfaceFragment fragment) {
        owner = fragment;
    }


    @Override
    public void onClick(View view) {
        if (owner.hasActiveClass()) {
            Intent intent = new Intent(owner.getActivity(), CirclePostCreateActivity.class);
            intent.putExtra("EXTRA_SOURCE", 0);
            owner.startActivity(intent);
        } else {
            ToastUtils.showToast(MainFragmentActivity.notJoinClassMessage);
        }

    }
}
