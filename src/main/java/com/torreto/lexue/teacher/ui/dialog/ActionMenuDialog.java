/*
 * Bottom sheet popup built on AnimatedPopup. It fills the screen with a layout whose background
 * view dismisses it on a tap. The items container slides up from below in animateIn and back down
 * in dismissImmediately, before the base class's dismissImmediately runs. addItem appends Buttons.
 * selectPhoto and selectSetting record a type and dismiss, so getSelectedType read after the sheet
 * closes tells which was chosen.
 */
package com.torreto.lexue.teacher.ui.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.util.ViewUtils;

/**
 * Bottom sheet of buttons that slides up over a dimmed screen; a tap on the dimmed part closes it.
 * Items of style 0 (cancel) are set apart from the others.
 */
public class ActionMenuDialog extends AnimatedPopup {
    /**
     * Only this style is treated differently by addItem; any other value gives a plain button.
     */
    public static final int STYLE_CANCEL = 0;
    public static final int TYPE_PHOTO = 1;
    public static final int TYPE_SETTING = 2;

    private final LinearLayout itemsLayout;
    private int selectedType;

    public ActionMenuDialog(Activity activity) {
        super(activity, R.layout.view_action_menu_dialog, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        itemsLayout = (LinearLayout) getContentView().findViewById(R.id.viewActionMenuItems);
        getContentView().findViewById(R.id.viewActionMenuBackground).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A focusable popup window receives key events, so Back goes to it rather than to the
        // activity below.
        setFocusable(true);
    }

    public void addItem(int textId, View.OnClickListener listener, int style) {
        Button button = new Button(getActivity());
        button.setText(textId);
        button.setOnClickListener(listener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (style == STYLE_CANCEL) {
            button.setTextColor(Color.GRAY);
            // 8 dp of extra gap above the cancel button, 24 px at a density of 3.
            params.topMargin = (int) (8 * getActivity().getResources().getDisplayMetrics().density);
        }
        itemsLayout.addView(button, params);
    }

    public void selectPhoto() {
        selectedType = TYPE_PHOTO;
        dismiss();
    }

    public void selectSetting() {
        selectedType = TYPE_SETTING;
        dismiss();
    }

    public int getSelectedType() {
        return selectedType;
    }

    @Override
    protected void animateIn(View parent) {
        // 0 is neither TYPE_PHOTO nor TYPE_SETTING, so a sheet closed by the background or by Back
        // reads as no choice. The reset on every show keeps a reused sheet from reporting its last
        // choice.
        selectedType = 0;
        setAnimating(true);
        showAtLocation(parent, 0, 0, 0);
        applyNavBarMargin(itemsLayout);
        // Y runs from 1 to 0 times the container's own height, so the items start just below their
        // final place and slide up over 200 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(200);
        animation.setAnimationListener(new PopupAnimationListener(new ViewUtils.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                setAnimating(false);
            }
        }));
        itemsLayout.startAnimation(animation);
    }

    @Override
    public void dismissImmediately() {
        setAnimating(true);
        // Reverse slide: Y from 0 to 1 own height, ending just off the bottom edge.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(200);
        animation.setAnimationListener(new PopupAnimationListener(new ViewUtils.AnimationListener() {
            @Override
            public void onAnimationEnd() {
                setAnimating(false);
                // The base class's dismissImmediately runs only once the slide has finished, so
                // the items stay visible while they slide out.
                ActionMenuDialog.super.dismissImmediately();
            }
        }));
        itemsLayout.startAnimation(animation);
    }
}
