/*
 * Shows or hides a main widget on swipes or a tap on a cover, keeping an expanded flag in step
 * with the views. Animated changes set the flag at once and stay marked animating until
 * AnimationEndCallback updates the bottom view and clears the mark. Any toggle is ignored while an
 * animation runs. The cover appears only after an animated collapse, and tapping it expands again.
 */
package com.torreto.lexue.teacher.archon;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.util.ViewUtils;

/**
 * 面板滑动动态
 */
public class PanelSlideHelper {

    private Activity activity;

    private RelativeLayout mainWidget;
    private View coverView;

    boolean animating;
    private boolean expanded;
    private boolean savedExpanded;
    private boolean scrollLocked;
    /**
     * Pixel distance a vertical swipe must exceed before it changes the panel.
     */
    private final float scrollTolerance = LeXue.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.circle_post_scroll_tolerance);

    View bottomView;

    public PanelSlideHelper(Activity activity) {
        this.activity = activity;
        bindViews();
    }

    private void bindViews() {
        mainWidget = (RelativeLayout) activity
                .findViewById(R.id.layoutMainWidget);
        coverView = activity.findViewById(R.id.viewMainWidgetCover);
        bottomView = activity.findViewById(R.id.viewMainWidgetBottom);

        if (coverView != null) {
            coverView.setOnClickListener(new CoverClickListener(this));
        }

        animating = false;
        // Starts expanded with no animation running, and the saved state matches.
        expanded = true;
        savedExpanded = true;
    }


    public void collapseIfExpanded() {
        if (expanded && !animating) {
            setExpandedImmediately(false);
        }
        // Hidden even when no collapse happens, for example during an animation.
        setCoverVisible(false);
    }

    public void showIfCollapsed() {
        if (!expanded && !animating) {
            setExpandedImmediately(true);
        }
    }

    public void expandAnimated() {
        if (!expanded && !animating) {
            animateToggle(true);
            setCoverVisible(false);
        }
    }

    public void collapseAnimated() {
        if (expanded && !animating) {
            animateToggle(false);
            setCoverVisible(true);
        }
    }


    private void animateToggle(boolean show) {
        animating = true;
        expanded = show;

        // The bottom view's visibility is set only by the end callback.
        ViewUtils.animateVisibility(mainWidget, show, new AnimationEndCallback(this,
                show));
    }

    private void setExpandedImmediately(boolean visible) {
        mainWidget.setVisibility(visible ? View.VISIBLE : View.GONE);
        bottomView.setVisibility(visible ? View.VISIBLE : View.GONE);
        expanded = visible;
    }

    private void setCoverVisible(boolean visible) {
        if (coverView != null) {
            coverView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void saveExpandedState() {
        savedExpanded = expanded;
    }

    public boolean getSavedExpanded() {
        return savedExpanded;
    }

    public void setScrollLocked(boolean locked) {
        scrollLocked = locked;

        // Locking also expands with animation, and onSwipe ignores every swipe until it is
        // unlocked.
        if (scrollLocked) {
            expandAnimated();
        }
    }

    public boolean onSwipe(float x1, float x2, float y1, float y2) {
        // dy is y1 - y2, and only a mostly vertical move beyond the tolerance acts. With tolerance
        // 20 and dx 5, a dy of 30 collapses and returns true, while a dy of 10 returns false.
        float dx = x1 - x2;
        float dy = y1 - y2;

        if (!scrollLocked) {
            if (Math.abs(dy) > Math.abs(dx)) {
                if (dy > scrollTolerance) {
                    collapseAnimated();
                    return true;
                }
                if (dy < -scrollTolerance) {
                    expandAnimated();
                    return true;
                }
            }
        }

        return false;
    }
}
