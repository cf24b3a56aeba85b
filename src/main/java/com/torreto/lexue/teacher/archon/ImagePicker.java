/*
 * Lets the user take a photo or pick one from the album through an action menu dialog, for an
 * activity or a fragment. show opens the dialog; the camera and album choices dismiss it and,
 * after DELAY_MS, start the camera or album with REQUEST_CAMERA or REQUEST_ALBUM. The camera path
 * stores the photo's Uri in imageUri, and compressImage reads that Uri to decode, optionally scale
 * and encode the image as a String.
 */
package com.torreto.lexue.teacher.archon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.ui.dialog.ActionMenuDialog;
import com.torreto.lexue.teacher.ui.dialog.AnimatedPopup;
import com.torreto.lexue.teacher.util.ImageUtils;

public class ImagePicker {
    public static final int REQUEST_ALBUM = 3001;
    public static final int REQUEST_CAMERA = 3002;
    /**
     * Largest size passed to decodeScaledBitmap, and the default for quality.
     */
    public static final int MAX_SIZE = 2000;
    public static final int THUMBNAIL_SIZE = 300;
    /**
     * Delay in milliseconds between dismissing the picker dialog and opening the camera or album.
     */
    static final int DELAY_MS = 250;
    private static final String IMAGE_URI_KEY = "PHOTO_URI";
    ActionMenuDialog pickerDialog;
    Uri imageUri;
    private boolean compress = false;
    /**
     * Only used when compress is true, as the size argument of ImageUtils.scaleBitmap.
     */
    private int quality = MAX_SIZE;
    Activity activity;
    Fragment fragment;

    public ImagePicker(Activity activity) {
        this.activity = activity;
        initPickerDialog();
    }

    public ImagePicker(Fragment fragment) {
        // The fragment's activity builds the dialog, while the fragment is kept so camera and
        // album results go back to it.
        activity = fragment.getActivity();
        this.fragment = fragment;
        initPickerDialog();
    }

    private void initPickerDialog() {
        pickerDialog = new ActionMenuDialog(activity);
        pickerDialog.addItem(R.string.popup_menu_button_notice_create_image_camera, new CameraClickListener2(this), 1);
        pickerDialog.addItem(R.string.popup_menu_button_notice_create_image_album, new AlbumClickListener2(this), 1);
        pickerDialog.addItem(R.string.popup_menu_button_cancel, new CancelClickListener2(this), ActionMenuDialog.STYLE_CANCEL);
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void show() {
        // Resets any earlier showing of the dialog before it is shown again.
        AnimatedPopup.dismissAndReset(pickerDialog);
        pickerDialog.showInWindow();
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    /**
     * The camera's Uri is kept across a re-creation of the screen while the camera app is in
     * front, so the REQUEST_CAMERA result still finds the photo. The screen calls these from its
     * onSaveInstanceState and onRestoreInstanceState.
     */
    public void saveState(Bundle outState) {
        outState.putParcelable(IMAGE_URI_KEY, imageUri);
    }

    public void restoreState(Bundle savedState) {
        imageUri = savedState.getParcelable(IMAGE_URI_KEY);
    }

    public String compressImage() {
        // Decodes imageUri at MAX_SIZE 2000; with compress on and quality set to 800 the bitmap is
        // then scaled with 800 before encoding, and otherwise it is encoded as decoded.
        Bitmap bitmap = ImageUtils.decodeScaledBitmap(imageUri, MAX_SIZE, true);
        return compress ? ImageUtils.encodeBitmap(
                ImageUtils.scaleBitmap(bitmap, quality)) :
                ImageUtils.encodeBitmap(bitmap);
    }

}
