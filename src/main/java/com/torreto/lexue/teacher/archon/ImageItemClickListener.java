/*
 * Reacts to a tap on an image grid cell. It marks that cell as the adapter's selection through
 * removeItem and tells the callback which view was tapped. It then opens the camera/album menu for
 * a cell whose model is not mounted, or the remove menu for one that is. The later add and remove
 * steps act on this selection.
 */
package com.torreto.lexue.teacher.archon;

import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.model.ImageUploadModel;

class ImageItemClickListener implements AdapterView.OnItemClickListener {
    final ImagePickerHelper picker;

    ImageItemClickListener(ImagePickerHelper picker) {
        this.picker = picker;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
        // The selection must be set before either menu opens, because tryAddImage and
        // refreshImages both act on the selected item.
        picker.gridHelper.removeItem(position);

        ImageUploadModel item = (ImageUploadModel) picker.gridHelper.getItem(position);
        if (item == null) return;

        if (picker.callback != null) picker.callback.onItemSelected(itemView);

        if (!item.IsMounted()) {
            picker.showCameraAlbumMenu();
        } else {
            picker.showRemoveMenu();
        }
    }
}
