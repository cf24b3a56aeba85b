/*
 * Routes the user's class list by which constructor was used: exactly one of the two fields is
 * set, and onApiSuccess branches on fragment being null. Network and API failures on either path
 * only show a toast. On the main-page path the session teacher's classes are replaced. The popup
 * is built on the first non-empty response and reused afterwards.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import android.view.View;

import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.ui.dialog.ClassSwitchPopup;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

/**
 * Fills MeFragment's class grid from the user's class list; for MainInterfaceFragment it reloads
 * the class list after a page reset and rebuilds the title, arrow and popup from it.
 */
class UserClassesCallback extends ApiModelResultCallback<ApiResult, List<ClassModel>> {
    final MeFragment fragment;
    final MainInterfaceFragment owner;

    UserClassesCallback(MeFragment fragment) {
        this.fragment = fragment;
        this.owner = null;
    }

    UserClassesCallback(MainInterfaceFragment fragment) {
        this.fragment = null;
        owner = fragment;
    }
    @Override
    public void onApiSuccess(ApiResult result, List<ClassModel> data) {
        if (fragment != null) {
            handleClassList(result, data);
        } else {
            updateTitleBar(data);
        }
    }

    @Override
    public void onError(int statusCode, Exception e) {
        System.out.println("MeFragment----getUserClasses-------网络连接出错，请稍候再试！");
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    public void handleClassList(ApiResult result, List<ClassModel> data) {
        System.out.println("获取用户班级列表------------" + getOriginal());
        // Clearing, not replacing, keeps the list instance the adapter already holds.
        if(fragment.classList != null && fragment.classList.size() >0){
            fragment.classList.clear();
        }
        // data is assumed non-null here.
        fragment.classList.addAll(data);
        // The blank model must be appended after the server classes, because the grid adapter and
        // ClassItemClickListener treat the last position as the add tile.
        ClassModel addModel = new ClassModel();
        addModel.setName("");
        fragment.classList.add(addModel);
        fragment.classAdapter.setClasses(fragment.classList);
        fragment.classAdapter.notifyDataSetChanged();
    }

    void updateTitleBar(List<ClassModel> classes) {
        // A null or empty response, or no session teacher, leaves the title bar untouched.
        if (TeacherSession.getTeacher() != null && classes != null && classes.size() > 0) {
            TeacherSession.getTeacher().setClasses(classes);
            ClassModel clazz = TeacherSession.getTeacher().getCurrentClass();
            if (clazz != null) {
                owner.titleText.setText(clazz.getName());
                // selectedIndex receives the class id, not a list index.
                owner.mainActivity.selectedIndex = clazz.getId();
            } else {
                owner.titleText.setText("班级圈");
            }

            // The arrow is hidden when the teacher has at most one joined class.
            if (TeacherSession.getTeacher().getJoinClasses().size() <= 1) {
                owner.arrowCheck.setVisibility(View.GONE);
            } else {
                owner.arrowCheck.setVisibility(View.VISIBLE);
            }

            // Listeners are attached only when the popup is created; later responses just refresh
            // its selection and items.
            if (owner.classPopup == null) {
                owner.classPopup = new ClassSwitchPopup(owner.getActivity());
                owner.classPopup.setOnClassSelectedListener(new UserClassSelectListener(this));
                owner.classPopup.setOnCountChangedListener(new UserClassCountListener(this));
                owner.classPopup.setOnDismissListener(new UserClassDismissListener(this));
            }

            // 0 is passed as the selected id when there is no current class.
            owner.classPopup.setSelectedId(clazz != null ? clazz.getId() : 0);
            owner.classPopup.setItems(TeacherSession.getTeacher().getJoinClasses());
            owner.classPopup.reload();
            owner.classPopup.updateLayout();
            // Runs last, after the session's classes and the popup are updated.
            owner.postController.init();
        }
    }
}
