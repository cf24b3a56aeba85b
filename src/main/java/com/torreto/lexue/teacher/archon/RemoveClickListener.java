/*
 * Handles the confirm row of the remove menu. It removes the selected slot through refreshImages,
 * then calls notifyImageChanged(false), which adds an empty slot if none remains and reports
 * counts, and finally closes the menu.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;

class RemoveClickListener implements View.OnClickListener {
    final ImagePickerHelper picker;

    RemoveClickListener(ImagePickerHelper picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        // Removal has to come before the notify so that the placeholder check and the reported
        // counts see the smaller grid.
        picker.refreshImages();
        picker.notifyImageChanged(false);

        picker.removeImageMenu.dismiss();
    }
}
