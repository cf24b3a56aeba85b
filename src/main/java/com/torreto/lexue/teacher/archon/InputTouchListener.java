/*
 * Touch handler for the text input of a post or a comment, working with either a
 * PostInputController or a CommentPanel.
 */
package com.torreto.lexue.teacher.archon;

import android.view.MotionEvent;
import android.view.View;

/**
 * A tap on the input closes the emoticon or image panel, so the keyboard takes its place. The
 * touch is not consumed, so the input still gets focus and opens the keyboard.
 */
class InputTouchListener implements View.OnTouchListener {
    /**
     * Exactly one of these two is set, by whichever constructor was used; a null controller means
     * the panel form.
     */
    private PostInputController controller;
    private CommentPanel panel;

    InputTouchListener(PostInputController controller) {
        this.controller = controller;
    }

    InputTouchListener(CommentPanel panel) {
        this.panel = panel;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acting on ACTION_UP only means each tap triggers once, not on every move event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (controller != null) {
                controller.hidePanel();
                controller.selectPanel(PostInputController.PANEL_NONE);
            } else {
                panel.showKeyboard();
            }
        }
        return false;
    }
}
