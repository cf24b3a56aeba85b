/*
 * Loads one notice by id, binds it to the screen and offers close and delete actions. onCreate
 * reads the id (saved state first, then the intent) and wires views and listeners in
 * setupEnvironment. It then requests the detail and drops the id from the stored pushed-id list.
 * bindNotice fills the views from a loaded NoticeModel. showCloseDialog and showDeleteDialog build
 * confirmation dialogs, and closeNotice and deleteNotice send the matching requests. The result
 * stays RESULT_CANCELED unless something later sets it.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.ImageGridAdapter;
import com.torreto.lexue.teacher.adapter.UserGridAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.api.WaitCooperator;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.archon.BatchGridHelper;
import com.torreto.lexue.teacher.archon.DeleteMenuHelper;
import com.torreto.lexue.teacher.archon.RichTextArchon;
import com.torreto.lexue.teacher.model.ImageModel;
import com.torreto.lexue.teacher.model.NoticeModel;
import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.ui.BatchGridView;
import com.torreto.lexue.teacher.ui.TopicContentTextView;
import com.torreto.lexue.teacher.ui.dialog.AnimatedPopup;
import com.torreto.lexue.teacher.ui.dialog.MessageDialog;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.NotificationHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Shows one plain notice by id: its text and images, who has not read it yet, and a box that
 * closes it. Its author also gets a navigation button that opens the delete menu.
 */
public class NoticeDetailActivity extends BaseTitledActivity {

    /**
     * Key for the notice id, used both in the starting intent and in the saved state.
     */
    public static final String EXTRA_ID = "EXTRA_ID";
    /**
     * Zero means no id was supplied.
     */
    int noticeId;

