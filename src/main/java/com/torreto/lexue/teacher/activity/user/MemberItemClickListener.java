/*
 * Routes taps in UserMemberManageActivity's member list to the member detail screen or to the
 * apply list. For permission 10 the meaning of a row depends on memberCount, the pending
 * application count. When that count is above zero, row 0 is the applications header and member
 * rows shift down by one. Every detail screen is started with request code 1000 and gets the
 * UserModel, the permission and, when classId is not negative, the class id.
 */
package com.torreto.lexue.teacher.activity.user;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.util.ToastUtils;

import java.io.Serializable;

class MemberItemClickListener implements AdapterView.OnItemClickListener {
    final UserMemberManageActivity activity;

    MemberItemClickListener(UserMemberManageActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long l)
    {
        System.out.println("----position--------" + position + "-----mAddNum--------" + activity.memberCount);
        if (activity.permission == 10)
        {
            // With pending applications, row 0 is the header that opens the apply list
            if (position != 0 && activity.memberCount > 0)
            {
                // The header row shifts every index by one: position 3 opens userList item 2.
                // isOtherMember with 1 gates the open.
                if (activity.isOtherMember(1, position))
                {
                    Intent intent = new Intent(activity, com.torreto.lexue.teacher.activity.user.UserMemberManageSecondActivity.class);
                    intent.putExtra("UserModel", (Serializable) activity.userList.get(position - 1)).putExtra("PERMISSION", activity.permission);
                    if (activity.classId >= 0)
                        intent.putExtra("ClassId", activity.classId);
                    activity.startActivityForResult(intent, 1000);
                }
            }
            else if (activity.memberCount == 0)
            {
                if (activity.isOtherMember(2, position))
                {
                    Intent intent = new Intent(activity, com.torreto.lexue.teacher.activity.user.UserMemberManageSecondActivity.class);
                    intent.putExtra("UserModel", (Serializable) activity.userList.get(position)).putExtra("PERMISSION", activity.permission);
                    if (activity.classId >= 0)
                        intent.putExtra("ClassId", activity.classId);
                    activity.startActivityForResult(intent, 1000);
                }
            }
            else if (position == 0 && activity.memberCount > 0)
            {
                Intent intent = new Intent(activity, com.torreto.lexue.teacher.activity.user.UserMemberManageAddActivity.class);
                activity.startActivityForResult(intent.putExtra("ID", activity.classId), 1000);
            }
        }
        else
        if (activity.userList.get(position).getType() == 0)
        {
            ToastUtils.showToast("您不是班主任，没有管理教师权限");
        } else
        {
            Intent intent = new Intent(activity, com.torreto.lexue.teacher.activity.user.UserMemberManageSecondActivity.class);
            intent.putExtra("UserModel", (Serializable) activity.userList.get(position)).putExtra("PERMISSION", activity.permission);
            if (activity.classId >= 0)
                intent.putExtra("ClassId", activity.classId);
            activity.startActivityForResult(intent, 1000);
        }
    }
}
