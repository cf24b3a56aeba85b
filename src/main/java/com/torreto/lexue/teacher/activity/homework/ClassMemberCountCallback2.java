/*
 * Handles the reply to one class-member request that the fragment issues for the class at a given
 * list position. Each parsed reply increments the fragment's shared loadedCount and marks the row
 * as having no students when the count is zero. Once loadedCount equals the size of highChoices,
 * the adapter is given the list and redrawn, so the list refreshes once after the last counted
 * reply rather than after every reply.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.google.gson.Gson;
import com.torreto.lexue.teacher.model.ClassMenberResult;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class ClassMemberCountCallback2 extends ApiResultCallback<ApiResult> {

    final HomeWorkIntelligentFinishFragment fragment;
    
    /**
     * Index into fragment.highChoices of the class this request was made for, fixed at
     * construction.
     */
    private final int position;

    @Override
    public void onError(int i, Exception exception)
    {
    	System.out.println((new StringBuilder(String.valueOf(i))).append("------Exception------").append(exception).toString());
    }

    @Override
    public void onApiError(ApiResult result)
    {
        ToastUtils.showToast(result.getMessage());
    }

    @Override
    public void onApiSuccess(ApiResult result)
    {
        // Parses the text of getOriginal() into ClassMenberResult. A null result or value skips
        // both the loadedCount increment and the refresh check.
        ClassMenberResult classMenberResult = (new Gson()).fromJson(getOriginal().toString(), ClassMenberResult.class);
        if (classMenberResult != null && classMenberResult.getValue() != null)
        {
            System.out.println((new StringBuilder("--getStudentCount--")).append(classMenberResult.getValue().getStudentCount()).toString());
            fragment.loadedCount++;
            if (classMenberResult.getValue().getStudentCount() == 0)
            	fragment.highChoices.get(position).setClassStatus(HomeWorkIntelligentFinishFragment.CLASS_STATUS_NO_STUDENT);
            // 全部班级加载完后刷新列表
            if (fragment.loadedCount == fragment.highChoices.size())
            {
            	fragment.classAdapter.setChoices(fragment.highChoices);
            	fragment.classAdapter.notifyDataSetChanged();
            }
        }
    }

    ClassMemberCountCallback2(HomeWorkIntelligentFinishFragment fragment, int i) {
        super();
    	this.fragment = fragment;
        position = i;
    }
}
