/*
 * Applies a class chosen in the popup for a UserClassesCallback, with the same steps and order as
 * ClassSelectListener. It sets the class as current, calls saveClassSelection, updates the title
 * and restarts the post panel. It then records the id as selectedIndex and in the popup, and
 * dismisses it.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.ui.dialog.ClassSwitchPopup;

class UserClassSelectListener implements ClassSwitchPopup.OnClassSelectedListener {

    final UserClassesCallback owner;

    UserClassSelectListener(UserClassesCallback callback) {
        owner = callback;
    }


    @Override
    public void onClassSelected(ClassModel model) {

        TeacherSession.getTeacher().setCurrentClass(model);
        TeacherSession.saveClassSelection();
        owner.owner.titleText.setText(model.getName());
        owner.owner.postController.init();
        owner.owner.mainActivity.selectedIndex = model.getId();
        owner.owner.classPopup.setSelectedId(model.getId());
        owner.owner.classPopup.dismiss();
    }
}
