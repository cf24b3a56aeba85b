/*
 * Holds the title and icon of one popup item. CirclePopupWindow reads the two fields directly when
 * it builds the item's view.
 */
package com.torreto.lexue.teacher.tools.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One entry of a CirclePopupWindow: a title with an icon.
 */
public class PopupMenuItem {
    final CharSequence title;
    final Drawable icon;

    public PopupMenuItem(Context context, String title, int iconId) {
        this.title = title;
        // The icon is loaded from resources once, when the item is created, and addItem sets its
        // bounds later.
        this.icon = context.getResources().getDrawable(iconId);
    }
}
