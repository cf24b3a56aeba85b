/*
 * Shows one vote post. It reads a nonzero vote id from saved state or the launching intent, builds
 * its views, requests the vote detail and removes that id from the stored notice id list. The
 * loaded data reaches bindNotice, which fills in author, text, images, vote type, deadline and
 * options, and shows the navigation button only to the poster. The delete path runs through
 * showDeleteDialog and its listeners, and deleteVote sends the request. The result defaults to
 * RESULT_CANCELED, and voteId survives recreation through onSaveInstanceState.
 */
package com.torreto.lexue.teacher.activity.notice;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseTitledActivity;
import com.torreto.lexue.teacher.adapter.ImageGridAdapter;
import com.torreto.lexue.teacher.adapter.OptionAdapter;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.api.WaitCooperator;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.archon.BatchGridHelper;
import com.torreto.lexue.teacher.archon.BatchListHelper;
import com.torreto.lexue.teacher.archon.DeleteMenuHelper;
import com.torreto.lexue.teacher.archon.RichTextArchon;
import com.torreto.lexue.teacher.model.ImageModel;
import com.torreto.lexue.teacher.model.NoticeModel;
import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.ui.BatchGridView;
import com.torreto.lexue.teacher.ui.EmbedListView;
import com.torreto.lexue.teacher.ui.TopicContentTextView;
import com.torreto.lexue.teacher.ui.dialog.AnimatedPopup;
import com.torreto.lexue.teacher.ui.dialog.MessageDialog;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.NotificationHelper;
import com.torreto.lexue.teacher.util.PasswordEncoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VoteDetailActivity extends BaseTitledActivity {

    /**
     * Key for the vote id both in the launching intent and in the saved instance state bundle.
     */
    public static final String EXTRA_ID = "EXTRA_ID";
    /**
     * Request code that the notice list and recents screens use when they open this activity for a
     * result.
     */
    public static final int VOTE_REQUEST_CODE=4003;
    /**
     * Id of the vote being shown. A value of 0 means none was supplied, and onCreate then
     * finishes.
     */
    int voteId;

    /**
     * Package-private like actionMenu and deleteDialog, so classes in this package can reach it.
     */
    ScrollView scrollView;
    private ImageView avatarView;
    private TextView userNameView;
    private TopicContentTextView contentText;
    private RelativeLayout imageLayout;
    private ImageView singleImageView;
    private RelativeLayout singleImageLayout;
    private BatchGridView multiImageGrid;
    private BatchGridHelper multiImageHelper;
    private TextView typeView;
    private TextView timeView;
    private TextView limitView;
    private TextView totalView;
    private BatchListHelper optionsController;
    private EmbedListView optionsList;
    private ImageButton navButton;
    DeleteMenuHelper actionMenu;
    /**
     * Replaced on every showDeleteDialog call and null until the first one.
     */
    MessageDialog deleteDialog;

    /**
     * The id must be read before anything else. Views are found before the load starts because
     * bindNotice writes into them. With no usable id the activity shows an invalid-arguments
     * message and finishes without any network request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_vote_detail);
        if (readVoteId(savedInstanceState)) {
            setupEnvironment();
            loadVoteDetail();
            removeVotedId();
        } else {
            ActivityHelper.showInvalidArguments(this);
            finish();
        }
    }

    /**
     * Looks up each view once and wires the navigation button and action menu; bindNotice relies
     * on these references being set. It also cancels the announcement notification through
     * NotificationHelper.
     */
    private void setupEnvironment() {
        NotificationHelper.cancelAnnouncement();
        scrollView = (ScrollView) findViewById(R.id.scrollVoteDetailContent);
        avatarView = (ImageView) findViewById(R.id.imageVoteDetailAvatar);
        userNameView = (TextView) findViewById(R.id.textVoteDetailUser);
        contentText = (TopicContentTextView) findViewById(R.id.textVoteDetailContent);

        imageLayout = (RelativeLayout) findViewById(R.id.layoutVoteDetailImage);
        singleImageLayout = (RelativeLayout) findViewById(R.id.layoutVoteDetailImageSingle);
        singleImageView = (ImageView) findViewById(R.id.imageVoteDetailImageSingle);
        multiImageGrid = (BatchGridView) findViewById(R.id.gridVoteDetailImageMultiple);

        typeView = (TextView) findViewById(R.id.textVoteDetailType);
        timeView = (TextView) findViewById(R.id.textVoteDetailTime);
        totalView = (TextView) findViewById(R.id.textVoteDetailTotal);
        limitView = (TextView) findViewById(R.id.textVoteDetailLimit);
        optionsList = (EmbedListView) findViewById(R.id.listVoteDetailOptions);


        navButton = (ImageButton) findViewById(R.id.buttonNavigationButton);
        // Hidden until bindNotice finds that the current teacher is the author.
        navButton.setVisibility(View.GONE);
        navButton.setOnClickListener(new VoteDetailClickListener(this));
        actionMenu = new DeleteMenuHelper(this);
        actionMenu.setListener(new VoteDetailActionListener(this));


    }

    /**
     * Fills the screen from a loaded vote. The image area has three cases: no images hides it, one
     * image shows a sized single view, and two or more build a grid. The options list is built
     * only when options exist, and its adapter's total then replaces the default of 0.
     */
    void bindNotice(NoticeModel data) {


        Glide.with(this).load(data.getUser().getAvatar()).centerCrop().crossFade().placeholder(R.drawable.avatar_loading).into(avatarView);
        userNameView.setText(data.getUser().getRealName());

        RichTextArchon.setTopicContent(contentText, data.getContent(), data.getUser().getId(), true,false,false);
        // Compares the author id with the session teacher id, so only the author sees the action
        // button.
        navButton.setVisibility(data.getUser() != null && data.getUser().getId() == TeacherSession.getTeacher().getId() ? View.VISIBLE : View.GONE);

        if (data.getImages() != null && data.getImages().size() > 0) {
            imageLayout.setVisibility(View.VISIBLE);
            if (data.getImages().size() == 1) {
                singleImageLayout.setVisibility(View.VISIBLE);
                multiImageGrid.setVisibility(View.GONE);
                ImageModel data2 = data.getImages().get(0);
                // The stored width and height size the view before Glide loads the thumbnail into
                // it.
                layoutSingleImage(data2.getWidth(), data2.getHeight());
                Glide.with(this).load(data2.getThumb()).centerCrop().crossFade().placeholder(R.drawable.image_loading).into(singleImageView);
                // The listener gets the whole model, so clicks open the viewer over all of the
                // vote's images.
                singleImageLayout.setOnClickListener(new VoteDetailImageClickListener(this, data));
            } else {
                layoutImageGrid(data.getImages().size());
                singleImageLayout.setVisibility(View.GONE);
                multiImageGrid.setVisibility(View.VISIBLE);
                // A new BatchGridHelper and ImageGridAdapter are created each time this branch
                // runs.
                multiImageHelper = new BatchGridHelper(this, multiImageGrid);
                ImageGridAdapter imageAdapter = new ImageGridAdapter(this, multiImageHelper.getGridView());
                multiImageHelper.setAdapter(imageAdapter);
                multiImageHelper.setItemClickListener(new VoteDetailImageItemClickListener(this, data));
                multiImageHelper.setItems(data.getImages());
            }
        } else {
            imageLayout.setVisibility(View.GONE);
        }

        // A select count of 0 or 1 counts as single choice. A count of 3, for example, formats
        // TYPE_MULTIPLE_TEXT with 3.
        typeView.setText(data.getSelectCount() <= 1 ? TYPE_SINGLE_TEXT : String.format(Locale.getDefault(), TYPE_MULTIPLE_TEXT, data.getSelectCount()));
        timeView.setText(data.getDate());
        // Status 1 shows the fixed limited text. Any other status shows LIMIT_TEXT with the limit
        // date formatted by PasswordEncoder.formatDate.
        limitView.setText(data.getStatus()==1?LIMITED_TEXT:String.format(Locale.getDefault(), LIMIT_TEXT, PasswordEncoder.formatDate(data.getLimitDate())));
        // Default total, kept when the vote has no options.
        totalView.setText("0");

        if (data.getOptions() != null) {
            optionsController = new BatchListHelper(this, optionsList);
            OptionAdapter adapter = new OptionAdapter(this,optionsController.getListView());
            adapter.setUserSelectListener(new VoteDetailUserClickListener(this));
            optionsController.setAdapter(adapter);
            optionsController.replaceItems(data.getOptions());
            totalView.setText(String.valueOf(adapter.getTotalTimes()));
            // Posted to this thread's queue, so VoteDetailScrollRunnable runs after the current
            // bind returns and the options have been handed to the list.
            new Handler().post(new VoteDetailScrollRunnable(this));
        }
    }

    /**
     * Sizes the grid with at most three columns, except that four images use two columns. For 5
     * images, rows are (4 / 3) + 1 = 2 and columns 3; for 4, rows 2 and columns 2; for 2, rows 1
     * and columns 2.
     */
    private void layoutImageGrid(int size) {
        imageLayout.setVisibility(View.VISIBLE);
        multiImageGrid.setVisibility(View.VISIBLE);
        int rows = ((size - 1) / 3) + 1;
        int cols = size == 4 ? 2 : Math.min(3, size);
        multiImageGrid.setNumColumns(cols);
        RelativeLayout.LayoutParams gridParams = (RelativeLayout.LayoutParams) multiImageGrid.getLayoutParams();
        // Counts items plus the gaps between them, so 3 columns take 3 item sizes and 2 spacings.
        gridParams.width = cols * IMAGE_GRID_ITEM_SIZE + (cols - 1) * IMAGE_GRID_SPACING;
        gridParams.height = rows * IMAGE_GRID_ITEM_SIZE + (rows - 1) * IMAGE_GRID_SPACING;
        multiImageGrid.setLayoutParams(gridParams);
    }

    /**
     * Fits the image into the IMAGE_SINGLE_WIDTH_MAX by IMAGE_SINGLE_HEIGHT_MAX box and keeps its
     * aspect ratio. A zero or negative dimension leaves the current layout params as they are,
     * which also avoids dividing by zero.
     */
    private void layoutSingleImage(int width, int height) {
        imageLayout.setVisibility(View.VISIBLE);
        singleImageLayout.setVisibility(View.VISIBLE);
        if (width > 0 && height > 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) singleImageView.getLayoutParams();
            float resRatio = 1.0f * width / height;
            float viewRatio = 1.0f * IMAGE_SINGLE_WIDTH_MAX / IMAGE_SINGLE_HEIGHT_MAX;
            // An image whose ratio is at least the box ratio fills the width: a ratio of 2.0 gives
            // a height of WIDTH_MAX / 2. A narrower image fills the height and scales the width,
            // so a ratio of 0.5 in that branch gives a width of HEIGHT_MAX / 2.
            if (resRatio >= viewRatio) {
                params.width = IMAGE_SINGLE_WIDTH_MAX;
                params.height = (int) (IMAGE_SINGLE_WIDTH_MAX / resRatio);
            } else {
                params.width = (int) (IMAGE_SINGLE_HEIGHT_MAX * resRatio);
                params.height = IMAGE_SINGLE_HEIGHT_MAX;
            }
            singleImageView.setLayoutParams(params);
        }
    }

    /**
     * Any earlier dialog goes through AnimatedPopup.dismissAndReset before the field is replaced.
     * A new dialog is then built with confirm, cancel and dismiss listeners and shown in the
     * window.
     */
    final void showDeleteDialog() {
        AnimatedPopup.dismissAndReset(deleteDialog);
        deleteDialog = new MessageDialog(this, DELETE_MESSAGE);
        deleteDialog.setConfirmListener(new VoteDetailMenuClickListener(this));
        deleteDialog.setCancelListener(new VoteDetailFooterClickListener(this));
        deleteDialog.setOnDismissListener(new VoteDetailPopupDismissListener(this));
        deleteDialog.showInWindow();
    }

    private void loadVoteDetail() {
        // The request is keyed by voteId, and its reply goes to VoteDetailLoadCallback built
        // around this activity.
        DataService.Notice.getVoteDetail(voteId, new VoteDetailLoadCallback(this));
    }

    final void deleteVote() {
        // Uses the notice delete endpoint with the vote id, and gives the callback a
        // WaitCooperator bound to this activity.
        DataService.Notice.delete(voteId, new VoteDeleteCallback(this, new WaitCooperator(this)));
    }

    /**
     * Saves voteId so readVoteId can restore it when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(EXTRA_ID, voteId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Saved state takes priority over the intent. Either way, a missing id reads as 0 and the
     * method returns false.
     */
    private boolean readVoteId(Bundle savedInstanceState) {
        // Default result, so the caller sees a cancel unless something later sets another result.
        setResult(RESULT_CANCELED);
        if (savedInstanceState != null) {
            voteId = savedInstanceState.getInt(EXTRA_ID);
        } else {
            voteId = getIntent().getIntExtra(EXTRA_ID, 0);
        }
        return voteId != 0;
    }

    // Removes this vote's id from the stored comma-separated notice id list.
    private void removeVotedId(){
        // Nothing happens when no list is stored or the stored list is empty.
        String str = PreferenceStore.getNoticeString(getApplicationContext());
        if(str!=null&&str.length()>0){
            String[] ids = str.split(",");
            List<String> list = new ArrayList<>();
            if(ids==null||ids.equals("")){
                ids[0]=str+"";
            }
            for(int i=0;i<ids.length;i++){
                // Ids are compared as strings against voteId, so "7" matches vote 7 but " 7" with
                // a space would not.
                if(!ids[i].equals(voteId+"")){
                    list.add(ids[i]);
                }
            }
            if(list!=null&&list.size()>0){
                String newStr="";
                // With two or more remaining ids, each is put in front of the text built so far
                // and followed by a comma. For example, stored "3,7,9" with vote 7 leaves [3, 9]
                // and saves "9,3,". A single remaining id is saved as it is.
                if(list.size()!=1){
                    for(int i=0;i<list.size();i++){
                        newStr=list.get(i)+","+newStr;
                    }
                }
                else {
                    newStr=list.get(0);
                }
                PreferenceStore.setNoticeString(getApplicationContext(),newStr);
            }
            else {
                // If the vote id was the only entry, the stored list is cleared instead of saved
                // empty.
                PreferenceStore.clearNoticeString(getApplicationContext());
            }
        }

    }

    /**
     * Pixel sizes are resolved once, when the class loads, through the application singleton, so
     * LeXue must already be set up by then.
     */
    private static final int IMAGE_GRID_SPACING = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_image_grid_spacing);
    private static final int IMAGE_GRID_ITEM_SIZE = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_image_grid_item_size);
    private static final int IMAGE_SINGLE_WIDTH_MAX = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_image_single_width_max);
    private static final int IMAGE_SINGLE_HEIGHT_MAX = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_image_single_height_max);
    /**
     * Label texts are also read once at class load, so they stay as first resolved for the life of
     * the process.
     */
    private static final String TYPE_SINGLE_TEXT = LeXue.getAppContext().getString(R.string.vote_detail_type_single);
    private static final String TYPE_MULTIPLE_TEXT = LeXue.getAppContext().getString(R.string.vote_detail_type_multiple);
    private static final String LIMIT_TEXT = LeXue.getAppContext().getString(R.string.vote_detail_limit);
    private static final String LIMITED_TEXT = LeXue.getAppContext().getString(R.string.vote_detail_limited);
    private static final String DELETE_MESSAGE = LeXue.getAppContext().getString(R.string.popup_message_body_vote_delete);
}