    private ImageView avatarView;
    private TextView userNameView;
    private TopicContentTextView contentView;
    private RelativeLayout imageLayout;
    private RelativeLayout singleImageLayout;
    private ImageView singleImageView;
    private BatchGridView multiImageGrid;
    private TextView timeView;
    private TextView readView;
    CheckBox closeCheckBox;
    UserGridAdapter unreadAdapter;
    private ImageButton navButton;
    DeleteMenuHelper menuHelper;
    /**
     * Kept in fields, so each show method can hand the previous instance to
     * AnimatedPopup.dismissAndReset before replacing it.
     */
    MessageDialog closeDialog;
    MessageDialog deleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithTitleRes(savedInstanceState, R.layout.activity_notice_detail, R.string.notice_detail_title);
        if (readNoticeId(savedInstanceState)) {
            setupEnvironment();
            // The views are looked up before the request is sent, so they already exist whenever
            // its result is bound.
            DataService.Notice.getNoticeDetail(noticeId, new NoticeDetailLoadCallback(this));
            // Done when the screen opens, not after the load succeeds, so the notice stops being
            // highlighted in the lists even if loading fails.
            removeNoticeId();
        } else {
            // Reached when the id is missing or zero.
            ActivityHelper.showInvalidArguments(this);
            finish();
        }
    }

    private boolean readNoticeId(Bundle savedInstanceState) {
        // Leaving early, or by back, reports no change to the caller.
        setResult(RESULT_CANCELED);
        // Saved state wins, so a recreated screen reopens the same notice; a missing key reads as
        // 0 from either source.
        noticeId = savedInstanceState != null ? savedInstanceState.getInt(EXTRA_ID) : getIntent().getIntExtra(EXTRA_ID, 0);
        return noticeId != 0;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stored so that readNoticeId can recover the id after the activity is recreated.
        outState.putInt(EXTRA_ID, noticeId);
        super.onSaveInstanceState(outState);
    }

    private void setupEnvironment() {
        NotificationHelper.cancelMessage();
        avatarView = (ImageView) findViewById(R.id.imageNoticeDetailAvatar);
        userNameView = (TextView) findViewById(R.id.textNoticeDetailUser);
        contentView = (TopicContentTextView) findViewById(R.id.textNoticeDetailContent);
        imageLayout = (RelativeLayout) findViewById(R.id.layoutNoticeDetailImage);
        singleImageLayout = (RelativeLayout) findViewById(R.id.layoutNoticeDetailImageSingle);
        singleImageView = (ImageView) findViewById(R.id.imageNoticeDetailImageSingle);
        multiImageGrid = (BatchGridView) findViewById(R.id.gridNoticeDetailImageMultiple);
        timeView = (TextView) findViewById(R.id.textNoticeDetailTime);
        readView = (TextView) findViewById(R.id.textNoticeDetailRead);

        // Disabled until the notice is loaded; an open notice enables it in bindNotice.
        closeCheckBox = (CheckBox) findViewById(R.id.checkNoticeDetailClose);
        closeCheckBox.setEnabled(false);
        closeCheckBox.setOnCheckedChangeListener(new NoticeDetailCheckedListener(this));

        GridView unreadGrid = (GridView) findViewById(R.id.gridNoticeDetailUnread);
        unreadAdapter = new UserGridAdapter(this, unreadGrid);
        unreadGrid.setAdapter(unreadAdapter);
        unreadGrid.setOnItemClickListener(new NoticeUserItemClickListener(this));

        navButton = (ImageButton) findViewById(R.id.buttonNavigationButton);
        // Hidden until bindNotice knows whether the signed-in teacher wrote this notice.
        navButton.setVisibility(View.GONE);
        navButton.setOnClickListener(new NoticeDetailRefreshClickListener(this));
        menuHelper = new DeleteMenuHelper(this);
        menuHelper.setListener(new NoticeDetailMenuCallback(this));
    }

    void bindNotice(NoticeModel data) {
        Glide.with(this).load(data.getUser().getAvatar()).centerCrop().crossFade().placeholder(R.drawable.avatar_loading).into(avatarView);
        userNameView.setText(data.getUser().getRealName());
        // Emoticons and topic tags are styled; mentions and links stay plain, as set by the three
        // flags.
        RichTextArchon.setTopicContent(contentView, data.getContent(), data.getUser().getId(), true, false, false);
        // Compares the author's id with the signed-in teacher's id, so only the author sees the
        // menu button.
        navButton.setVisibility(data.getUser().getId() == TeacherSession.getTeacher().getId() ? View.VISIBLE : View.GONE);
        timeView.setText(data.getDate());

        // There are three cases: no images hides the whole block, one image uses the sized single
        // view, and two or more use the grid.
        if (data.getImages() != null && data.getImages().size() > 0) {
            imageLayout.setVisibility(View.VISIBLE);
            if (data.getImages().size() == 1) {
                singleImageLayout.setVisibility(View.VISIBLE);
                multiImageGrid.setVisibility(View.GONE);
                ImageModel image = data.getImages().get(0);
                // The size comes from the image's reported dimensions, so the view has its final
                // size before the thumbnail loads.
                layoutSingleImage(image.getWidth(), image.getHeight());
                Glide.with(this).load(image.getThumb()).centerCrop().crossFade().placeholder(R.drawable.image_loading).into(singleImageView);
                // Both image paths give their click listener the whole NoticeModel rather than a
                // single image.
                singleImageLayout.setOnClickListener(new NoticeImageClickListener(this, data));
            } else {
                // The grid is sized for the image count first, then filled through a new
                // BatchGridHelper on every bind.
                layoutImageGrid(data.getImages().size());
                singleImageLayout.setVisibility(View.GONE);
                BatchGridHelper multiImageHelper = new BatchGridHelper(this, multiImageGrid);
                multiImageHelper.setAdapter(new ImageGridAdapter(this, multiImageHelper.getGridView()));
                multiImageHelper.setItemClickListener(new NoticeImageItemClickListener(this, data));
                multiImageHelper.setItems(data.getImages());
            }
        } else {
            imageLayout.setVisibility(View.GONE);
        }

        // READ_TEXT is a format string that takes the read count and then the total, formatted in
        // the device locale.
        readView.setText(String.format(Locale.getDefault(), READ_TEXT, data.getUserRead(), data.getUserTotal()));
        // Cleared first, so a second bind replaces the unread users instead of adding to them;
        // adjustGridLayout runs even when the list is empty.
        unreadAdapter.clear();
        if (data.getUnreadUsers() != null) {
            unreadAdapter.addAll(data.getUnreadUsers());
        }
        unreadAdapter.adjustGridLayout();

        // Status 1 is closed: checked while disabled, so the listener keeps it, and left disabled.
        boolean closed = data.getStatus() == 1;
        closeCheckBox.setChecked(closed);
        closeCheckBox.setEnabled(!closed);
    }

    private void layoutImageGrid(int size) {
        multiImageGrid.setVisibility(View.VISIBLE);
        // Four images form a 2x2 square; otherwise at most 3 columns.
        int rows = ((size - 1) / 3) + 1;
        int cols = size == 4 ? 2 : Math.min(3, size);
        multiImageGrid.setNumColumns(cols);
        RelativeLayout.LayoutParams gridParams = (RelativeLayout.LayoutParams) multiImageGrid.getLayoutParams();
        // The width is cols items plus cols-1 gaps, and the height follows the same rule. For
        // example, 5 images give rows (4/3)+1 = 2 and cols 3, so the grid is 3 items and 2 gaps
        // wide and 2 items and 1 gap high.
        gridParams.width = cols * IMAGE_GRID_ITEM_SIZE + (cols - 1) * IMAGE_GRID_SPACING;
        gridParams.height = rows * IMAGE_GRID_ITEM_SIZE + (rows - 1) * IMAGE_GRID_SPACING;
        multiImageGrid.setLayoutParams(gridParams);
    }

    private void layoutSingleImage(int width, int height) {
        // A zero or negative size keeps the layout's default size.
        if (width > 0 && height > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) singleImageView.getLayoutParams();
            // For example, an 800x400 image has ratio 2.0. If that is at least the box ratio, the
            // width is the maximum and the height is half of it. A 300x600 image (ratio 0.5) that
            // falls below the box ratio takes the full height and half of it as width.
            float resRatio = 1.0f * width / height;
            // Comparing against the box's own ratio picks the side that reaches its limit first,
            // so the aspect ratio is kept and neither maximum is exceeded.
            if (resRatio >= 1.0f * IMAGE_SINGLE_WIDTH_MAX / IMAGE_SINGLE_HEIGHT_MAX) {
                params.width = IMAGE_SINGLE_WIDTH_MAX;
                params.height = (int) (IMAGE_SINGLE_WIDTH_MAX / resRatio);
            } else {
                params.width = (int) (IMAGE_SINGLE_HEIGHT_MAX * resRatio);
                params.height = IMAGE_SINGLE_HEIGHT_MAX;
            }
            singleImageView.setLayoutParams(params);
        }
    }

    final void showCloseDialog() {
        AnimatedPopup.dismissAndReset(closeDialog);
        closeDialog = new MessageDialog(this, CLOSE_MESSAGE);
        closeDialog.setConfirmListener(new NoticeDetailConfirmClickListener(this));
        closeDialog.setCancelListener(new NoticeDetailDismissClickListener(this));
        closeDialog.showInWindow();
    }

    final void closeNotice() {
        // Uses the noticeId read in onCreate; the response goes to the NoticeVoteCallback built
        // with this activity.
        DataService.Notice.closeNotice(noticeId, new NoticeVoteCallback(this));
    }

    final void showDeleteDialog() {
        AnimatedPopup.dismissAndReset(deleteDialog);
        deleteDialog = new MessageDialog(this, DELETE_MESSAGE);
        deleteDialog.setConfirmListener(new NoticeDetailEditClickListener(this));
        deleteDialog.setCancelListener(new NoticeDetailBackClickListener(this));
        // Only the delete dialog gets a dismiss listener; the close dialog has none.
        deleteDialog.setOnDismissListener(new NoticeDetailPopupDismissListener(this));
        deleteDialog.showInWindow();
    }

    final void deleteNotice() {
        // Unlike the close request, the delete request passes a WaitCooperator on this activity
        // along with its callback.
        DataService.Notice.delete(noticeId, new NoticeDeleteCallback(this, new WaitCooperator(this)));
    }

    // Removes this notice's id from the stored comma-separated list of pushed notice ids.
    private void removeNoticeId() {
        // Copied into an ArrayList because the list from Arrays.asList is fixed-size, and remove
        // on it would throw UnsupportedOperationException.
        List<String> ids = new ArrayList<>(Arrays.asList(PreferenceStore.getNoticeString(getApplicationContext()).split(",")));
        // List.remove(Object) drops only the first equal entry. For example, stored "12,15" with
        // id 12 leaves [15], which is saved back as "15".
        ids.remove(String.valueOf(noticeId));
        // Splitting an empty stored string gives one empty entry. Removing it lets an emptied list
        // clear the setting instead of storing a blank.
        ids.remove("");
        if (ids.isEmpty()) {
            PreferenceStore.clearNoticeString(getApplicationContext());
        } else {
            PreferenceStore.setNoticeString(getApplicationContext(), TextUtils.join(",", ids));
        }
    }

    /**
     * This constant and the ones below are computed once, when the class is first loaded, from the
     * application's resources. So LeXue must be available before this class is first used.
     */
    private static final int IMAGE_GRID_SPACING = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_image_grid_spacing);
    private static final int IMAGE_GRID_ITEM_SIZE = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_image_grid_item_size);
    private static final int IMAGE_SINGLE_WIDTH_MAX = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_image_single_width_max);
    private static final int IMAGE_SINGLE_HEIGHT_MAX = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_image_single_height_max);
    private static final String READ_TEXT = LeXue.getAppContext().getString(R.string.notice_detail_read);
    private static final String CLOSE_MESSAGE = LeXue.getAppContext().getString(R.string.popup_message_body_notice_close);
    private static final String DELETE_MESSAGE = LeXue.getAppContext().getString(R.string.popup_message_body_notice_delete);
}
