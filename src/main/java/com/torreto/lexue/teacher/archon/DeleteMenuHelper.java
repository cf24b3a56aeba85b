/*
 * Controls an animated delete menu taken from the activity layout. The animating flag is set when
 * a show or hide animation starts and is cleared by ShowAnimationListener or HideAnimationListener
 * when it ends; while it is set, toggle, show and hide do nothing. A tap on the menu's background
 * hides it, and a tap on its button calls the DeleteClickCallback and then hides it.
 */
package com.torreto.lexue.teacher.archon;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.util.ViewUtils;

public class DeleteMenuHelper {
    private Activity activity;
    /**
     * Package-visible so the animation listeners can clear it when their animation ends.
     */
    boolean animating;
    private RelativeLayout deleteMenu;
    private RelativeLayout deleteMenuButton;
    private TextView deleteMenuText;
    DeleteClickCallback listener;

    public interface DeleteClickCallback {
        void onDeleteClick();
    }

    public DeleteMenuHelper(Activity activity) {
        this.activity = activity;
        animating = false;
        bindViews();
    }

    private void bindViews() {
        deleteMenu = (RelativeLayout) activity.findViewById(R.id.layoutNavigationDeleteMenu);
        // A tap anywhere on the menu outside its button closes the menu.
        deleteMenu.setOnClickListener(new DeleteMenuToggleListener(this));
        deleteMenuButton = (RelativeLayout) deleteMenu.findViewById(R.id.layoutNavigationDeleteMenuButton);
        deleteMenuButton.setOnClickListener(new DeleteMenuButtonListener(this));
        deleteMenuText = (TextView) deleteMenu.findViewById(R.id.textNavigationDeleteMenuButton);
    }

    public void toggle() {
        // A toggle during a running animation is dropped, not queued.
        if (animating) {
            return;
        }
        if (deleteMenu.getVisibility() == View.VISIBLE) {
            hide();
        } else {
            show();
        }
    }

    final void hide() {
        if (!animating) {
            animating = true;
            ViewUtils.hideWithAnimation(deleteMenu, new HideAnimationListener(this));
        }
    }

    private void show() {
        if (!animating) {
            animating = true;
            ViewUtils.showWithAnimation(deleteMenu, new ShowAnimationListener(this));
        }
    }

    public void setButtonText(String s) {
        deleteMenuText.setText(s);
    }

    public void setListener(DeleteClickCallback listener) {
        this.listener = listener;
    }

}
