/*
 * Menu click handler that opens CirclePostCreateActivity with the menu's linkModel under the
 * EXTRA_LINK extra, then hides the menu through its CircleLinkMenu holder.
 */
package com.torreto.lexue.teacher.archon;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.activity.circle.CirclePostCreateActivity;

class ArchonCreatePostClickListener implements View.OnClickListener {
    final CircleLinkMenu holder;

    ArchonCreatePostClickListener(CircleLinkMenu holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.startActivity(new Intent(holder.activity, CirclePostCreateActivity.class).putExtra
                ("EXTRA_LINK", holder.linkModel));
        holder.hideMenu();
    }
}
