/*
 * Loads the user's classes into the activity's addClasses list, replacing what was there, then
 * appends one blank ClassModel as the final row and refreshes addAdapter.
 * ClassMangerItemClickListener relies on that trailing row being last to recognise the add-class
 * tap. Errors show a toast and leave the list as it was.
 */
package com.torreto.lexue.teacher.activity.me;

import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class ClassMangerUserClassesCallback extends ApiModelResultCallback<ApiResult, List<ClassModel>> {

    final ClassMangerAddAndCancleActivity activity;

    ClassMangerUserClassesCallback(
            ClassMangerAddAndCancleActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onError(int code, Exception e) {
        ToastUtils.showNetworkError();
        System.out.println(code + "-------getUserClasses---获取用户班级列表------" + e);
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    public void onApiSuccess(ApiResult result, List<ClassModel> lists) {

        // Clearing first keeps the trailing blank row from piling up across reloads. addClasses
        // itself must already exist, because addAll below runs whatever this check finds.
        if (null != activity.addClasses && activity.addClasses.size() > 0) {
            activity.addClasses.clear();
        }

        // An empty response still leaves exactly one row, the blank add entry.
        activity.addClasses.addAll(lists);
        // 末尾的空项用作“添加班级”入口
        ClassModel classModel = new ClassModel();
        classModel.setName("");
        activity.addClasses.add(classModel);
        activity.addAdapter.setClasses(activity.addClasses);
        activity.addAdapter.notifyDataSetChanged();
    }
}
