/*
 * Handles taps in the list of joined classes, where the last position is the add-class entry
 * appended by ClassMangerUserClassesCallback. That slot opens the method-selection screen, and an
 * approved class opens the class management screen. A class whose status is 0 only shows a toast
 * saying the application is still under review.
 */
package com.torreto.lexue.teacher.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.activity.user.UserSelectMethodActivity;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.util.ToastUtils;

class ClassMangerItemClickListener implements AdapterView.OnItemClickListener {

    final ClassMangerAddAndCancleActivity activity;

    ClassMangerItemClickListener(ClassMangerAddAndCancleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with two real classes plus the trailing entry, size is 3, so position 2 is the
        // add entry and positions 0 and 1 are classes.
        if (activity.addClasses.size() - 1 == position) { //添加班级
            Intent it = new Intent(activity, UserSelectMethodActivity.class);
            activity.startActivityForResult(it, 1000);
        } else {
            // Status 0 is treated as pending; any other value, including negatives, lets the class
            // open.
            if (activity.addClasses.get(position).getStatus() != 0) {
                ClassModel classModel = activity.addClasses.get(position);
                Intent it = new Intent(activity, ClassManageActivity.class);
                it.putExtra("CLASSMODEL", classModel);
                activity.startActivityForResult(it, 1000);
            } else {
                ToastUtils.showToast("您的班级申请还在审核中！");
            }

        }
    }
}
