/*
 * Manages a grid of image slots for picking and uploading photos, where each slot is an
 * ImageUploadModel counted as an image when IsMounted() is true. An unmounted slot appended by
 * addPlaceholderItem lets the user add more. Tapping a slot selects it and opens the camera/album
 * menu or the remove menu, whose listeners call back into this helper through its package-visible
 * fields. Results come in through addImage, addImagePaths, addImageModels or restoreCameraImage,
 * which bind URIs into the grid and then call notifyImageChanged to manage the placeholder and
 * report counts. startUpload resets the upload fields and starts a PhotoUploadTask with this
 * helper.
 */
package com.torreto.lexue.teacher.archon;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.ImageUploadAdapter;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.model.ImageUploadModel;
import com.torreto.lexue.teacher.ui.dialog.ActionMenuDialog;
import com.torreto.lexue.teacher.ui.dialog.AnimatedPopup;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerHelper {

    private static final int DEFAULT_COLUMN_COUNT = 5;
    /**
     * The delay the menu listeners wait, after dismissing the menu, before launching the camera or
     * album.
     */
    static final int CLICK_DELAY_MS = 250;
    /**
     * Passed to ImageUtils.decodeScaledBitmap as the size limit in getCompressedImage.
     */
    private static final int MAX_IMAGE_SIZE = 2000;
    /**
     * The starting value of maxCount; setMaxCount overrides it.
     */
    private static final int MAX_IMAGE_COUNT = 9;

    private static final String imageErrorText =
            LeXue.getAppContext().getString(R.string.circle_post_create_error_image);
    private static final int IMAGE_SPACING = LeXue.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.circle_post_create_panel_image_spacing);

    /**
     * Style flags passed to ActionMenuDialog.addItem: CANCEL for the cancel rows and NORMAL for
     * the action rows.
     */
    private static final int POPUP_ITEM_CANCEL = 0;
    private static final int POPUP_ITEM_NORMAL = 1;

    private static final String SEPARATOR = ",";

    /**
     * The launch tasks start the album and camera screens with these codes, so result handling has
     * to match on them.
     */
    public static final int REQUEST_CODE_ALBUM = 2001;
    public static final int REQUEST_CODE_CAMERA = 2002;

    /**
     * These are package-visible so the listeners and launch tasks can reach them; fragment stays
     * null in the two activity constructors, and the launch tasks use that to take the activity
     * path.
     */
    Activity activity;
    Fragment fragment;
    BatchGridHelper gridHelper;

    private int maxCount = MAX_IMAGE_COUNT;
    private boolean compressEnabled = true;

    ActionMenuDialog cameraAlbumMenu;

    ActionMenuDialog removeImageMenu;

    /**
     * Set by CameraLaunchTask before the camera opens and consumed, then cleared, by
     * restoreCameraImage.
     */
    private String cameraImagePath;

    /**
     * startUpload recreates uploadBuffer and resets uploadIndex for each run, and sets uploadTotal
     * to the mounted count.
     */
    ImagePickerListener callback;
    ImageUploadListener uploadCallback;
    StringBuilder uploadBuffer;
    int uploadTotal;
    int uploadIndex;

    public interface ImagePickerListener {
        void onImagesChanged(int limitCount, int currentCount);

        void onItemSelected(View itemView);
        void onError(String error);
    }

    public interface ImageUploadListener {
        void onUploadProgress(int index, int total);

        void onUploadFinished(String payload);
        void onUploadError(String error);
    }

    public ImagePickerHelper(Activity activity, int viewId) {
        this.activity = activity;
        gridHelper = new BatchGridHelper(this.activity, viewId);
        initViews();
    }

    public ImagePickerHelper(Activity activity, View rootView) {
        this.activity = activity;
        gridHelper = new BatchGridHelper(this.activity, rootView);
        initViews();
    }

    /**
     * The fragment must already be attached, because its activity is read here and used for the
     * grid adapter and both menus.
     */
    public ImagePickerHelper(Fragment fragment, View rootView) {
        this.fragment = fragment;
        this.activity = fragment.getActivity();
        gridHelper = new BatchGridHelper(this.activity, rootView);
        initViews();
    }

    /**
     * The grid is set up first because addPlaceholderItem needs the adapter; each menu's listeners
     * hold this helper.
     */
    private void initViews() {
        initGridView();
        initCameraMenu();
        initRemoveMenu();
    }

    private void initGridView() {
        gridHelper.setAdapter(new ImageUploadAdapter(activity, gridHelper.getGridView()));
        gridHelper.setItemClickListener(new ImageItemClickListener(this));
        // Starts with one empty slot so the first tap can open the camera/album menu.
        addPlaceholderItem();
    }

    /**
     * 初始化选择相机或者相册的菜单
     */
    private void initCameraMenu() {
        cameraAlbumMenu = new ActionMenuDialog(activity);
        cameraAlbumMenu.addItem(R.string.popup_menu_button_notice_create_image_camera,
                new CameraClickListener(this),
                POPUP_ITEM_NORMAL);
        cameraAlbumMenu.addItem(R.string.popup_menu_button_notice_create_image_album,
                new AlbumClickListener(this),
                POPUP_ITEM_NORMAL);
        cameraAlbumMenu.addItem(R.string.popup_menu_button_cancel,
                new CancelClickListener(this),
                POPUP_ITEM_CANCEL);
    }

    /**
     * 初始化移除的菜单
     */
    private void initRemoveMenu() {
        removeImageMenu = new ActionMenuDialog(activity);

        removeImageMenu.addItem(R.string.popup_menu_button_notice_create_image_remove,
                new RemoveClickListener(this),
                POPUP_ITEM_NORMAL);
        removeImageMenu.addItem(R.string.popup_menu_button_cancel,
                new DismissClickListener(this),
                POPUP_ITEM_CANCEL);
    }

    /**
     * Does not add or trim slots already in the grid; it only affects later placeholder decisions
     * and getRemainingCount.
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    private void addPlaceholderItem() {
        ImageUploadModel placeholder = new ImageUploadModel();
        gridHelper.addItem(placeholder);
    }

    /**
     * Acts on the slot chosen by the last grid tap, through the adapter's removeSelected.
     */
    final void refreshImages() {
        gridHelper.getAdapter().removeSelected();
    }

    /**
     * After an increase, an empty slot is appended while the total slot count is below maxCount:
     * with maxCount 9, filling the 4th of 4 slots adds a 5th empty slot, but at 9 slots nothing is
     * added. After a decrease, a slot is appended only when every remaining slot is mounted, that
     * is, when no empty slot is left.
     */
    private void updatePlaceholder(boolean increase) {
        boolean needAdd = false;

        if (increase) {
            if (gridHelper.getCount() < maxCount) needAdd = true;
        } else {
            if (gridHelper.getCount() == getMountedCount()) needAdd = true;
        }

        if (needAdd) addPlaceholderItem();
    }

    final void showCameraAlbumMenu() {
        AnimatedPopup.dismissAndReset(cameraAlbumMenu);
        cameraAlbumMenu.showInWindow();
    }

    final void showRemoveMenu() {
        AnimatedPopup.dismissAndReset(removeImageMenu);
        removeImageMenu.showInWindow();
    }

    /**
     * Returns true when at least one menu was showing and got dismissed, and false when neither
     * was, so a caller can tell whether anything closed.
     */
    public boolean dismissMenus() {
        boolean isDismissed = false;
        if (cameraAlbumMenu != null && cameraAlbumMenu.isShowing()) {
            cameraAlbumMenu.dismiss();
            isDismissed = true;
        }

        if (removeImageMenu != null && removeImageMenu.isShowing()) {
            removeImageMenu.dismiss();
            isDismissed = true;
        }

        return isDismissed;
    }

    /**
     * Fills the currently selected slot rather than appending; counts and the placeholder update
     * only if binding succeeded.
     */
    public void addImage(Uri imageUri) {
        boolean isUpdated = tryAddImage(imageUri);
        if (isUpdated) notifyImageChanged(true);
    }

    /**
     * The path is cleared whether or not adding succeeded, so a second call does nothing.
     */
    public void restoreCameraImage() {
        if (cameraImagePath != null && cameraImagePath.length() > 0) {
            boolean isUpdated = tryAddImage(Uri.parse(cameraImagePath));
            if (isUpdated) notifyImageChanged(true);
        }

        cameraImagePath = null;
    }

    void notifyImageChanged(boolean isIncrease) {
        updatePlaceholder(isIncrease);

        if (callback != null) callback.onImagesChanged(maxCount, getMountedCount());
    }

    private ImageUploadModel createImageModel(Uri pathUri) {
        ImageUploadModel uploadImage = new ImageUploadModel();
        return bindUri(uploadImage, pathUri);
    }

    private ImageUploadModel bindUri(ImageUploadModel model, Uri pathUri) {
        model.setUri(pathUri);
        return model;
    }

    /**
     * Binds into the adapter's selected slot, which must have been chosen by a grid tap first. Any
     * error, including OutOfMemoryError, reports imageErrorText through the callback and returns
     * false.
     */
    private boolean tryAddImage(Uri imageUri) {
        try {
            ImageUploadModel uploadImage = (ImageUploadModel) gridHelper.getAdapter().getSelected();
            bindUri(uploadImage, imageUri);
            gridHelper.notifyDataChanged();
            return true;
        } catch (OutOfMemoryError e) {
            //内存溢出
            if (callback != null) callback.onError(imageErrorText);
        } catch (Exception e) {
            if (callback != null) callback.onError(imageErrorText);
        }

        return false;
    }

    void setCameraImagePath(String imagePath) {
        cameraImagePath = imagePath;
    }

    public String getCameraImagePath() {
        return cameraImagePath;
    }

    /**
     * Count is not compared with maxCount here: with maxCount 9 and 3 images, adding 8 models
     * gives 11 slots and no placeholder, since 11 is not below 9.
     */
    public void addImageModels(List<ImageUploadModel> models) {
        // An empty list still removes the trailing empty slot, and notifyImageChanged(true) then
        // adds one back if the grid is under maxCount.
        if (models == null) return;

        // Only the last slot is checked, since addPlaceholderItem appends placeholders at the end.
        if (gridHelper.getCount() >= 1) {
            ImageUploadModel lastModel = (ImageUploadModel) gridHelper.getItem(gridHelper.getCount() - 1);
            if (!lastModel.IsMounted()) {
                gridHelper.getAdapter().remove(lastModel);
            }
        }

        int dataSize = models.size();
        for (int i = 0; i < dataSize; i++) {
            gridHelper.addItem(models.get(i));
        }

        gridHelper.notifyDataChanged();
        notifyImageChanged(true);
    }

    public void addImagePaths(ArrayList<String> pathList) {
        // Unlike addImageModels, a null or empty list returns before the grid is touched.
        if (pathList == null || pathList.size() <= 0) return;

        if (gridHelper.getCount() >= 1) {
            ImageUploadModel lastModel = (ImageUploadModel) gridHelper.getItem(gridHelper.getCount() - 1);
            if (!lastModel.IsMounted()) {
                gridHelper.getAdapter().remove(lastModel);
            }
        }

        int dataSize = pathList.size();
        for (int i = 0; i < dataSize; i++) {
            Uri pathUri = Uri.parse(pathList.get(i));
            ImageUploadModel uploadImage = createImageModel(pathUri);
            gridHelper.addItem(uploadImage);
        }

        gridHelper.notifyDataChanged();
        notifyImageChanged(true);
    }

    /**
     * Unmounted slots, and mounted slots with a null URI, are skipped; if an OutOfMemoryError
     * occurs mid-loop, the paths gathered so far are returned.
     */
    public ArrayList<String> getImagePaths() {
        ArrayList<String> paths = new ArrayList<>();
        int itemCount = gridHelper.getCount();

        try {
            for (int i = 0; i < itemCount; i++) {
                ImageUploadModel item = (ImageUploadModel) gridHelper.getItem(i);
                if (item.IsMounted() && item.getUri() != null) paths.add(item.getUri().toString());
            }
        } catch (OutOfMemoryError e) { /* Ignore */ }

        return paths;
    }

    /**
     * Returns null for an unmounted slot. For a mounted one it decodes a bitmap limited by
     * MAX_IMAGE_SIZE and compressEnabled and returns ImageUtils.encodeBitmap's result, all on the
     * calling thread.
     */
    public String getCompressedImage(int position) {
        ImageUploadModel item = (ImageUploadModel) gridHelper.getItem(position);

        return item.IsMounted() ?
                ImageUtils.encodeBitmap(ImageUtils.decodeScaledBitmap(item.getUri(), MAX_IMAGE_SIZE, compressEnabled)) :
                null;
    }

    public List<ImageUploadModel> getMountedImages() {
        int itemCount = gridHelper.getCount();
        List<ImageUploadModel> mountedUrls = new ArrayList<>();

        for (int i = 0; i < itemCount; i++) {
            ImageUploadModel item = (ImageUploadModel) gridHelper.getItem(i);
            if (item.IsMounted()) mountedUrls.add(item);
        }

        return mountedUrls;
    }

    /**
     * With no mounted images, the upload callback gets onUploadFinished(null) at once and no task
     * starts.
     */
    public void startUpload() {
        uploadTotal = getMountedCount();

        if (uploadTotal > 0) {
            uploadBuffer = new StringBuilder();
            uploadIndex = 0;

            startUploadTask();
        } else if (uploadCallback != null) {
            uploadCallback.onUploadFinished(null);
        }
    }

    final void startUploadTask() {
        new PhotoUploadTask(this).execute();
    }

    /**
     * Falls back to DEFAULT_COLUMN_COUNT only when gridHelper is null.
     */
    private int getColumnCount() {
        return gridHelper != null ? gridHelper.getGridView().getNumColumns() : DEFAULT_COLUMN_COUNT;
    }

    public int getMountedCount() {
        int count = 0;
        int totalCount = gridHelper.getCount();

        for (int i = 0; i < totalCount; i++) {
            ImageUploadModel item = (ImageUploadModel) gridHelper.getItem(i);
            if (item.IsMounted()) count++;
        }

        return count;
    }

    /**
     * Can go negative, for example maxCount 3 with 5 mounted gives -2 after setMaxCount lowers the
     * limit.
     */
    public int getRemainingCount() {
        return maxCount - getMountedCount();
    }

    /**
     * Unmounted slots are ignored, so a grid holding only placeholders counts as valid.
     */
    public boolean areAllImagesValid() {
        int count = 0;
        int totalCount = gridHelper.getCount();

        for (int i = 0; i < totalCount; i++) {
            ImageUploadModel item = (ImageUploadModel) gridHelper.getItem(i);
            if (item.IsMounted() && !item.IsValid()) count++;
        }

        return count == 0;
    }

    /**
     * Disposes every model, placeholders included, then empties the adapter; no placeholder is
     * added back here.
     */
    public void clearImages() {
        int count = gridHelper.getCount();

        for (int i = 0; i < count; i++) {
            ((ImageUploadModel) gridHelper.getItem(i)).dispose();
        }

        gridHelper.getAdapter().clear();
    }

    /**
     * Divides the screen width, minus the padding and the column gaps, by the column count: width
     * 1080, padding 40, 5 columns and spacing 10 give (1080 - 40 - 40) / 5 = 200 pixels. That
     * value becomes the grid height, one square row. The grid's parent must be a RelativeLayout
     * for the cast below.
     */
    public void setItemSquareHeight(int paddingWidth) {
        DisplayMetrics screenMetrics = ActivityHelper.getDisplayMetrics(activity);
        int screenWidth = screenMetrics.widthPixels;
        int defaultWidth = screenWidth - paddingWidth - (getColumnCount() - 1) * IMAGE_SPACING;
        int defaultHeight = defaultWidth / getColumnCount();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridHelper.getGridView().getLayoutParams();
        params.height = defaultHeight;
        gridHelper.getGridView().setLayoutParams(params);
    }

    public void updateGridHeight() {
        // Rows round up: 7 slots in 5 columns give (7 - 1) / 5 + 1 = 2 rows, while 0 slots give 1
        // row, which is then multiplied by item height 0.
        int rowCount = (gridHelper.getCount() - 1) / getColumnCount() + 1;

        int itemHeight = 0;
        if (gridHelper.getCount() > 0) {
            // Needs the grid to have laid out at least one child, since getChildAt(0) returns null
            // before that.
            itemHeight = gridHelper.getGridView().getChildAt(0).getHeight();
        }

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gridHelper.getGridView().getLayoutParams();
        // Two rows of 200-pixel items with spacing 10 give 2 * 200 + 10 = 410 pixels.
        params.height = itemHeight * rowCount + IMAGE_SPACING * (rowCount - 1);
        gridHelper.getGridView().setLayoutParams(params);
    }

    public void setCompressEnabled(boolean compressEnabled) {
        this.compressEnabled = compressEnabled;
    }

    public void setCallback(ImagePickerListener imagePickerCallback) {
        this.callback = imagePickerCallback;
    }

    public void setUploadCallback(ImageUploadListener imageUploadCallback) {
        this.uploadCallback = imageUploadCallback;
    }

}
