/*
 * Forwards image picker events to PostInputController. A count change is passed as a delta, so 3
 * images after 1 gives +2. An error shows the network toast and reports code 0 without the message
 * text, and item selection is ignored.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

import com.torreto.lexue.teacher.util.ToastUtils;

class ArchonInputCallback implements ImagePickerHelper.ImagePickerListener {
    final PostInputController owner;

    ArchonInputCallback(PostInputController controller) {
        owner = controller;
    }

    @Override
    public void onItemSelected(View view) {
    }

    @Override
    public void onImagesChanged(int newCount, int oldCount) {
        owner.updateImageCount(newCount - oldCount);
    }

    @Override
    public void onError(String message) {
        ToastUtils.showNetworkError();
        owner.notifyError(0);
    }
}
