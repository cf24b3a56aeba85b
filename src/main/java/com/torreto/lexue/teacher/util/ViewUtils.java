/*
 * Runs view animations with the android.view.animation classes. Visibility changes go through
 * start, which makes the view VISIBLE, sets the shared duration and attaches an EndListener. When
 * the animation ends, the EndListener applies the final visibility, VISIBLE or GONE, and then
 * calls the caller's AnimationListener. The other helpers start one animation directly and leave
 * visibility alone.
 */
package com.torreto.lexue.teacher.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public class ViewUtils {
    /**
     * Milliseconds for every fade and slide that passes through start.
     */
    private static final int DURATION = 250;

    public interface AnimationListener {
        void onAnimationEnd();
    }

    /**
     * Shakes a field that failed a check and moves the focus to it.
     */
    public static void markInvalid(View view) {
        // Moves up to 8 dp sideways, converted to pixels through the display density.
        TranslateAnimation shake = new TranslateAnimation(0, view.getResources().getDisplayMetrics().density * 8, 0, 0);
        shake.setDuration(500);
        // CycleInterpolator(4) swings the offset back and forth four times within the 500 ms.
        shake.setInterpolator(new CycleInterpolator(4));
        view.startAnimation(shake);
        view.requestFocus();
    }

    public static void flash(View view) {
        AlphaAnimation flash = new AlphaAnimation(1f, 0.2f);
        flash.setDuration(150);
        flash.setRepeatMode(Animation.REVERSE);
        // Three repeats in REVERSE mode make four runs, dimming to 0.2 and back twice over 600 ms
        // and ending fully opaque.
        flash.setRepeatCount(3);
        view.startAnimation(flash);
    }

    public static void fadeIn(View view) {
        showWithAnimation(view, null);
    }

    public static void fadeOut(View view) {
        hideWithAnimation(view, null);
    }

    public static void showWithAnimation(View view, AnimationListener listener) {
        start(view, new AlphaAnimation(0f, 1f), true, listener);
    }

    public static void hideWithAnimation(View view, AnimationListener listener) {
        start(view, new AlphaAnimation(1f, 0f), false, listener);
    }

    /**
     * Slides a bottom sheet in from below its own height, or out below it.
     */
    public static void slideContent(View view, boolean show, AnimationListener listener) {
        // Same as animateVisibility with ratio 1.
        animateVisibility(view, show, 1f, listener);
    }

    public static void animateVisibility(View view, boolean show, AnimationListener listener) {
        animateVisibility(view, show, 1f, listener);
    }

    /**
     * ratio is the share of the view's own height it slides by.
     */
    public static void animateVisibility(View view, boolean show, float ratio, AnimationListener listener) {
        // The Y offsets are shares of the view's own height: with ratio 1 and a 300-pixel view,
        // showing starts 300 px down and ends in place, and hiding goes the other way.
        TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, show ? ratio : 0, Animation.RELATIVE_TO_SELF, show ? 0 : ratio);
        start(view, slide, show, listener);
    }

    public static void animateScale(View view, float from, float to, int duration, boolean fillAfter) {
        // The pivot is the view's centre, so it grows or shrinks in place.
        ScaleAnimation scale = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(duration);
        scale.setFillAfter(fillAfter);
        view.startAnimation(scale);
    }

    public static void animateTranslation(View view, int fromY, int toY, int duration, boolean fillAfter,
                                          Interpolator interpolator, AnimationListener listener) {
        // fromY and toY are pixels, not shares of the view.
        TranslateAnimation move = new TranslateAnimation(0, 0, fromY, toY);
        move.setDuration(duration);
        move.setFillAfter(fillAfter);
        move.setInterpolator(interpolator);
        // With a null view, EndListener only calls the listener and leaves visibility untouched.
        move.setAnimationListener(new EndListener(null, 0, listener));
        view.startAnimation(move);
    }

    public static void setSpinning(View view, boolean spinning) {
        if (!spinning) {
            // clearAnimation stops any animation on the view, not only the spin.
            view.clearAnimation();
            return;
        }
        RotateAnimation spin = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spin.setDuration(1000);
        spin.setRepeatCount(Animation.INFINITE);
        // The linear interpolator keeps the speed even across turns: one turn per second, with no
        // end.
        spin.setInterpolator(new LinearInterpolator());
        view.startAnimation(spin);
    }

    private static void start(View view, Animation animation, boolean show, AnimationListener listener) {
        // A view that is not showing has nothing to animate out.
        if (!show && view.getVisibility() != View.VISIBLE) {
            // GONE is applied and the listener called at once, so callers get the same end state
            // and callback without waiting.
            view.setVisibility(View.GONE);
            if (listener != null) listener.onAnimationEnd();
            return;
        }
        animation.setDuration(DURATION);
        // Made visible before starting, so a fade or slide in can be seen; when hiding, the check
        // above has already ensured it is visible.
        view.setVisibility(View.VISIBLE);
        // The end visibility is fixed here from show and applied when the animation ends.
        animation.setAnimationListener(new EndListener(view, show ? View.VISIBLE : View.GONE, listener));
        view.startAnimation(animation);
    }

    /**
     * Applies the final visibility, then tells the caller.
     */
    private static class EndListener implements Animation.AnimationListener {
        private final View view;
        private final int visibility;
        private final AnimationListener listener;

        EndListener(View view, int visibility, AnimationListener listener) {
            this.view = view;
            this.visibility = visibility;
            this.listener = listener;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // view is null for animateTranslation, which changes no visibility.
            if (view != null) {
                view.setVisibility(visibility);
            }
            if (listener != null) {
                listener.onAnimationEnd();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
