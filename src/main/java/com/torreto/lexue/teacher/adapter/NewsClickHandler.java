/*
 * Handles taps on the header news bar. It hides the bar, notifies the owner's optional news
 * listener, and opens the circle news screen with the overview's end date as EXTRA_DATE.
 */
package com.torreto.lexue.teacher.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.activity.circle.CircleNewsActivity;
import com.torreto.lexue.teacher.model.PostOverviewModel;

class NewsClickHandler implements View.OnClickListener {

    final CircleHeaderAdapter owner;
    private final PostOverviewModel overview;

    NewsClickHandler(CircleHeaderAdapter owner, PostOverviewModel overview) {
        this.owner = owner;
        this.overview = overview;
    }

    @Override
    public void onClick(View view) {
        // The bar is hidden before the new screen starts, so it stays hidden on return until
        // showNews runs again.
        owner.header.setNewsVisible(false);
        if (owner.newsListener != null) owner.newsListener.onClick();
        ((Activity) owner.getContext()).startActivity(new Intent(owner.getContext(),
                CircleNewsActivity.class)
                .putExtra("EXTRA_DATE", overview.getEndDate()));
    }

}
