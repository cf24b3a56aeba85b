/*
 * Floating like and comment bar for a list item. showAt places the bar above an anchor view using
 * screen coordinates, fades it in and sets the liked flag; hide, hideAnimated and the two dismiss
 * methods clear that flag. The liked flag tracks whether the bar is shown, while the like label is
 * set separately through updateLikeState. Taps on the two items go to LikeClickListener and
 * CommentClickListener. Both share the locked flag with lockBriefly and UnlockRunnable to drop
 * repeat taps, and both report the stored position to the registered OnLikeListener.
 */
package com.torreto.lexue.teacher.archon;

import android.app.Activity;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.ViewUtils;

/**
 * 生活圈评论点赞栏目封装类
 */
public class CirclePostBar {

    /**
     * 偏移量
     */
    private int offset = 0;

    /**
     * Fragment
     */
    private Fragment fragment;

    /**
     * Activity
     */
    private Activity activity;

    /**
     * 按钮布局
     */
    private LinearLayout barLayout;

    /**
     * 点赞布局
     */
    private RelativeLayout likeLayout;

    /**
     * 评论布局
     */
    private RelativeLayout commentLayout;

    /**
     * 点赞按钮图标
     */
    ImageView likeIcon;

    /**
     * 点赞按钮文字
     */
    private TextView likeText;

    /**
     * 当前位置
     */
    int position;

    /**
     * 当前是否显示
     */
    private boolean liked;

    /**
     * 点击锁定状态
     */
    boolean locked;

    /**
     * 起始缩放值
     */
    private final static float START_SCALE = 1F;

    /**
     * 结束缩放值
     */
    private final static float END_SCALE = 1.75F;

    /**
     * 动画毫秒数
     */
    private final static int ANIMATION_MS = 250;

    /**
     * 点击锁定毫秒数
     */
    private final static int LOCK_MS = 500;

