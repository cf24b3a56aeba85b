/*
 * Small popup built on AnimatedPopup that holds one ModelImpl and a position set by the caller, so
 * action callbacks can tell what the menu was opened for. Actions are TextViews in one container,
 * and the cancel item from setCancelAction is always kept last. showAt places the menu centred
 * above the anchor and fades it in. dismissImmediately fades it out before the base class closes
 * it. dismissIfOutside and dismissIfMoved take touch coordinates from the caller. After a
 * long-press open, finishSwipe must be called before dismissIfOutside closes anything.
 */
package com.torreto.lexue.teacher.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.model.base.ModelImpl;

/**
 * Small menu shown above a post or comment (copy, delete...) holding the item it was opened for.
 * It closes on a tap outside it or when the list is dragged. Opened by a long press, it ignores the
 * lifting of that finger.
 */
public class ActionPopupWindow extends AnimatedPopup {
    private final LinearLayout itemsLayout;
    private TextView cancelView;
    private ModelImpl data;
    private int position;
    /**
     * True while the long press that opened the menu may still be down; dismissIfOutside ignores
     * touches while it is set.
     */
    private boolean swiping;

    public ActionPopupWindow(Activity activity) {
        super(activity, R.layout.view_action_popup_window, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        itemsLayout = (LinearLayout) getContentView().findViewById(R.id.viewActionPopupItems);
    }

    private TextView createItem(String text, View.OnClickListener listener) {
        TextView item = new TextView(getActivity());
        // 12 dp left and right and half that above and below: 36 and 18 px at a density of 3.
        int padding = (int) (12 * getActivity().getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding / 2, padding, padding / 2);
        item.setTextColor(Color.WHITE);
        item.setText(text);
        item.setOnClickListener(listener);
        return item;
    }

    public void addAction(String text, View.OnClickListener listener) {
        TextView item = createItem(text, listener);
        if (cancelView != null) {
            // Inserts before the last child, which is the cancel item, so cancel stays at the end
            // however many actions follow.
            itemsLayout.addView(item, itemsLayout.getChildCount() - 1);
        } else {
            itemsLayout.addView(item);
        }
    }

    public void setCancelAction(String text, View.OnClickListener listener) {
        if (cancelView != null) {
            // A repeated call replaces the cancel item rather than adding a second one.
            itemsLayout.removeView(cancelView);
        }
        cancelView = createItem(text, listener);
        itemsLayout.addView(cancelView);
    }

    public void setData(ModelImpl data) {
        this.data = data;
    }

    public ModelImpl getData() {
        return data;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void showAt(View anchor) {
        showAt(anchor, false);
    }

    /**
     * Shows the menu centred above the anchor. fromLongPress: the finger that opened it is still
     * down, so its lifting must not close the menu.
     */
    public void showAt(View anchor, boolean fromLongPress) {
        // When canShow refuses, nothing changes here, not even swiping.
        if (!canShow()) {
            return;
        }
        swiping = fromLongPress;
        View content = getContentView();
        // The constant UNSPECIFIED is itself a valid spec, mode UNSPECIFIED with size 0, so the
        // content measures at its natural size before the window exists.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Example: anchor at x 100 and width 400, menu width 200: x = 100 + (400 − 200) / 2 = 200,
        // which centres it. A menu wider than its anchor gets a smaller x and starts left of it.
        int x = location[0] + (anchor.getWidth() - content.getMeasuredWidth()) / 2;
        // Sits right above the anchor. Example: anchor at y 50 with a 120 px menu gives max(0,
        // −70) = 0, so near the top the menu overlaps the anchor instead.
        int y = Math.max(0, location[1] - content.getMeasuredHeight());
        setAnimating(true);
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        Animation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(150);
        animation.setAnimationListener(new PopupAnimationListener(new PopupHideCallback(this)));
        itemsLayout.startAnimation(animation);
    }

    @Override
    protected void animateIn(View parent) {
        // Opened through the base class's show path, so no long press is assumed and outside taps
        // close it at once.
        showAt(parent, false);
    }

    public void finishSwipe() {
        swiping = false;
    }

    public void dismissIfOutside(float rawX, float rawY) {
        if (!isShowing() || swiping) {
            return;
        }
        int[] location = new int[2];
        getContentView().getLocationOnScreen(location);
        Rect bounds = new Rect(location[0], location[1], location[0] + getContentView().getWidth(),
                location[1] + getContentView().getHeight());
        if (!bounds.contains((int) rawX, (int) rawY)) {
            dismiss();
        }
    }

    public void dismissIfMoved(float fromX, float toX, float fromY, float toY) {
        // Touch slop in pixels; a move of more than that along either axis counts as a drag and
        // closes the menu.
        int slop = ViewConfiguration.get(getActivity()).getScaledTouchSlop();
        if (isShowing() && (Math.abs(toX - fromX) > slop || Math.abs(toY - fromY) > slop)) {
            dismiss();
        }
    }

    @Override
    public void dismissImmediately() {
        setAnimating(true);
        Animation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(150);
        animation.setAnimationListener(new PopupAnimationListener(new PopupHideCallbackWithReset(this)));
        itemsLayout.startAnimation(animation);
    }

    /**
     * Closes through the base class at once, skipping the fade in dismissImmediately;
     * package-private, so only this package can call it.
     */
    void dismissWithoutAnimation() {
        super.dismissImmediately();
    }
}
