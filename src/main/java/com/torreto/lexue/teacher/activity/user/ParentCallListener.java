/*
 * Dials the phone of the parent shown in this row of ParentAdapter and records a phone analytics
 * event. If the parent has no phone, a toast is shown instead. The position is fixed when the
 * row's listener is created.
 */
package com.torreto.lexue.teacher.activity.user;

import android.text.TextUtils;
import android.view.View;

import com.torreto.lexue.teacher.model.ParentModel;
import com.torreto.lexue.teacher.module.AnalyticsSetup.EventTracker;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.ToastUtils;

class ParentCallListener implements View.OnClickListener {
    private final int position;
    final UserPersonDetailActivity.ParentAdapter adapter;

    ParentCallListener(UserPersonDetailActivity.ParentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ParentModel parent = adapter.parents.get(position);
        // Two checks cover null, empty and whitespace-only numbers. The first check short-circuits
        // on null, so trim() is never called on a null.
        if (TextUtils.isEmpty(parent.getPhone()) || TextUtils.isEmpty(parent.getPhone().trim())) {
            ToastUtils.showToast("该家长尚未绑定手机！");
        } else {
            ActivityHelper.callPhone(adapter.activity, parent.getPhone());
            EventTracker.userPhone();
        }
    }
}
