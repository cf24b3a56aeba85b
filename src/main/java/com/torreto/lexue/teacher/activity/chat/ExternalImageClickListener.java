/*
 * Opens the image viewer from the chat fragment with a one-element array holding the clicked image
 * URL, so the viewer gets exactly that image.
 */
package com.torreto.lexue.teacher.activity.chat;

import com.hyphenate.easeui.adapter.EaseMessageAdapter;
import com.torreto.lexue.teacher.activity.common.ImageViewerActivity;

class ExternalImageClickListener implements EaseMessageAdapter.OnExternalImageClickListener {
        final ChatDetailFragment fragment;

        ExternalImageClickListener(ChatDetailFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(String imageUrl) {
            ImageViewerActivity.start(fragment, new String[]{imageUrl});
        }
    }
