package com.torreto.lexue.teacher.activity.maininterface;

import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

/**
 * Fills MeFragment's class grid from the user's class list.
 */
class UserClassesCallback extends ApiModelResultCallback<ApiResult, List<ClassModel>> {
    final MeFragment fragment;

    UserClassesCallback(MeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onApiSuccess(ApiResult result, List<ClassModel> data) {
        handleClassList(result, data);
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
        // The list is refilled in place so the adapter's reference to it stays valid.
        if(fragment.classList != null && fragment.classList.size() >0){
            fragment.classList.clear();
        }
        fragment.classList.addAll(data);
        // A blank ClassModel is appended as the add tile. After a success the list is never empty,
        // and the real classes number size() - 1.
        ClassModel addModel = new ClassModel();
        addModel.setName("");
        fragment.classList.add(addModel);
        fragment.classAdapter.setClasses(fragment.classList);
        fragment.classAdapter.notifyDataSetChanged();
    }
}
