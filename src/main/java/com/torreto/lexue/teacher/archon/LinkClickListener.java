/*
 * Confirms the link dialog by closing it and starting CircleLinkActivity in alternate mode with a
 * LinkModel for the stored URL, so the result returns to the host activity under the stored
 * request code.
 */
package com.torreto.lexue.teacher.archon;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.activity.circle.CircleLinkActivity;
import com.torreto.lexue.teacher.model.LinkModel;

/**
 * Dismisses the link dialog and opens {@link CircleLinkActivity} for the URL with the given request code.
 */
class LinkClickListener implements View.OnClickListener {

    final PostInputController host;
    private final String linkUrl;
    private final int requestCode;
    
    LinkClickListener(PostInputController host, String url, int requestCode) {
        this.host = host;
        this.linkUrl = url;
        this.requestCode = requestCode;
    }
    
    @Override
    public void onClick(View v) {
        host.linkDialog.dismiss();
        host.activity.startActivityForResult(new Intent(host.activity, CircleLinkActivity.class)
                .putExtra("EXTRA_MODEL", new LinkModel(linkUrl))
                .putExtra("EXTRA_MODE", CircleLinkActivity.MODE_ALTERNATE),
                requestCode);
    }
}
