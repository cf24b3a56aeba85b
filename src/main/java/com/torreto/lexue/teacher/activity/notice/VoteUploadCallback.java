/*
 * Bridges the image upload to vote creation. Each upload progress step advances the progress
 * dialog. A finished upload passes its result string to submitVote, with the count given at
 * construction, which submit sets to the number of mounted images. An upload error shows a network
 * toast and fails the dialog.
 */
package com.torreto.lexue.teacher.activity.notice;

import com.torreto.lexue.teacher.archon.ImagePickerHelper;
import com.torreto.lexue.teacher.util.ToastUtils;

class VoteUploadCallback implements ImagePickerHelper.ImageUploadListener {

    private final int optionCount;
    final NoticeVoteCreateFragment fragment;

    VoteUploadCallback(NoticeVoteCreateFragment fragment, int optionCount) {
        this.fragment = fragment;
        this.optionCount = optionCount;
    }

    @Override
    public void onUploadProgress(int done, int total) {
        fragment.progressDialog.advance();
    }

    @Override
    public void onUploadFinished(String result) {
        fragment.submitVote(result, optionCount);
    }

    @Override
    public void onUploadError(String message) {
        ToastUtils.showNetworkError();
        fragment.progressDialog.showFailed();
    }

}
