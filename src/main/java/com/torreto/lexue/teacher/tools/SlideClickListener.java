/*
 * Opens a slide's link when the slide is tapped. The click reads the URL from the ActivityModel
 * captured at construction and wraps it in a LinkModel. It then starts CircleLinkActivity with
 * that model under the extra "EXTRA_MODEL". A slide with a null or empty URL does nothing.
 */
package com.torreto.lexue.teacher.tools;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.torreto.lexue.teacher.activity.circle.CircleLinkActivity;
import com.torreto.lexue.teacher.model.ActivityModel;
import com.torreto.lexue.teacher.model.LinkModel;

class SlideClickListener implements android.view.View.OnClickListener {

    SlideClickListener(SlideShowView.SlideItemHolder holder, ActivityModel model)
    {
        super();
        this.holder = holder;
        this.model = model;
    }

    public void onClick(View view)
    {
        String s = model.getUrl();
        if(TextUtils.isEmpty(s))
            return;
        LinkModel link = new LinkModel();
        link.setUrl(model.getUrl());
        // The context comes from the slide show view, so the activity is started from whatever
        // context that view was built with.
        Context context = holder.slideShowView.getContext();
        Intent intent = new Intent(holder.slideShowView.getContext(), CircleLinkActivity.class);
        context.startActivity(intent.putExtra("EXTRA_MODEL", link));
    }

    final SlideShowView.SlideItemHolder holder;
    private final ActivityModel model;
}
