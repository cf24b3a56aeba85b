/*
 * Drives the homework-creation request. The commit button is disabled while the request runs and
 * re-enabled when it finishes, blocking further taps in between. On success it shows a toast,
 * flags the main interface fragment for refresh, sets result code 777 on the host activity and
 * closes it. API errors show the server message, and transport errors show a network-error toast.
 */
package com.torreto.lexue.teacher.activity.homework;

import com.torreto.lexue.teacher.activity.maininterface.MainInterfaceFragment;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiExtraCooperator;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

class CreateHomeworkCallback extends ApiResultCallback<ApiResult> {

    final HomeWorkIntelligentFinishFragment fragment;

    @Override
    public void onError(int i, Exception exception)
    {
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiSuccess(ApiResult result)
    {
        ToastUtils.showToast("\u4F5C\u4E1A\u53D1\u5E03\u6210\u529F");
        MainInterfaceFragment.setPendingRefresh(true);
        fragment.getActivity().setResult(777);
        fragment.getActivity().finish();
    }

    @Override
    protected void onPrepare()
    {
    	fragment.commitButton.setEnabled(false);
    }

    @Override
    protected void onFinished()
    {
    	fragment.commitButton.setEnabled(true);
    }

    @Override
    public void onApiError(ApiResult result)
    {
        ToastUtils.showToast(result.getMessage());
    }

    CreateHomeworkCallback(HomeWorkIntelligentFinishFragment fragment, ApiExtraCooperator cooperator) {
        super(cooperator);
    	this.fragment = fragment;
    }
}
