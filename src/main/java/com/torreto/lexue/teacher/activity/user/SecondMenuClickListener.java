/*
 * Dispatches taps on the member detail menu rows by view id. Authority transfer opens confirm
 * dialog 1 only for a type 0 user. Removal opens confirm dialog 2 when a user is loaded, and
 * praise calls setupEnvironment.
 */
package com.torreto.lexue.teacher.activity.user;

import android.view.View;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.util.ToastUtils;

class SecondMenuClickListener implements View.OnClickListener {
    final UserMemberManageSecondActivity activity;

    SecondMenuClickListener(UserMemberManageSecondActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.authorityLinear:
                // A null user, or any type other than 0, falls through to a toast saying admin
                // rights must go to a teacher user.
                if (activity.user != null && activity.user.getType() == 0)
                {
                    activity.showConfirmDialog(1);
                    break;
                }
                ToastUtils.showToast("管理员权限必须转移给教师用户！");
                break;
            case R.id.praiseLinear:
                activity.setupEnvironment();
                break;
            case R.id.removeClassLinear:
                if (activity.user != null)
                {
                    System.out.println((new StringBuilder(String.valueOf(activity.user.getId()))).append("-------移除班级---------").append(activity.classId).toString());
                    activity.showConfirmDialog(2);
                }
                break;
            default:
                break;
        }
    }
}
