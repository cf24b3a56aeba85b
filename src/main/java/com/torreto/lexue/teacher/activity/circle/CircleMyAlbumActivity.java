/*
 * Lists the signed-in teacher's own album posts in a pull-to-refresh list and uploads new photos
 * to it. onCreate registers the teacher's id with CooperatorPanel under ALL_SELECTION, wires the
 * list, adapter, image picker and popup menu, then requests the first batch; finish removes that
 * registration. Photos picked from the gallery or camera return through onActivityResult, are
 * compressed by the ImagePicker and uploaded while a loading dialog shows. The picker's state is
 * saved and restored with the activity, so the camera path can still upload after recreation.
 */
package com.torreto.lexue.teacher.activity.circle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.CirclePostAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.archon.CooperatorPanel;
import com.torreto.lexue.teacher.archon.ImagePicker;
import com.torreto.lexue.teacher.archon.PullRefreshHelper;
import com.torreto.lexue.teacher.ui.dialog.ActionMenuDialog;
import com.torreto.lexue.teacher.ui.dialog.DialogUtils;
import com.torreto.lexue.teacher.ui.dialog.LoadingDialog;

public class CircleMyAlbumActivity extends BaseTitledActivity {

    LoadingDialog loadingDialog;

    PullRefreshHelper listHelper;
    CirclePostAdapter adapter;
    ActionMenuDialog popupMenu;

    ImagePicker uploader;

    private RelativeLayout navigationLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_circle_my_album);

        CooperatorPanel.addSelection(TeacherSession.getTeacher().getId(), CooperatorPanel.ALL_SELECTION);

        setupEnvironment();
        loadAlbum();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        uploader.saveState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        uploader.restoreState(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every branch requires RESULT_OK, so cancelled picks and camera shots upload nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2001:
                    if (listHelper != null) {
                        listHelper.refreshIfIdle();
                    }
                    break;
                case ImagePicker.REQUEST_ALBUM:
                    Uri imageUri;
                    // A gallery pick carries the chosen image's URI, so it is handed to the
                    // uploader first. The camera branch skips this and uploads whatever image the
                    // uploader already points to.
                    imageUri = data.getData();
                    uploader.setImageUri(imageUri);
                    uploadPhoto();
                    break;
                case ImagePicker.REQUEST_CAMERA:
                    uploadPhoto();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only runs once setupEnvironment has created both objects. It drops stale posts from the
        // adapter and then updates the footer to match what remains.
        if (listHelper != null && adapter != null) {
            adapter.removeStalePosts();
            listHelper.updateFooterState();
        }
    }

    private void setupEnvironment() {
        navigationLayout = (RelativeLayout) findViewById(R.id.layoutNavigation);
        navigationLayout.setOnClickListener(new AlbumAddClickListener(this));

        listHelper = new PullRefreshHelper(this, R.id.listView);
        adapter = new CirclePostAdapter(this, listHelper.getRefreshableView());
        adapter.setCameraEnabled(true);
        adapter.setListener(new AlbumItemListener(this));
        adapter.setOnWallClickListener(new AlbumOptionClickListener(this));
        adapter.setOnAvatarClickListener(new UserCardClickListener(this));
        listHelper.setAdapterModel(adapter);
        listHelper.setRefreshEnabled(true);
        listHelper.setRefreshing(true);
        listHelper.setRefreshFinishListener(new AlbumRefreshCallback(this));
        listHelper.setEmptyListListener(new AlbumLoadCallback(this));

        uploader = new ImagePicker(this);
        uploader.setQuality(2000);
        uploader.setCompress(true);

        initPopupMenu();
    }

    final void loadAlbum() {
        // Sends the number of items already listed together with 10. For example, with 20 posts
        // listed the call passes 20 and 10.
        DataService.Circle.getMyAlbum(
                listHelper.getItemCount(),
                10,
                new AlbumListCallback(this)
        );
    }

    private void initPopupMenu() {
        popupMenu = new ActionMenuDialog(this);
        popupMenu.addItem(R.string.popup_menu_button_circle_album_wall, new AlbumPostClickListener(this), 1);
        popupMenu.addItem(R.string.popup_menu_button_cancel, new AlbumSettingClickListener(this), ActionMenuDialog.STYLE_CANCEL);
        popupMenu.setOnDismissListener(new AlbumPopupDismissListener(this));
    }

    private void uploadPhoto() {

        showLoadingDialog();
        // compressImage runs before the request is issued, because its result is the upload
        // argument.
        DataService.Resource.uploadAlbum(uploader.compressImage(),
                new AlbumDeleteCallback(this));
    }

    /**
     * Package-private so callbacks in this package can save an uploaded path to the user's album.
     */
    void updateAlbum(String path) {
        DataService.User.updateAlbum(path, new AlbumSaveCallback(this));
    }

    private void showLoadingDialog() {
        // Any earlier loading dialog is dismissed before a new one is made, so repeated uploads
        // keep a single dialog in loadingDialog.
        DialogUtils.dismissDialog(loadingDialog);
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    public void finish() {
        // Undoes the CooperatorPanel registration from onCreate using the same teacher id and
        // ALL_SELECTION. The two calls must stay paired.
        CooperatorPanel.removeSelection(TeacherSession.getTeacher().getId(), CooperatorPanel.ALL_SELECTION);
        super.finish();
    }
}
