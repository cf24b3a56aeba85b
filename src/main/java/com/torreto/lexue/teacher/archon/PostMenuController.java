/*
 * Coordinates the interactions on a list of circle posts shown by a TopicPostAdapter: the like and
 * comment bar, the comment panel, and two action popups for delete and copy. Each listener and
 * callback in this package holds one controller and reads its package-private fields, so the
 * adapter, popups and panel act as shared state. A subclass supplies scrolling and refreshing
 * through the two abstract methods. setAdapter must be called before any list event arrives, since
 * every adapter listener reads the adapter. The host forwards touches to onTouchEvent so the bar
 * and popups close on outside touches or movement.
 */
package com.torreto.lexue.teacher.archon;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.circle.CircleMyAlbumActivity;
import com.torreto.lexue.teacher.activity.circle.CircleUserAlbumActivity;
import com.torreto.lexue.teacher.adapter.TopicPostAdapter;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.application.PostPools;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.DataPoolModel;
import com.torreto.lexue.teacher.model.PostModel;
import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;
import com.torreto.lexue.teacher.ui.dialog.ActionPopupWindow;
import com.torreto.lexue.teacher.ui.dialog.AnimatedPopup;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.VibrationUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class PostMenuController {

    /**
     * These strings are read from the application context when the class is first loaded, so that
     * context must already be available by then.
     */
    private static final String cancelText = LeXue.getAppContext().getString(R.string.popup_post_confirm_button_cencal);
    private static final String copyText = LeXue.getAppContext().getString(R.string.popup_post_confirm_button_copy);
    private static final String deleteText = LeXue.getAppContext().getString(R.string.popup_post_confirm_button_delete);
    /**
     * Delay in milliseconds between showing the comment input and scrolling, used by
     * scrollDelayed.
     */
    private static int delayMillis = 300;
    static final String copyItemText = LeXue.getAppContext().getString(R.string.circle_post_item_copy);
    private static final String notCommentText = LeXue.getAppContext().getString(R.string.circle_post_item_not_comment);
    private static final String notJoinText = LeXue.getAppContext().getString(R.string.circle_post_item_not_join);
    /**
     * Raw screen position of the previous move event. Both are zeroed on a touch down, which makes
     * the next move only record a starting point.
     */
    private float touchDownX;
    private float touchDownY;
    /**
     * Exactly one of activity and fragment is set, depending on the constructor; getActivity and
     * launch choose between them.
     */
    Activity activity;
    Fragment fragment;
    TopicPostAdapter adapter;
    CirclePostBar gestureHelper;
    ActionPopupWindow deletePopup;
    ActionPopupWindow copyPopup;
    CommentPanel commentInput;
    /**
     * Null for the two constructors without a PanelSlideHelper; every use checks for null first.
     */
    PanelSlideHelper postActionListener;
    private int classId;
    /**
     * 1 means normal mode; any other value makes isNormalMode refuse actions with a toast.
     */
    private int mode = 1;

    public PostMenuController(Activity activityArg) {
        activity = activityArg;
        gestureHelper = new CirclePostBar(activity);
        commentInput = new CommentPanel(activity);
        init();
    }

    public PostMenuController(Activity activityArg, PanelSlideHelper listener) {
        activity = activityArg;
        postActionListener = listener;
        gestureHelper = new CirclePostBar(activity);
        commentInput = new CommentPanel(activity);
        init();
    }

    public PostMenuController(Fragment fragmentArg, View panel) {
        fragment = fragmentArg;
        gestureHelper = new CirclePostBar(fragment, panel);
        commentInput = new CommentPanel(panel);
        init();
    }

    public PostMenuController(Fragment fragmentArg, View panel, PanelSlideHelper listener) {
        fragment = fragmentArg;
        postActionListener = listener;
        gestureHelper = new CirclePostBar(fragment, panel);
        commentInput = new CommentPanel(panel);
        init();
    }

    /**
     * Popups are created last and use getActivity, so a fragment must already be attached to its
     * activity when the controller is built.
     */
    private void init() {
        bindAdapterCallbacks();
        bindCommentCallbacks();
        initPopups();
    }

    private void bindAdapterCallbacks() {
        gestureHelper.setLikeListener(new PostLikeListener(this));
        gestureHelper.setCommentListener(new PostCommentClickListener(this));
    }

    /**
     * Saves whether the sliding panel was expanded and collapses it, so PostInputDismissListener
     * can restore it later. Then it shows the comment input and scrolls after 300 ms. The Handler
     * binds to the calling thread's looper, so this must run on a thread that has one, such as the
     * main thread.
     */
    final void scrollDelayed(final int position) {
        if (postActionListener != null) {
            postActionListener.saveExpandedState();
            postActionListener.collapseIfExpanded();
        }
        commentInput.showInput();
        new Handler().postDelayed(new ScrollToPositionRunnable(this, position), delayMillis);
    }

    /**
     * Returns false, with the same toast, in three cases: the post has id 0, no class is selected,
     * or the post is a notice whose notice data disallows comments. A notice with null notice data
     * is allowed.
     */
    boolean checkPostAvailable(PostModel post) {
        if (post.getId() == 0 || TeacherSession.getCurrentClassId() == 0) {
            ToastUtils.showToast(notCommentText);
            return false;
        }
        // 如果是公告
        if (post.getType() == PostModel.TYPE_NOTICE && post.getNotice() != null && !post.getNotice().isComment()) {
            ToastUtils.showToast(notCommentText);
            return false;
        }
        return true;
    }

    private void bindCommentCallbacks() {
        commentInput.setCloseListener(new PostInputDismissListener(this));
        commentInput.setSubmitListener(new PostCommentSubmitListener(this));
    }

    /**
     * Also binds every item callback of the given adapter to this controller, then returns that
     * adapter for chaining.
     */
    public TopicPostAdapter setAdapter(TopicPostAdapter adapterArg) {
        adapter = adapterArg;
        bindAdapterListeners();
        return adapter;
    }

    private void bindAdapterListeners() {
        adapter.setBarButtonListener(new PostItemLikeListener(this));
        adapter.setCommentCallback(new PostCommentActionHandler(this));
        adapter.setOwnCallback(new PostItemClickHandler(this));
        adapter.setContentCallback(new PostTypeClickHandler(this));
        adapter.setImageCallback(new PostImageClickListener(this));
        adapter.setUserClickCallback(new PostUserClickListener(this));
        adapter.setTopicCallback(new PostItemClickListener(this));
    }

    /**
     * Both popups hold a model and position set by the toggle methods, and their action listeners
     * read these when tapped. Calling this again replaces both popups and drops whatever they
     * held.
     */
    public void initPopups() {
        deletePopup = new ActionPopupWindow(getActivity());
        deletePopup.addAction(deleteText, new PostDeleteClickListener(this));
        deletePopup.setCancelAction(cancelText, new PostDialogCancelListener(this));
        copyPopup = new ActionPopupWindow(getActivity());
        copyPopup.addAction(copyText, new PostCopyClickListener(this));
        copyPopup.setCancelAction(cancelText, new PostCopyDialogCancelListener(this));
    }

    /**
     * Despite their names, likeCoord receives the input view's screen position and commentCoord
     * the like view's. The result is the input's y minus the like view's y minus a quarter of the
     * screen height. For example, input at 1500, like view at 600 and a 1920-pixel screen give
     * 1500 - 600 - 480 = 420.
     */
    int computeScrollOffset(View like, View input) {
        int[] likeCoord = new int[2];
        int[] commentCoord = new int[2];
        input.getLocationOnScreen(likeCoord);
        like.getLocationOnScreen(commentCoord);
        return likeCoord[1] - commentCoord[1] - ActivityHelper.getDisplayMetrics(getActivity()).heightPixels / 4;
    }

    /**
     * The teacher's own posts open the own album. Other users need a positive user id and a
     * positive class id, and otherwise nothing opens.
     */
    protected void openUserAlbum(UserModel sender) {
        if (sender.getId() == TeacherSession.getTeacher().getId()) {
            launch(new Intent(getActivity(), CircleMyAlbumActivity.class));
        } else if (sender.getId() > 0 && getClassId() > 0) {
            launch(new Intent(getActivity(), CircleUserAlbumActivity.class)
                    .putExtra("EXTRA_USER_ID", sender.getId())
                    .putExtra("EXTRA_CLASS_ID", getClassId()));
        }
    }

    /**
     * Calling this while the popup is showing closes it. Before showing, the popup is reset and
     * given the model and position that PostDeleteClickListener reads later.
     */
    final void toggleDeletePopup(View anchor, ModelImpl model, int position) {
        if (!deletePopup.isShowing()) {
            AnimatedPopup.dismissAndReset(deletePopup);
            deletePopup.setData(model);
            deletePopup.setPosition(position);
            deletePopup.showAt(anchor);
        } else {
            deletePopup.dismiss();
        }
    }

    /**
     * Same toggle as the delete popup, but shown with an extra flag and followed by a short
     * vibration.
     */
    final void toggleCopyPopup(View anchor, ModelImpl model, int position) {
        if (!copyPopup.isShowing()) {
            AnimatedPopup.dismissAndReset(copyPopup);
            copyPopup.setData(model);
            copyPopup.setPosition(position);
            copyPopup.showAt(anchor, true);
            VibrationUtils.vibrateShort();
        } else {
            copyPopup.dismiss();
        }
    }

    /**
     * Closes the comment input, the bar and both popups, each only if it is currently showing.
     */
    public void dismissAll() {
        if (commentInput.isShowing()) {
            commentInput.toggleEmoticon();
        }
        if (gestureHelper.isShowing()) {
            gestureHelper.hideAnimated();
        }
        if (deletePopup != null && deletePopup.isShowing()) {
            deletePopup.dismiss();
        }
        if (copyPopup != null && copyPopup.isShowing()) {
            copyPopup.dismiss();
        }
    }

    /**
     * Returns true only when the comment input was open and has just been toggled closed, so the
     * caller knows whether anything was closed.
     */
    public boolean dismissCommentInput() {
        if (commentInput.isShowing()) {
            commentInput.toggleEmoticon();
            return true;
        }
        return false;
    }

    public int getItemCount() {
        return adapter.size();
    }

    public void setClassId(int id) {
        classId = id;
    }

    /**
     * A positive id set through setClassId wins; 0 or a negative id falls back to the session's
     * current class id.
     */
    protected int getClassId() {
        return classId > 0 ? classId : TeacherSession.getCurrentClassId();
    }

    public void setMode(int type) {
        mode = type;
    }

    /**
     * Shows the not-joined toast each time it refuses, so callers simply return on false.
     */
    boolean isNormalMode() {
        if (mode != 1) {
            ToastUtils.showToast(notJoinText);
            return false;
        } else {
            return true;
        }

    }

    /**
     * Passes touch events to the bar and popups; returns false if the comment panel handled it.
     */
    public boolean onTouchEvent(MotionEvent event) {
        // While the comment panel is closed, touches manage the bar and popups. While it is open,
        // only the panel's own outside check runs.
        if (!commentInput.isShowing()) {
            // On release, the bar and each popup dismiss themselves if the touch ended outside
            // them, and the copy popup also ends any swipe in progress.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                gestureHelper.dismissIfOutside(event.getRawX(), event.getRawY());
                if (deletePopup != null)
                    deletePopup.dismissIfOutside(event.getRawX(), event.getRawY());
                if (copyPopup != null) {
                    copyPopup.dismissIfOutside(event.getRawX(), event.getRawY());
                    copyPopup.finishSwipe();
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // touchDownY is 0 on the first move after a down, so that move only stores the
                // point. Later moves pass the previous and current points, so each check sees one
                // step of motion rather than the whole drag.
                if (touchDownY > 0) {
                    gestureHelper.dismissIfMoved(touchDownX, event.getRawX(), touchDownY, event.getRawY());
                    if (postActionListener != null)
                        postActionListener.onSwipe(touchDownX, event.getRawX(), touchDownY, event.getRawY());
                    if (deletePopup != null)
                        deletePopup.dismissIfMoved(touchDownX, event.getRawX(), touchDownY, event.getRawY());
                    if (copyPopup != null)
                        copyPopup.dismissIfMoved(touchDownX, event.getRawX(), touchDownY, event.getRawY());
                }
                touchDownX = event.getRawX();
                touchDownY = event.getRawY();
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchDownX = 0;
                touchDownY = 0;
            }
        } else {
            // Both a release and a move outside the panel can close it.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
                if (commentInput.dismissIfOutside(event.getRawX(), event.getRawY())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Collects the adapter entries whose non-zero pool id no longer resolves to a post in the
     * pool. They are removed only after the loop, so the index-based reads are not shifted by
     * removals. Entries with id 0 are never removed. If nothing is removed, the adapter is only
     * told its data changed.
     */
    public void removeInvalidPosts() {
        int size = adapter.size();
        List<DataPoolModel> references = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // Remove models that the pool no longer holds
            DataPoolModel reference = adapter.getDataPool(i);
            if (reference.getId() == 0) {
                continue;
            }
            PostModel model = PostPools.PostPool.getPost(reference);
            if (model == null) {
                references.add(reference);
            }
        }
        if (references.size() != 0) {
            for (DataPoolModel reference : references) {
                adapter.remove(reference);
                adapter.removeLastItem();
            }
            references.clear();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public TopicPostAdapter getAdapter() {
        return adapter;
    }

    public CommentPanel getCommentInput() {
        return commentInput;
    }

    public CirclePostBar getGestureHelper() {
        return gestureHelper;
    }

    public ActionPopupWindow getDeletePopup() {
        return deletePopup;
    }

    /**
     * For a fragment controller this returns null while the fragment is detached from its
     * activity.
     */
    public Activity getActivity() {
        return activity != null ? activity : fragment.getActivity();
    }

    /**
     * Starts through the fragment whenever one exists, otherwise through the activity.
     */
    void launch(Intent intent) {
        if (fragment == null) {
            activity.startActivity(intent);
        } else {
            fragment.startActivity(intent);
        }
    }

    /**
     * Receives the position posted by scrollDelayed, negated by ScrollToPositionRunnable.
     */
    protected abstract void scrollToPosition(int position);

    /**
     * Called after a post has been deleted on the server and removed from the adapter, once the
     * delete popup has finished closing.
     */
    protected abstract void onDataChanged();

}
