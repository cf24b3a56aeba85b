package com.torreto.lexue.teacher.archon;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.EmoticonPagerAdapter;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.model.ImageUploadModel;
import com.torreto.lexue.teacher.model.LinkModel;
import com.torreto.lexue.teacher.ui.EmbedViewPager;
import com.torreto.lexue.teacher.ui.KeyboardLinearLayout;
import com.torreto.lexue.teacher.ui.dialog.AnimatedPopup;
import com.torreto.lexue.teacher.ui.dialog.MessageDialog;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.FileCopyUtils;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 帖子编辑输入助手，包含编辑框和附加面板（图片、表情、链接等）
 */
public class PostInputController {

    // ### Constants ###
    /**
     * No panel layer.
     */
    public static final int PANEL_NONE = 0;
    /**
     * Image panel.
     */
    public static final int PANEL_IMAGE = 1;

    /**
     * Bundle keys shared by saveState and restoreState; both must use the same strings.
     */
    private static final String KEY_INPUT = "BUNDLE_INPUT";
    private static final String KEY_IMAGES = "BUNDLE_IMAGES";

    /**
     * Only MODE_EMOTICON is used, as the key (2) of the emoticon panel in panelViews, next to
     * PANEL_NONE (0) and PANEL_IMAGE (1).
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_IMAGE = 1;
    static final int MODE_EMOTICON = 2;

    /**
     * Maximum input length.
     */
    static final int MAX_LENGTH = 140;

    /**
     * Milliseconds showPanel waits after asking the keyboard to hide before it tries the panel
     * again.
     */
    private static final int KEYBOARD_HIDE_DELAY = 200;

    /**
     * Milliseconds after the link dialog is shown before ArchonRefreshTask runs.
     */
    private static final int LINK_CHECK_DELAY = 250;

    /**
     * Format of the text shown on the image panel.
     */
    private static final String IMAGE_INFO_TEXT = LeXue.getAppContext().getString(R.string.circle_post_create_panel_image_info);
    /**
     * Message when input exceeds limit.
     */
    private static final String TOO_LONG_MESSAGE = LeXue.getAppContext().getString(R.string.circle_post_create_input_tolong);
    /**
     * Message when input is empty when creation is invoked.
     */
    private static final String EMPTY_INPUT_MESSAGE = LeXue.getAppContext().getString(R.string.circle_post_create_input_error);
    /**
     * Message when topic format is not right.
     */
    private static final String TOPIC_ERROR_MESSAGE = LeXue.getAppContext().getString(R.string.circle_post_create_error_topic);
    /**
     * Message when attached images are invalid.
     */
    private static final String INVALID_IMAGE_MESSAGE = LeXue.getAppContext().getString(R.string.circle_post_create_image_error_invalid);
    /**
     * Message shown when a link is attached.
     */
    private static final String LINK_LOADING_MESSAGE = LeXue.getAppContext().getString(R.string.circle_post_create_link_load);

    /**
     * Text color of the length indicator.
     */
    static final int LENGTH_COLOR = LeXue.getInstance().getResources().getColor(R.color.circle_post_create_length);
    /**
     * Text color of the length indicator if length exceeds limit.
     */
    static final int LENGTH_EXCEED_COLOR = LeXue.getInstance().getResources().getColor(R.color.circle_post_create_length_exceed);

    /**
     * These constants are read from the application at class load, so LeXue must be set up before
     * this class is first touched.
     */
    private static final String LINK_DIALOG_BODY = LeXue.getAppContext().getString(R.string.popup_message_body_link);

