/*
 * Handles the user-classes response requested by loadClassById. On success it stores the list on
 * the session teacher, chooses the current class, syncs the title, the activity's selectedIndex
 * and the class popup, then restarts the post panel. A classId of 0 means take the first returned
 * class, and any other value is matched against class ids. Errors only show a toast and change no
 * state.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.view.View;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class ClassListCallback extends ApiModelResultCallback<ApiResult, List<ClassModel>> {

    /**
     * Class id to select after loading; 0 selects the first returned class instead of matching.
     */
    private final int classId;
    final MainInterfaceFragment owner;

    ClassListCallback(MainInterfaceFragment fragment, int index) {
        owner = fragment;
        classId = index;
    }



    @Override
    public void onError(int code, Exception e) {
        ToastUtils.showNetworkError();
    }


    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }


    public void onApiSuccess(ApiResult result, List<ClassModel> classes) {
        // With no teacher in the session nothing is stored and the post panel is not restarted.
        if (TeacherSession.getTeacher() != null) {
            TeacherSession.getTeacher().setClasses(classes);
            if (classId == 0) {
                if (classes != null && classes.size() > 0) {
                    // The first returned class becomes current; for example, classes with ids 7
                    // and 9 select 7.
                    TeacherSession.getTeacher().setCurrentClass(classes.get(0));
                    ClassModel currentClass = TeacherSession.getTeacher().getCurrentClass();
                    owner.titleText.setText(currentClass.getName());
                    owner.mainActivity.selectedIndex = currentClass.getId();
                    if (owner.classPopup != null) owner.classPopup.setSelectedId(currentClass.getId());
                    owner.mainActivity.selectedIndex = currentClass.getId();
                    // The popup items come from the teacher's join classes, not directly from the
                    // response list.
                    if (owner.classPopup != null) owner.classPopup.setItems(TeacherSession.getTeacher().getJoinClasses());
                    if (owner.classPopup != null) owner.classPopup.reload();
                    if (owner.classPopup != null) owner.classPopup.updateLayout();
                } else {
                    // No classes: clear the current class and reset the title, popup and
                    // selectedIndex to id 0.
                    owner.titleText.setText("班级圈");
                    if (owner.classPopup != null) owner.classPopup.setSelectedId(0);
                    TeacherSession.getTeacher().setCurrentClass(null);
                    owner.mainActivity.selectedIndex = 0;
                    if (owner.classPopup != null) owner.classPopup.setItems(classes);
                    if (owner.classPopup != null) owner.classPopup.reload();
                    if (owner.classPopup != null) owner.classPopup.updateLayout();
                }

                // The switch arrow is shown only with more than one joined class, and this check
                // runs only on the classId 0 path.
                if (TeacherSession.getTeacher().getJoinClasses().size() <= 1) {
                    owner.arrowCheck.setVisibility(View.GONE);
                } else {
                    owner.arrowCheck.setVisibility(View.VISIBLE);
                }
            } else if (classes != null && classes.size() > 0) {
                // Linear search. If ids repeat, the last match wins, and with no match only the
                // post panel restart below happens.
                ClassModel selected = null;
                for (ClassModel item : classes) {
                    if (classId == item.getId()) {
                        selected = item;
                    }
                }

                if (selected != null) {
                    TeacherSession.getTeacher().setCurrentClass(selected);
                    owner.titleText.setText(selected.getName());
                    owner.mainActivity.selectedIndex = selected.getId();
                    if (owner.classPopup != null) owner.classPopup.setSelectedId(selected.getId());
                    owner.mainActivity.selectedIndex = selected.getId();
                    if (owner.classPopup != null) owner.classPopup.setItems(TeacherSession.getTeacher().getJoinClasses());
                    if (owner.classPopup != null) owner.classPopup.reload();
                    if (owner.classPopup != null) owner.classPopup.updateLayout();
                }
            }

            // Runs on every success with a teacher, including when no class matched.
            owner.postController.init();
        }
    }
}
