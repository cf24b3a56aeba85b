package com.torreto.lexue.teacher.activity.maininterface;

import android.view.View;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.ui.dialog.ClassSwitchPopup;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

/**
 * Reloads the class list after a page reset and rebuilds the title, arrow and popup from it.
 */
class UserClassesCallback extends ApiModelResultCallback<ApiResult, List<ClassModel>> {

    final MainInterfaceFragment owner;

    UserClassesCallback(MainInterfaceFragment fragment) {
        owner = fragment;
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
        // If there is no teacher or the list is null or empty, nothing changes and the post list
        // is not restarted.
        if (TeacherSession.getTeacher() != null && classes != null && classes.size() > 0) {
            TeacherSession.getTeacher().setClasses(classes);
            ClassModel clazz = TeacherSession.getTeacher().getCurrentClass();
            if (clazz != null) {
                owner.titleText.setText(clazz.getName());
                owner.mainActivity.selectedIndex = clazz.getId();
            } else {
                // With no current class, the title shows the fixed circle label.
                owner.titleText.setText("班级圈");
            }

            // The arrow is set both ways because the number of joined classes may have changed
            // since setup.
            if (TeacherSession.getTeacher().getJoinClasses().size() <= 1) {
                owner.arrowCheck.setVisibility(View.GONE);
            } else {
                owner.arrowCheck.setVisibility(View.VISIBLE);
            }

            // The popup is built here only if initTitleBar skipped it. An existing popup keeps the
            // listeners it already has.
            if (owner.classPopup == null) {
                owner.classPopup = new ClassSwitchPopup(owner.getActivity());
                owner.classPopup.setOnClassSelectedListener(new UserClassSelectListener(this));
                owner.classPopup.setOnCountChangedListener(new UserClassCountListener(this));
                owner.classPopup.setOnDismissListener(new UserClassDismissListener(this));
            }

            owner.classPopup.setSelectedId(clazz != null ? clazz.getId() : 0);
            owner.classPopup.setItems(TeacherSession.getTeacher().getJoinClasses());
            owner.classPopup.reload();
            owner.classPopup.updateLayout();
            // Runs last so the list restarts after the session holds the new classes.
            owner.postController.init();
        }
    }
}
