/*
 * Comment input panel. show applies a reply or default hint, opens the text box with the emoticon
 * grid hidden and can raise the soft keyboard; the emoticon button switches between keyboard and
 * grid through toggleEmoticonMode and showKeyboard. Closing goes through toggleEmoticon, either at
 * once with a close notice or by an animation that ends in CloseCallback. Position and replyId are
 * kept for SubmitClickListener, which validates the text and passes it to OnSubmitListener. The
 * package-private fields and final methods are what the helper listeners and runnables call.
 */
package com.torreto.lexue.teacher.archon;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.EmoticonPagerAdapter;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.ui.EmbedViewPager;
import com.torreto.lexue.teacher.ui.KeyboardLinearLayout;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;

/**
 * 评论框
 */
public class CommentPanel {

    /**
     * 评论面板高度
     */
    private final static int COMMENT_HEIGHT = LeXue.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.circle_post_comment_layout_height);

    /**
     * 创建面板高度
     */
    private final static int CREATE_PANEL_HEIGHT = LeXue.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.circle_post_create_panel_height);

    /**
     * 键盘收起后的延迟毫秒数
     */
    private final static int HIDE_DELAY_MS = 200;

    /**
     * 评论输入提示语
     */
    private final static String INPUT_HINT = LeXue.getAppContext().getString(R.string.circle_post_comment_input_hint);

    /**
     * 为空提示语
     */
    private final static String BLANK_MESSAGE = LeXue.getAppContext().getString(R.string.circle_post_comment_input_blank);

    /**
     * 回复提示语
     */
    private final static String REPLY_HINT = LeXue.getAppContext().getString(R.string.circle_post_comment_input_hint_reply);

    /**
     * Activity
     */
    private Activity activity;

    /**
     * 内容布局
     */
    private KeyboardLinearLayout contentLayout;

    /**
     * 评论布局
     */
    private LinearLayout commentLayout;

    /**
     * 输入框
     */
    private EditText inputEdit;

    /**
     * 表情按钮
     */
    private ImageButton emoticonButton;

    /**
     * 提交按钮
     */
    private Button submitButton;

    /**
     * 表情布局
     */
    private LinearLayout emoticonLayout;

    /**
     * 表情面板
     */
    private ViewPagerIndicator emoticonPanel;

    /**
     * 关闭事件监听
     */
    private OnCloseListener closeListener;

    /**
     * 提交事件监听
     */
    OnSubmitListener submitListener;

    /**
     * 当前位置
     */
    int position;

    /**
     * 当前回复的主楼（主楼评论则为0）
     */
    int replyId;

    /**
     * 当前回复人名称
     */
    private String replyName;

    /**
     * 输入框默认提示
     */
    private String defaultHint;

    /**
     * 是否正在执行关闭动画
     */
    boolean emoticonPending;

    /**
     * 表情输入
     */
    RichTextArchon richText;

    /**
     * 构造一个评论框封装对象
     * 
     * @param activity
     *            所在Activity
     */
    public CommentPanel(Activity activity) {
        this.activity = activity;
        contentLayout = (KeyboardLinearLayout) this.activity.findViewById(R.id.layoutContent);
        // The content layout must be a KeyboardLinearLayout, otherwise this cast throws.
        initViews();
    }

    /**
     * 构造一个评论框封装对象
     * 
     * @param rootView
     *            内容根视图组件
     */
    public CommentPanel(View rootView) {
        contentLayout = (KeyboardLinearLayout) rootView.findViewById(R.id.layoutContent);
        initViews();
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        commentLayout = (LinearLayout) contentLayout.findViewById(R.id.layoutCirclePostComment);
        // The emoticon panel is built before initInput creates richText. EmoticonSelectListener
        // reads panel.richText only when an emoticon is picked, so the field is set by then.
        initEmoticonPanel();
        initInput();
        initButtons();
        // Both start GONE, so the panel takes no space until show is called.
        setPanelVisible(false);
        setEmoticonVisible(false);
    }

    /**
     * 设置输入框提示语
     * 
     * @param hint
     *            提示语
     */
    public void setHint(String hint) {
        // Kept so updateHint can restore it after a reply hint; it replaces the INPUT_HINT set in
        // initInput.
        defaultHint = hint;
        inputEdit.setHint(hint);
    }

    /**
     * 设置当前位置（标识对应数据）
     * 
     * @param position
     *            位置（ID）
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 设置当前回复对象
     * 
     * @param replyId
     *            回复id
     * @param replyName
     *            回复名
     */
    public void setReplyTo(int replyId, String replyName) {
        // Takes effect on the next show call through updateHint; replyId is also passed unchanged
        // to OnSubmitListener.
        this.replyId = replyId;
        this.replyName = replyName;
    }

    /**
     * 清除回复对象
     */
    public void clearReply() {
        // 0 marks a top-level comment: updateHint falls back to the default hint and submit passes
        // 0.
        replyId = 0;
        replyName = null;
    }

    /**
     * 清除输入内容
     */
    public void clearInput() {
        inputEdit.setText("");
    }

    /**
     * 显示评论输入框
     */
    public void showInput() {
        show(true);
    }

    /**
     * 显示评论输入框并可配置获取焦点
     * 
     * @param focusInput
     *            是否获取焦点
     */
    public void show(boolean focusInput) {
        // Order: the emoticon grid is hidden and the face icon restored, the hint is applied, and
        // the panel is made visible. Focus and the soft keyboard come last, after the panel is
        // visible.
        showKeyboard();
        updateHint();
        setPanelVisible(true);
        if (focusInput) {
            focusInput();
        }
    }

    /**
     * 更新提示语
     */
    private void updateHint() {
        // The reply hint needs both a non-zero replyId and a name, so setReplyTo(5, null) still
        // shows the default hint. REPLY_HINT is formatted with the name as its only argument.
        if (replyId != 0 && replyName != null) {
            inputEdit.setHint(String.format(REPLY_HINT, replyName));
        } else {
            inputEdit.setHint(defaultHint);
        }
    }

    /**
     * 关闭评论框（键盘显示或关闭动画进行中时立即关闭，否则动画关闭）
     */
    public void toggleEmoticon() {
        // Closes in both branches. With the keyboard up, or while an animated close is still
        // pending, it closes at once; otherwise it starts the animated close.
        if (contentLayout.isKeyboardShown() || emoticonPending) {
            hideEmoticon();
        } else {
            showEmoticon();
        }
    }

    /**
     * 重置评论面板，关闭键盘表情面板
     */
    public void reset() {
        // hideKeyboard drops the soft keyboard. showKeyboard only switches back to keyboard mode
        // by hiding the emoticon grid and restoring the face icon; it does not raise the keyboard.
        clearInput();
        hideKeyboard();
        showKeyboard();
    }

    /**
     * 立即关闭评论框
     */
    private void hideEmoticon() {
        // The panel goes GONE without animation before the keyboard is asked to hide.
        setPanelVisible(false);
        hideKeyboard();
        // If the layout still reports the keyboard as shown, the close notice waits HIDE_DELAY_MS
        // (200 ms) through NotifyClosedRunnable; otherwise the listener hears at once.
        if (contentLayout.isKeyboardShown()) {
            new Handler().postDelayed(new NotifyClosedRunnable(this), HIDE_DELAY_MS);
        } else {
            notifyClosed();
        }
    }

    /**
     * 以动画关闭评论框
     */
    private void showEmoticon() {
        // Set before the animation starts, so a toggleEmoticon call during it takes the immediate
        // path; CloseCallback clears it when the animation ends.
        emoticonPending = true;
        ViewUtils.animateVisibility(commentLayout, false, new CloseCallback(this));
    }

    /**
     * 通知面板已关闭
     */
    final void notifyClosed() {
        // With no close listener set, closing sends no notice.
        if (closeListener != null) {
            closeListener.onClosed();
        }
    }

    /**
     * 当前是否显示评论
     * 
     * @return true显示,false隐藏
     */
    public boolean isShowing() {
        // Any visibility other than VISIBLE counts as hidden.
        return commentLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 初始化输入框
     */
    private void initInput() {
        inputEdit = (EditText) contentLayout.findViewById(R.id.textCirclePostCommentInput);
        // Touches on the input go to InputTouchListener, which is given this panel.
        inputEdit.setOnTouchListener(new InputTouchListener(this));
        inputEdit.requestFocus();
        defaultHint = INPUT_HINT;

        // richText wraps the same EditText, so getContent reads the typed text, including inserted
        // emoticons, from its Editable.
        richText = new RichTextArchon(inputEdit);
        richText.configure(true, false, false);
    }

    /**
     * 初始化按钮
     */
    private void initButtons() {
        emoticonButton = (ImageButton) contentLayout.findViewById(R.id.buttonCirclePostCommentEmoticon);
        submitButton = (Button) contentLayout.findViewById(R.id.buttonCirclePostCommentSubmit);

        // The emoticon button switches between grid and keyboard through EmoticonClickListener;
        // submit runs validation and the submit listener through SubmitClickListener.
        emoticonButton.setOnClickListener(new EmoticonClickListener(this));
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * 聚焦在输入框上
     */
    final void focusInput() {
        inputEdit.requestFocus();
        // Focus is requested again before the soft keyboard is shown for this input.
        ActivityHelper.showKeyboard(inputEdit);
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        ActivityHelper.hideKeyboard(inputEdit);
    }

    /**
     * 验证输入
     * 
     * @return true/false
     */
    final boolean validateInput() {
        boolean inputValid = false;
        // There are two failure cases. Empty text marks the field invalid; text of only
        // whitespace, such as three spaces (length 3, trimmed length 0), shows BLANK_MESSAGE
        // instead. Both return false and refocus the input.
        if (inputEdit.getText().length() <= 0) {
            ViewUtils.markInvalid(inputEdit);
            inputEdit.requestFocus();
        } else {
            if (inputEdit.getText().toString().trim().length() <= 0) {
                ToastUtils.showToast(BLANK_MESSAGE);
                inputEdit.requestFocus();
            } else {
                inputValid = true;
            }
        }
        return inputValid;
    }

    /**
     * 获取评论内容
     * 
     * @return 评论内容
     */
    public String getContent() {
        // The text is read from richText's Editable and is not trimmed, so leading and trailing
        // spaces that passed validation are kept.
        return richText.getEditable().toString();
    }

    /**
     * 初始化表情面板
     */
    private void initEmoticonPanel() {
        emoticonLayout = (LinearLayout) contentLayout.findViewById(R.id.layoutCirclePostCreatePanelEmoticon);
        // The content layout's context must be an Activity; a view inflated with any other context
        // makes this cast throw.
        emoticonPanel = new ViewPagerIndicator((Activity) contentLayout.getContext());
        emoticonPanel.bindViewPager((EmbedViewPager) emoticonLayout.findViewById(R.id.pagerCirclePostCreatePanelEmoticon));
        emoticonPanel.init((RadioGroup) contentLayout.findViewById(R.id.groupCirclePostCreatePanelEmoticonPoint),
                R.drawable.circle_post_emoticon_point_background_selector,
                R.dimen.circle_post_emoticon_point_height, R.dimen.circle_post_emoticon_point_margin);
        // When there is only one page, the page indicator points are hidden.
        emoticonPanel.setHideWhenSingle(true);
        EmoticonPagerAdapter emoticonPagerAdapter = new EmoticonPagerAdapter(contentLayout.getContext());
        // Picks on the grid go to EmoticonSelectListener, which edits the input through richText.
        emoticonPagerAdapter.setListener(new EmoticonSelectListener(this));
        emoticonPanel.setAdapter(emoticonPagerAdapter);
    }

    /**
     * 切换表情输入模式
     */
    final void toggleEmoticonMode() {
        if (contentLayout.isKeyboardShown()) {
            // With the keyboard up, it is hidden first and the grid is shown HIDE_DELAY_MS later
            // by ShowEmoticonRunnable; the comment layout is not animated on this path.
            hideKeyboard();
            new Handler().postDelayed(new ShowEmoticonRunnable(this), HIDE_DELAY_MS);
        } else {
            // Otherwise the grid is shown only if it is hidden, and the comment layout is animated
            // in using getEmoticonRatio; a call while the grid is already up does nothing.
            if (!isEmoticonShowing()) {
                showEmoticons();
                ViewUtils.animateVisibility(commentLayout, true, getEmoticonRatio(), null);
            }
        }
    }

    /**
     * 获得显示表情的占比比例
     * 
     * @return 输入框比例
     */
    private float getEmoticonRatio() {
        // Share of the combined height taken by the emoticon area: a 50 px comment layout and a
        // 200 px create panel give 1 - 50/250 = 0.8. The 1F forces float division, which would
        // give 0 with integers.
        return 1 - (COMMENT_HEIGHT * 1F / (COMMENT_HEIGHT + CREATE_PANEL_HEIGHT));
    }

    /**
     * 当前表情框是否显示
     * 
     * @return true显示,false隐藏
     */
    final boolean isEmoticonShowing() {
        return emoticonLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * 设置表情面板显示
     */
    final void showEmoticons() {
        // The icon switches to the keyboard image, so the same button offers the way back.
        setEmoticonIcon(true);
        setEmoticonVisible(true);
    }

    /**
     * 切回键盘模式（隐藏表情面板）
     */
    final void showKeyboard() {
        // Keyboard mode only means the grid is hidden and the face icon is shown; focusInput
        // raises the soft keyboard itself.
        setEmoticonIcon(false);
        setEmoticonVisible(false);
    }

    /**
     * 设置表情图标切换
     * 
     * @param replaceIcon
     *            是否替换成键盘
     */
    private void setEmoticonIcon(boolean replaceIcon) {
        emoticonButton.setImageResource(replaceIcon ? R.drawable.circle_post_comment_button_keyboard_selector
                : R.drawable.circle_post_create_button_face_selector);
    }

    /**
     * 设置表情模式显示
     * 
     * @param visible
     *            true显示/false隐藏
     */
    private void setEmoticonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden grid takes no space.
        emoticonLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置评论框显示
     * 
     * @param visible
     *            true显示/false隐藏
     */
    private void setPanelVisible(boolean visible) {
        commentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 判断位置是否在评论框内部
     * 
     * @param x
     *            x坐标
     * @param y
     *            y坐标
     * 
     * @return 位置是否在评论框
     */
    private boolean isInside(float x, float y) {
        int[] location = new int[2];
        commentLayout.getLocationOnScreen(location);
        // Only the vertical band is tested and x is ignored: any point between the panel's top and
        // its top plus measured height is inside.
        int top = location[1];

        float height = commentLayout.getMeasuredHeight();
        return y >= top && y <= (top + height);
    }

    /**
     * 如果位置在评论框之外则消失
     * 
     * @param x
     *            x坐标
     * @param y
     *            y坐标
     * 
     * @return 是/否关闭评论框
     */
    public boolean dismissIfOutside(float x, float y) {
        boolean dismissed = false;
        // An outside point closes the panel through toggleEmoticon, at once or animated depending
        // on keyboard and pending state. It returns true whenever a close was started.
        if (isShowing() && !isInside(x, y)) {
            toggleEmoticon();
            dismissed = true;
        }
        return dismissed;
    }

    /**
     * 设置关闭事件监听
     * 
     * @param listener
     *            监听
     */
    public void setCloseListener(OnCloseListener listener) {
        closeListener = listener;
    }

    /**
     * 设置提交事件监听器
     * 
     * @param listener
     *            监听器
     */
    public void setSubmitListener(OnSubmitListener listener) {
        submitListener = listener;
    }

    /**
     * 关闭事件监听
     *
     */
    public static interface OnCloseListener {

        /**
         * 关闭事件
         */
        public void onClosed();

    }

    /**
     * 提交评论监听
     *
     */
    public static interface OnSubmitListener {

        /**
         * 提交事件
         * 
         * @param view
         *            视图
         * @param position
         *            位置（ID/索引）
         * @param content
         *            评论内容
         * @param replyId
         *            回复ID
         */
        public void onSubmit(View view, int position, String content, int replyId);

    }

}