    private static final int TOOLBAR_HEIGHT = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_create_toolbar_height);
    private static final int PANEL_HEIGHT = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_create_panel_height);

    // ### Bounded Views ###
    /**
     * Reference to the activity, used to bind views.
     */
    Activity activity;
    /**
     * Feature button for inserting pictures.
     */
    private ImageButton imageButton;
    /**
     * Feature button for linking web page.
     */
    private ImageButton linkButton;
    /**
     * Feature button for inserting emoticons.
     */
    private ImageButton emoticonButton;
    /**
     * Container view of all the panel views.
     */
    private FrameLayout panelLayout;
    /**
     * Blank panel.
     */
    private RelativeLayout nonePanel;
    /**
     * Attachement panel. Contains grid of attached images.
     */
    private LinearLayout imagePanel;
    /**
     * Emoticon panel, containing a ViewPager.
     */
    private LinearLayout emoticonPanel;
    /**
     * Input box where characters are typed.
     */
    private EditText inputEdit;
    /**
     * Hint on input length.
     */
    TextView lengthText;
    /**
     * Text on the image panel. Shows the number of images.
     */
    private TextView imageCountText;
    /**
     * Rich text editor.
     */
    RichTextArchon editor;

    // ### Link support ###
    /**
     * The current link model archon should know.
     */
    LinkModel currentLink;
    /**
     * Dialog offering to attach a link.
     */
    MessageDialog linkDialog;

    // ### Layout control ###
    /**
     * Set of all the distinct panel views.
     */
    private SparseArray<View> panelViews;
    /**
     * Root view of the entire InputArchon, which is actually a KeyboardLinearLayout.
     */
    private KeyboardLinearLayout keyboardRoot;
    /**
     * Holds the function buttons.
     */
    private LinearLayout functionBar;
    /**
     * Manages the image thumbnail grid.
     */
    private ImagePickerHelper imageGrid;
    /**
     * Manages ViewPager, paging point, etc. of the emoticon container.
     */
    private ViewPagerIndicator emoticonHelper;

    /**
     * Used to monitor input error.
     */
    private ErrorListener errorListener;
    /**
     * Used to monitor panel layer change.
     */
    PanelListener panelListener;

    // ### States ###
    private int limit = MAX_LENGTH;
    boolean pending = false;

    /**
     * Flag whether software keyboard was visible when remembered.
     */
    private boolean keyboardVisible;

    /**
     * Process dependencies and binding views.
     */
    public PostInputController(Activity fragmentOrActivity) {
        // Views are looked up on this activity, so its content view must already be set.
        activity = fragmentOrActivity;
        init();
    }

    private void init() {
        // Order matters: initRoot sets keyboardRoot, which initEmoticonPanel and showPanel use.
        // initPanelViews sets emoticonPanel, whose pager initEmoticonPanel looks up.
        initRoot();
        bindFunctionButtons();
        initPanelViews();
        initImagePanel();
        initEmoticonPanel();
        initLinkDialog();
        initInput();
    }

    private void initRoot() {
        keyboardRoot = (KeyboardLinearLayout) activity.findViewById(R.id.layoutCirclePostCreateRoot);

        functionBar = (LinearLayout) activity.findViewById(R.id.layoutCirclePostCreateFunction);
    }

    private void bindFunctionButtons() {
        imageButton = (ImageButton) activity.findViewById(R.id.buttonCirclePostCreateImage);
        imageButton.setOnClickListener(new ImagePanelClickListener(this));

        linkButton = (ImageButton) activity.findViewById(R.id.buttonCirclePostCreateLink);
        linkButton.setOnClickListener(new ArchonLinkClickListener(this));

        emoticonButton = (ImageButton) activity.findViewById(R.id.buttonCirclePostCreateEmoticon);
        emoticonButton.setOnClickListener(new ArchonTypeClickListener(this));
    }

    private void initPanelViews() {
        panelLayout = (FrameLayout) activity.findViewById(R.id.layoutCirclePostCreatePanel);

        nonePanel = (RelativeLayout) activity.findViewById(R.id.layoutCirclePostCreatePanelNone);
        imagePanel = (LinearLayout) activity.findViewById(R.id.layoutCirclePostCreatePanelImage);
        emoticonPanel = (LinearLayout) activity.findViewById(R.id.layoutCirclePostCreatePanelEmoticon);

        panelViews = new SparseArray<>();
        panelViews.put(PANEL_NONE, nonePanel);
        panelViews.put(PANEL_IMAGE, imagePanel);
        // The emoticon panel is keyed by MODE_EMOTICON, the key that showPanel takes.
        panelViews.put(MODE_EMOTICON, emoticonPanel);

        // The panel container starts gone; showPanel makes it visible.
        hidePanel();
    }

    private void initInput() {
        inputEdit = (EditText) activity.findViewById(R.id.textCirclePostCreateInput);
        inputEdit.requestFocus();
        inputEdit.addTextChangedListener(new ArchonTextCounter(this));
        inputEdit.setOnTouchListener(new InputTouchListener(this));
        lengthText = (TextView) activity.findViewById(R.id.textCirclePostCreateLength);
        // The limit still equals MAX_LENGTH here; setMaxLength later shows the count for a new
        // limit.
        lengthText.setText(String.valueOf(MAX_LENGTH));

        editor = new RichTextArchon(inputEdit);
        editor.configure(true, true, true);
    }

    void updateLength() {
        // Remaining characters. This goes negative once the text passes the limit, e.g. limit 140
        // with 150 characters shows -10.
        lengthText.setText(String.valueOf(limit - editor.getTextLength()));
    }

    // ### Public interface ###

    /**
     * Set the maximum length of input, defaults to {@link #MAX_LENGTH}.
     */
    public void setMaxLength(int maxLength) {
        // Only the indicator is updated. Text already over the new limit is not cut.
        limit = maxLength;
        updateLength();
    }

    /**
     * Check whether text length is within limit.
     */
    public boolean isWithinLimit() {
        // Text exactly at the limit counts as within it.
        return limit - editor.getTextLength() >= 0;
    }

    /**
     * Retrieve the image grid for detailed manipulation.
     */
    public ImagePickerHelper getImageGrid() {
        return imageGrid;
    }

    /**
     * Manually request to activate the keyboard as if the user triggered it.
     */
    public void showKeyboard() {
        ActivityHelper.showKeyboard(inputEdit);
    }

    /**
     * Hide the keyboard, or rather request it.
     */
    public void hideKeyboard() {
        ActivityHelper.hideKeyboard(inputEdit);
    }

    /**
     * Show panel for the specified mode.
     */
    final void showPanel(int panel) {
        // While the keyboard is up the panel is not shown at once. ArchonRetryTask gets the same
        // panel and runs after KEYBOARD_HIDE_DELAY, so the keyboard can go away first.
        if (keyboardRoot.isKeyboardShown()) {
            // Hide the keyboard first and show the panel later
            hideKeyboard();
            new Handler().postDelayed(new ArchonRetryTask(this, panel), KEYBOARD_HIDE_DELAY);
        } else {
            selectPanel(panel);
            // The function bar is only animated when the container goes from hidden to visible.
            // Switching between panels just swaps the visible child.
            if (!isPanelVisible()) {
                showPanelView();
                ViewUtils.animateVisibility(functionBar, true, computeAnimRatio(), null);
            }
        }
    }

    private float computeAnimRatio() {
        int height = TOOLBAR_HEIGHT;
        // Share of the toolbar-plus-panel height that the panel takes. For example, toolbar 48 px
        // and panel 200 px give 1 - 48/248 ≈ 0.81.
        return 1 - (height * 1.0f) / (TOOLBAR_HEIGHT + PANEL_HEIGHT);
    }

    private boolean isPanelVisible() {
        return panelLayout.getVisibility() == View.VISIBLE;
    }

    final void showPanelView() {
        panelLayout.setVisibility(View.VISIBLE);
    }

    final void hidePanel() {
        panelLayout.setVisibility(View.GONE);
    }

    final void selectPanel(int panel) {
        int size = panelViews.size();
        int key;
        View v;
        // Only the child whose key equals panel stays visible. A key that is not in the map hides
        // every child.
        for (int i = 0; i < size; i++) {
            key = panelViews.keyAt(i);
            v = panelViews.valueAt(i);
            if (key == panel) {
                v.setVisibility(View.VISIBLE);
            } else {
                v.setVisibility(View.GONE);
            }
        }
    }

    final void updateImageCount(int count) {
        // IMAGE_INFO_TEXT must hold exactly one integer format argument.
        imageCountText.setText(String.format(IMAGE_INFO_TEXT, count));
    }

    private void initImagePanel() {
        imageCountText = (TextView) activity.findViewById(R.id.textCirclePostCreatePanelImage);

        imageGrid = new ImagePickerHelper(activity, R.id.gridCirclePostCreatePanelImage);
        imageGrid.setCallback(new ArchonInputCallback(this));
        // The panel text starts with the grid's remaining count, not the number of attached
        // images.
        updateImageCount(imageGrid.getRemainingCount());
    }

    public void addImages(List<ImageUploadModel> images) {
        imageGrid.addImageModels(images);
        // Only addImages opens the image panel. addImage and setImages leave the panel as it is.
        showPanel(PANEL_IMAGE);
    }

    public void addImage(Uri imageUri) {
        imageGrid.addImage(imageUri);
    }

    public void setImages(ArrayList<String> images) {
        imageGrid.addImagePaths(images);
    }

    public void refreshImages() {
        imageGrid.restoreCameraImage();
    }

    private void initEmoticonPanel() {
        emoticonHelper = new ViewPagerIndicator(activity);
        emoticonHelper.bindViewPager((EmbedViewPager) emoticonPanel.findViewById(R.id.pagerCirclePostCreatePanelEmoticon));
        emoticonHelper.init((RadioGroup) keyboardRoot.findViewById(R.id.groupCirclePostCreatePanelEmoticonPoint),
                R.drawable.circle_post_emoticon_point_background_selector,
                R.dimen.circle_post_emoticon_point_height,
                R.dimen.circle_post_emoticon_point_margin);
        emoticonHelper.setHideWhenSingle(true);

        EmoticonPagerAdapter adapter = new EmoticonPagerAdapter(activity);
        adapter.setListener(new ArchonEmoticonListener(this));

        emoticonHelper.setAdapter(adapter);
    }

    private void initLinkDialog() {
        linkDialog = new MessageDialog(activity, LINK_DIALOG_BODY);
        linkDialog.setCancelListener(new ArchonDismissClickListener(this));
    }

    public boolean showLinkDialog(int requestCode) {
        String url = ActivityHelper.getClipboardText();
        if (url != null && url.length() > 0) {
            String lowerUrl = url.toLowerCase(Locale.getDefault());
            if (lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://")) {
                if (currentLink == null || !url.equalsIgnoreCase(currentLink.getUrl())) {
                    linkDialog.showInWindow();
                    // The confirm listener is replaced on every call, so confirming always uses
                    // the URL read from the clipboard this time.
                    linkDialog.setConfirmListener(new LinkClickListener(this, url, requestCode));
                    new Handler().postDelayed(new ArchonRefreshTask(this), LINK_CHECK_DELAY);
                    // Returns true only when the dialog was shown.
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Set attached link model.
     */
    public void setLink(LinkModel link) {
        currentLink = link;
        // A link and images never coexist: the image button is hidden and the attached images are
        // cleared.
        imageButton.setVisibility(View.GONE);
        linkButton.setVisibility(View.VISIBLE);
        // link must not be null; its title fills LINK_LOADING_MESSAGE.
        ToastUtils.showToast(String.format(LINK_LOADING_MESSAGE, link.getTitle()));
        if (isPanelVisible()) {
            // An open panel is closed and reset to the blank one.
            hidePanel();
            selectPanel(PANEL_NONE);
        }
        imageGrid.clearImages();
    }

    /**
     * Clear attached link model.
     */
    public void clearLink() {
        imageButton.setVisibility(View.VISIBLE);
        linkButton.setVisibility(View.GONE);
        currentLink = null;

        // Emptying the clipboard keeps showLinkDialog from offering the removed URL again, since
        // currentLink is now null.
        ActivityHelper.copyToClipboard("");
    }

    /**
     * Set topic text, or report an error if the topic is not valid.
     */
    public void setTopicText(String topic) {
        if (editor.isTopicValid(topic)) {
            editor.setTopic(topic);
        } else {
            ToastUtils.showToast(TOPIC_ERROR_MESSAGE);
            // Error code 1 is what ErrorListener receives for an invalid topic.
            notifyError(1);
        }
    }

    public void appendText(String text) {
        editor.getEditable().append(text);
    }

    /**
     * Get character length of the input.
     */
    public int getInputLength() {
        // This is the raw EditText character count. The length indicator uses
        // editor.getTextLength() instead, so the two can differ.
        return inputEdit.length();
    }

    /**
     * Get required content of the input.
     */
    public String getInputText() {
        return inputEdit.getEditableText().toString();
    }

    public LinkModel getLink() {
        return currentLink;
    }

    /**
     * Check if a link is pending submission.
     */
    public boolean hasLink() {
        return currentLink != null;
    }

    /**
     * Remember whether keyboard is visible right now. See {@link #wasKeyboardVisible()}.
     */
    public void rememberKeyboard() {
        keyboardVisible = keyboardRoot.isKeyboardShown();
    }

    /**
     * Check whether keyboard was visible when {@link #rememberKeyboard()} was invoked.
     */
    public boolean wasKeyboardVisible() {
        return keyboardVisible;
    }

    /**
     * Validate input text with certain rules.<br/>
     * Any invalid situation is displayed to the user directly.
     *
     * @return When the method returns {@code true}, user input is valid, format-wise and content-wise.
     */
    public boolean validate() {
        // The checks stop at the first failure, so the user sees one message at a time. This cap
        // is fixed at 4000, and text past limit is rejected as well.
        if (getInputLength() > 4000 || !isWithinLimit()) {
            ToastUtils.showToast(TOO_LONG_MESSAGE);
            ViewUtils.markInvalid(inputEdit);
            return false;
        }
        // Text is required only when there is no link and no mounted image. Text made only of
        // whitespace counts as empty.
        if (!hasLink() && imageGrid.getMountedCount() <= 0) {
            if (getInputLength() == 0 || inputEdit.getText().toString().trim().length() == 0) {
                ToastUtils.showToast(EMPTY_INPUT_MESSAGE);
                ViewUtils.markInvalid(inputEdit);
                return false;
            }
        }
        // Image validity is checked even when the text is valid.
        if (!imageGrid.areAllImagesValid()) {
            ToastUtils.showToast(INVALID_IMAGE_MESSAGE);
            return false;
        }
        return true;
    }

    /**
     * Store crucial states to fit an input context.
     */
    public Bundle saveState() {
        Bundle b = new Bundle();
        b.putString(KEY_INPUT, inputEdit.getText().toString());
        ArrayList<String> paths = imageGrid.getImagePaths();
        String camera = imageGrid.getCameraImagePath();
        // The camera image is saved along with the grid paths, but only once even if the grid
        // already holds it.
        if (camera != null && !paths.contains(camera)) {
            paths.add(camera);
        }
        b.putStringArrayList(KEY_IMAGES, paths);
        return b;
    }

    /**
     * Restore crucial states to fit an input context.
     */
    public void restoreState(Bundle state) {
        String input = state.getString(KEY_INPUT);
        // An empty or missing saved text leaves the editor untouched.
        if (input != null && input.length() > 0) {
            editor.setText(input, true, true);
        }

        ArrayList<String> paths = state.getStringArrayList(KEY_IMAGES);
        if (paths != null && paths.size() > 0) {
            ArrayList<String> validPaths = new ArrayList<>();
            String path;
            for (int i = 0, size = paths.size(); i < size; i++) {
                path = paths.get(i);
                // Paths whose files no longer exist are dropped; the rest keep their saved order.
                if (FileCopyUtils.exists(path)) {
                    validPaths.add(path);
                }
            }
            imageGrid.addImagePaths(validPaths);
        }
    }

    /**
     * Clear the images of the image grid, if it exists.
     */
    public void refreshImageGrid() {
        // Null only if called before initImagePanel has run.
        if (imageGrid != null) {
            imageGrid.clearImages();
        }
    }

    /**
     * Report error, mainly input error.
     *
     * @param code Error code passed to the {@link ErrorListener}.
     */
    final void notifyError(int code) {
        // Errors are silently dropped when no listener is set.
        if (errorListener != null) {
            errorListener.onError(code);
        }
    }

    /**
     * Hook to monitor a series of errors.
     */
    public interface ErrorListener {

        /**
         * Called by InputArchon when necessary.
         *
         * @param errorCode The error code.
         */
        void onError(int errorCode);
    }

    /**
     * Set error listener for this archon. Possible errors include text format error.
     */
    public void setErrorListener(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    /**
     * Listens to panel layer changes of this archon.
     */
    public interface PanelListener {

        /**
         * Invoked when a certain panel layer is made visible.
         *
         * @param panelLayer    Specifies which panel layer is shown, such as {@link #PANEL_NONE} or {@link #PANEL_IMAGE}.
         * @param keyboardState Specifies the status of input method.
         * @see #onPanelHidden
         */
        void onPanelShown(int panelLayer, int keyboardState);

        /**
         * Invoked when a certain panel layer is made hidden (gone).
         *
         * @see #onPanelShown
         */
        void onPanelHidden(int panelLayer, int keyboardState);

        /**
         * Invoked once when the input grows past limit characters.
         */
        void onLengthExceeded(int limit, int length);
    }

    /**
     * Set panel listener for this archon.
     */
    public void setPanelListener(PanelListener panelListener) {
        this.panelListener = panelListener;
    }

}