    /**
     * 触控位移阀值像素
     */
    private final static float TAP_TOLERANCE = LeXue.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.circle_post_tap_tolerance);

    /**
     * 图标距离列表内容顶的距离
     */
    private final static int INFO_OFFSET = (LeXue.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.circle_post_item_info_layout_height) - LeXue.getInstance().getResources()
            .getDimensionPixelSize(R.dimen.circle_post_bar_button_height))
            / 2 - LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.navigation_height);

    /**
     * 点赞操作提示标题
     */
    private final static String LIKE_TITLE = LeXue.getAppContext().getString(R.string.circle_post_bar_title_like);

    /**
     * 取消点赞提示标题
     */
    private final static String LIKE_CANCEL_TITLE = LeXue.getAppContext().getString(
            R.string.circle_post_bar_title_like_cancel);

    /**
     * 点赞事件监听
     */
    OnLikeListener likeListener;

    /**
     * 评论事件监听
     */
    OnLikeListener commentListener;

    /**
     * 构造一个生活圈评论点赞栏目封装对象
     * 
     * @param activity
     *            所在Activity
     */
    public CirclePostBar(Activity activity) {
        this.activity = activity;
        // In the Activity form the bar is looked up in the whole window, and activity stays
        // non-null so computeTopMargin can read the status bar height from it.
        barLayout = (LinearLayout) this.activity.findViewById(R.id.layoutCirclePostBar);
        initViews();
    }

    /**
     * 构造一个生活圈评论点赞封装对象
     * 
     * @param fragment
     *            所在Fragment
     * @param view
     *            根视图
     */
    public CirclePostBar(Fragment fragment, View view) {
        this.fragment = fragment;
        // In the Fragment form the bar is found under the given root view and activity stays null,
        // so computeTopMargin falls back to fragment.getActivity(), which must be attached by the
        // time showAt runs.
        barLayout = (LinearLayout) view.findViewById(R.id.layoutCirclePostBar);
        initViews();
    }

    /**
     * 初始化组件
     */
    private void initViews() {
        likeLayout = (RelativeLayout) barLayout.findViewById(R.id.layoutCirclePostBarLike);
        commentLayout = (RelativeLayout) barLayout.findViewById(R.id.layoutCirclePostBarComment);
        likeIcon = (ImageView) barLayout.findViewById(R.id.imageCirclePostBarLike);
        likeText = (TextView) barLayout.findViewById(R.id.textCirclePostBarLike);
        // Both listeners hold this bar and read its position, locked flag and listeners when a tap
        // happens, so setLikeListener and setCommentListener can be called after construction.
        likeLayout.setOnClickListener(new LikeClickListener(this));
        commentLayout.setOnClickListener(new CommentClickListener(this));
    }

    /**
     * 隐藏工具栏（动画）
     */
    public void hideAnimated() {
        ViewUtils.fadeOut(barLayout);
        // The flag is cleared at once, before the fade ends, so isShowing and toggle treat the bar
        // as hidden while it is still fading.
        liked = false;
    }

    /**
     * 隐藏工具条
     */
    public void hide() {
        // Unlike hideAnimated, this takes the bar out of layout at once with no fade;
        // dismissIfMoved uses this path.
        barLayout.setVisibility(View.GONE);
        liked = false;
    }

    /**
     * 修改提示状态
     * 
     * @param position
     *            位置
     * @param liked
     *            是否点赞
     */
    public void updateLikeState(int position, boolean liked) {
        // Only the position and the label change here; visibility and the liked flag are left as
        // they are, so set the item here before showAt or toggle for it.
        this.position = position;
        setLikeText(liked);
    }

    /**
     * 展现在视图上方
     * 
     * @param topView
     *            当前顶部视图（按钮）
     */
    public void showAt(View topView) {
        // Margins are set first and the bar is made INVISIBLE, so it already sits at its new place
        // when ViewUtils.fadeIn runs.
        positionAbove(topView);
        barLayout.setVisibility(View.INVISIBLE);
        ViewUtils.fadeIn(barLayout);
        liked = true;
    }

    /**
     * 设置点赞文字
     * 
     * @param liked
     *            是否点赞
     */
    private void setLikeText(boolean liked) {
        // true shows the cancel label, false the like label.
        likeText.setText(liked ? LIKE_CANCEL_TITLE : LIKE_TITLE);
    }

    /**
     * 当前是否在显示
     * 
     * @return true/false
     */
    public boolean isShowing() {
        return liked;
    }

    /**
     * 切换显示状态
     * 
     * @param view
     *            视图对象
     */
    public void toggle(View view) {
        // Decides on the visibility flag alone, so a bar still fading out after hideAnimated
        // counts as hidden and is shown again at the new view.
        if (liked) {
            hideAnimated();
        } else {
            showAt(view);
        }
    }

    /**
     * 将布局浮于视图上侧
     * 
     * @param view
     *            视图对象
     */
    private void positionAbove(View view) {
        int[] location = new int[2];
        // Anchor coordinates are screen-absolute; the status bar height inside computeTopMargin
        // and the caller's offset are the only corrections before they become margins.
        view.getLocationOnScreen(location);
        // This cast needs barLayout's parent to be a RelativeLayout; any other parent type makes
        // it throw ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) barLayout.getLayoutParams();
        layoutParams.leftMargin = location[0];
        // Example: an anchor at y=800 with computeTopMargin() returning -100 and an offset of 30
        // gives a topMargin of 670. leftMargin copies the anchor's x.
        layoutParams.topMargin = location[1] + computeTopMargin() - offset;
        barLayout.setLayoutParams(layoutParams);
    }

    /**
     * 设置偏移值
     * 
     * @param offset
     *            偏移值（像素）
     */
    public void setOffset(int offset) {
        // These pixels are subtracted from the top margin on the next showAt; a bar already shown
        // does not move.
        this.offset = offset;
    }

    /**
     * 计算浮于上侧顶部
     * 
     * @return 顶部边距
     */
    private int computeTopMargin() {
        // INFO_OFFSET centres the button height within the info height and subtracts the
        // navigation height. With info 60, button 40, navigation 48 and a 24 px status bar,
        // (60-40)/2-48-24 gives -62. Integer division drops the half pixel when the difference is
        // odd.
        return INFO_OFFSET - ActivityHelper.getStatusBarHeight(activity != null ? activity : fragment.getActivity());
    }

    /**
     * 如果位置在评论点赞栏之外则消失
     * 
     * @param x
     *            x坐标
     * @param y
     *            y坐标
     * 
     * @return 是/否关闭菜单
     */
    public boolean dismissIfOutside(float x, float y) {
        boolean dismissed = false;
        // Only a shown bar can be dismissed, and a point inside leaves it open. The return value
        // tells the caller whether this touch closed the bar.
        if (liked && !isInside(x, y)) {
            hideAnimated();
            dismissed = true;
        }
        return dismissed;
    }

    /**
     * 如果滑动位移超过阀值则消失
     * 
     * @param firstX
     *            点击x坐标
     * @param secondX
     *            消失x坐标
     * @param firstY
     *            点击y坐标
     * @param secondY
     *            消失y坐标
     * 
     * @return 返回是否成功消失
     */
    public boolean dismissIfMoved(float firstX, float secondX, float firstY, float secondY) {
        boolean dismissed = false;
        // Either axis alone past TAP_TOLERANCE counts as movement. With a 10 px tolerance, a move
        // of 4 px across and 12 px down dismisses, while 9 and 9 does not.
        if (liked && (Math.abs(firstY - secondY) > TAP_TOLERANCE || Math.abs(firstX - secondX) > TAP_TOLERANCE)) {
            hide();
            dismissed = true;
        }
        return dismissed;
    }

    /**
     * 判断位置是否在评论点赞栏范围内
     * 
     * @param x
     *            x坐标
     * @param y
     *            y坐标
     * 
     * @return 位置是否在栏目内
     */
    private boolean isInside(float x, float y) {
        int[] location = new int[2];
        // The hit test uses screen coordinates, so x and y must be raw screen positions, not
        // coordinates relative to a view.
        barLayout.getLocationOnScreen(location);
        int top = location[1];
        int left = location[0];

        float height = barLayout.getMeasuredHeight();
        // A point counts as inside when it is at or right of the bar's left edge and lies between
        // its top and its top plus measured height.
        return x >= left && y >= top && y <= (top + height);
    }

    /**
     * 锁定一段时间，防止重复点击
     */
    final void lockBriefly() {
        locked = true;
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the UI thread. UnlockRunnable clears the flag after LOCK_MS (500 ms),
        // twice the 250 ms like and comment delays.
        new Handler().postDelayed(new UnlockRunnable(this), LOCK_MS);
    }

    /**
     * 设置点赞选项被点击时的监听器
     * 
     * @param listener
     *            监听器
     */
    public void setLikeListener(OnLikeListener listener) {
        likeListener = listener;
    }

    /**
     * 设置评论选项被点击时的监听器
     * 
     * @param listener
     *            监听器
     */
    public void setCommentListener(OnLikeListener listener) {
        commentListener = listener;
    }

    /**
     * 点赞事件监听
     *
     */
    public static interface OnLikeListener {

        /**
         * 点赞事件
         * 
         * @param position
         *            当前位置
         */
        public void onLike(final int position);

    }

}
