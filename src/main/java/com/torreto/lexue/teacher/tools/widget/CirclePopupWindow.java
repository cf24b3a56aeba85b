/*
 * Popup window holding a horizontal row of items on a dark background. The constructor fixes its
 * size and touch behaviour. Each addItem call appends a text item with its icon to the left, and
 * all items share the width equally. showAt places the popup to the left of the anchor, centred on
 * it vertically.
 */
package com.torreto.lexue.teacher.tools.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Row of icon-and-title items that pops up to the left of the view it is shown at.
 */
public class CirclePopupWindow extends PopupWindow {
    private final Context context;
    private final LinearLayout itemsLayout;

    public CirclePopupWindow(Context context, int width, int height) {
        super(context);
        this.context = context;
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
        itemsLayout.setBackgroundColor(Color.DKGRAY);
        setContentView(itemsLayout);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null background, together with outside touchability, lets a touch outside the
        // popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void addItem(PopupMenuItem item) {
        TextView itemView = new TextView(context);
        itemView.setText(item.title);
        itemView.setTextColor(Color.WHITE);
        itemView.setGravity(Gravity.CENTER);
        // setCompoundDrawables draws only drawables with bounds, so the icon is given its
        // intrinsic size here.
        item.icon.setBounds(0, 0, item.icon.getIntrinsicWidth(), item.icon.getIntrinsicHeight());
        itemView.setCompoundDrawables(item.icon, null, null, null);
        // A width of 0 with weight 1 gives every item an equal share of the row, however long its
        // title.
        itemsLayout.addView(itemView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    public void showAt(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // The popup's right edge meets the anchor's left edge, and its middle lines up with the
        // anchor's middle. An anchor at (500, 300) and 60 high, with a 400x100 popup, gives x =
        // 100 and y = 300 + (60 - 100) / 2 = 280.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] - getWidth(),
                location[1] + (anchor.getHeight() - getHeight()) / 2);
    }
}
