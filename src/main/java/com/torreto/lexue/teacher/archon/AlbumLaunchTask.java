/*
 * Builds the extras bundle for AlbumPickerActivity and starts that activity for a result with
 * REQUEST_CODE_ALBUM. It is run by AlbumClickListener after the menu delay. It starts through the
 * picker's fragment when one is set, and through the picker's activity otherwise.
 */
package com.torreto.lexue.teacher.archon;

import android.content.Intent;
import android.os.Bundle;

import com.torreto.lexue.teacher.activity.common.AlbumPickerActivity;

class AlbumLaunchTask implements Runnable {
    final AlbumClickListener albumClick;

    AlbumLaunchTask(AlbumClickListener albumClick) {
        this.albumClick = albumClick;
    }

    @Override
    public void run() {
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_MODE",
                1);
        // The cap is how many more images fit, which is maxCount minus mounted images: with the
        // default 9 and 3 mounted, the picker allows 6.
        bundle.putInt("EXTRA_MAX_MUNBER",
                albumClick.picker.getRemainingCount());
        bundle.putBoolean("EXTRA_SHOW_CAMERA",
                false);
        bundle.putBoolean("EXTRA_PREVIEW_ENABLE",
                true);

        // Starting from the fragment makes the result arrive in that fragment's onActivityResult
        // rather than only in the host activity.
        if (albumClick.picker.fragment != null) {
            albumClick.picker.fragment.startActivityForResult(new Intent(
                    albumClick.picker.fragment.getContext(),
                    AlbumPickerActivity.class).putExtras(bundle), ImagePickerHelper.REQUEST_CODE_ALBUM);
        } else {
            albumClick.picker.activity.startActivityForResult(new Intent(
                    albumClick.picker.activity,
                    AlbumPickerActivity.class).putExtras(bundle), ImagePickerHelper.REQUEST_CODE_ALBUM);
        }
    }
}
