/*
 * Applies a class picked in the switch popup. It sets the class as current and calls
 * saveClassSelection, updates the title, restarts the post panel for that class, records the id as
 * selectedIndex and in the popup, then closes the popup.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.ui.dialog.ClassSwitchPopup;

class ClassSelectListener implements ClassSwitchPopup.OnClassSelectedListener {

    final MainInterfaceFragment owner;

    ClassSelectListener(MainInterfaceFragment fragment) {
        owner = fragment;
    }


    @Override
    public void onClassSelected(ClassModel model) {
        TeacherSession.getTeacher().setCurrentClass(model);
        TeacherSession.saveClassSelection();
        owner.titleText.setText(model.getName());
        owner.postController.init();
        owner.mainActivity.selectedIndex = model.getId();
        owner.classPopup.setSelectedId(model.getId());
        owner.classPopup.dismiss();
    }
}
