package com.torreto.lexue.teacher.archon;

import android.view.View;

/**
 * Listens to the click event when image button is clicked and shows the image panel via
 * {@link PostInputController#showPanel}.
 */
class ImagePanelClickListener implements View.OnClickListener {
    
    /**
     * The controller whose image panel is opened on click.
     */
    final PostInputController host;

    ImagePanelClickListener(PostInputController host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        // This may only hide the keyboard and show the panel KEYBOARD_HIDE_DELAY ms later.
        host.showPanel(PostInputController.PANEL_IMAGE);
    }

}
