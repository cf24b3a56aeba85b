/*
 * Handles a page of circle posts for the panel. Failures end the refresh state. Successes load the
 * posts, or welcome posts when the class has none yet.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import com.torreto.lexue.teacher.adapter.CircleHeaderAdapter;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.model.PostModel;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

class PostListCallback extends ApiModelResultCallback<ApiListResult, List<PostModel>> {

    final MainInterfaceFragment owner;

    PostListCallback(MainInterfaceFragment fragment) {
        owner = fragment;
    }


    @Override
    public void onApiError(ApiResult result) {
        onPostsFailed((ApiListResult) result);
    }



    @Override
    public void onError(int code, Exception e) {
        ToastUtils.showNetworkError();
        // On network errors and API errors, endRefresh ends the loading state. Only the network
        // path shows a toast.
        owner.postController.bindCommentCallbacks().endRefresh();
    }


    public void onPostsFailed(ApiListResult apiListResult) {
        owner.postController.bindCommentCallbacks().endRefresh();
    }

    public void onApiSuccess(ApiListResult apiListResult, List<PostModel> posts) {
        // Welcome posts appear only when the panel is empty and the server reports a count of 0,
        // as on a new class's first load. Once the panel has items, the else branch runs even if
        // the count is 0.
        if (owner.postController.getItemCount() == 0 && apiListResult.getCount() == 0) {
            owner.postController.bindCommentCallbacks().loadData(CircleHeaderAdapter.createWelcomePosts());
        } else {
            // The reported count is set as the panel's current position before the new posts are
            // loaded.
            owner.postController.bindCommentCallbacks().setCurrentPosition(apiListResult.getCount());
            owner.postController.bindCommentCallbacks().loadData(posts);
        }
    }
}
