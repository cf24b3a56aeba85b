/*
 * Renders a circle post item that lists likes as a grid of avatars and comments as a vertical
 * list, by overriding CirclePostItem's like and comment hooks. bindViews adds the two containers,
 * clearLikes and clearComments empty them, and setLikes and setComments append new children.
 * Because the setters only append, each clear has to come before its set, or old children remain.
 * Every avatar and comment gets listeners that report taps to the adapter's CommentCallback
 * together with the item position.
 */
package com.torreto.lexue.teacher.adapter.circle;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.bumptech.glide.Glide;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.adapter.TopicPostAdapter;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.archon.RichTextArchon;
import com.torreto.lexue.teacher.model.PostCommentModel;
import com.torreto.lexue.teacher.model.PostLikeModel;
import com.torreto.lexue.teacher.ui.UserCommentTextView;
import com.torreto.lexue.teacher.util.ActivityHelper;

import java.util.List;

public class CirclePostView extends CirclePostItem {
    /**
     * Pixel sizes read from resources once, at class load: the total horizontal margin around the
     * like table, and the side of each square avatar cell.
     */
    private static final int likeMargin = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_like_marginTotal);
    private static final int likeAvatarSize = LeXue.getInstance().getResources().getDimensionPixelSize(R.dimen.circle_post_item_like_avatar_size);
    private LinearLayout commentsContentLayout;
    private TableLayout likeTable;

    public CirclePostView(Context context) {
        super(context, R.layout.list_item_circle_post_single);
        bindViews();
    }

    @Override
    protected void bindViews() {
        // The base views are bound first, then the like table and comment container of this
        // layout.
        super.bindViews();
        this.likeTable = (TableLayout) findViewById(R.id.tableListItemCirclePostLikes);
        this.commentsContentLayout = (LinearLayout) findViewById(R.id.layoutListItemCirclePostCommentsContent);
    }

    @Override
    protected void clearLikes() {
        // removeAllViewsInLayout drops the rows without requesting a new layout pass.
        this.likeTable.removeAllViewsInLayout();
    }

    @Override
    protected void clearComments() {
        this.commentsContentLayout.removeAllViewsInLayout();
    }

    @Override
    protected void setLikes(List<PostLikeModel> likes, int position, TopicPostAdapter.CommentCallback callback) {
        if (BaseActivity.isContextAlive(getContext())) {
            // Columns keep their natural width, so each cell stays at the fixed avatar size.
            this.likeTable.setStretchAllColumns(false);
            // As many avatars per row as fit into the screen width
            int realWidth = ActivityHelper.getDisplayMetrics((Activity) getContext()).widthPixels - likeMargin;
            // Example: 600 px of usable width and 80 px avatars give 7 columns, and 15 likes give
            // ceil(15 / 7) = 3 rows holding 7, 7 and 1 avatars. An empty list gives zero rows and
            // adds nothing.
            int columns = realWidth / likeAvatarSize;
            int total = likes.size();
            int rows = (int) Math.ceil(total * 1.0F / columns);
            for (int i = 0; i < rows; i++) {
                TableRow row = new TableRow(getContext());
                for (int j = 0; j < columns; j++) {
                    int index = (i * columns) + j;
                    // The last row may be only partly filled, so indices past the end are skipped.
                    if (index < total) {
                        PostLikeModel model = likes.get(index);
                        View avatarLayout = View.inflate(getContext(), R.layout.table_item_circle_post_like_avatar, null);
                        ImageView imageView = (ImageView) avatarLayout.findViewById(R.id.imageTableItemCirclePostLikeAvatar);
                        Glide.with(getContext()).load(model.getUser().getAvatar()).centerCrop().crossFade().placeholder(R.drawable.avatar_loading).into(imageView);
                        imageView.setOnClickListener(new LikeAvatarClickListener(this, callback, model));
                        // Each avatar cell is added as a fixed square of likeAvatarSize pixels.
                        row.addView(avatarLayout, likeAvatarSize, likeAvatarSize);
                    }
                }
                // -2 is WRAP_CONTENT, for both width and height.
                this.likeTable.addView(row, -2, -2);
            }
        }
    }

    private RelativeLayout createCommentView(PostCommentModel model, int index, int total, TopicPostAdapter.CommentCallback callback, int position) {
        // Builds one comment row: an avatar, a rich-text line naming the author and any replied-to
        // user, and a divider.
        RelativeLayout commentLayout = (RelativeLayout) View.inflate(getContext(), R.layout.list_item_circle_post_comment_avatar, null);
        ImageView avatar = (ImageView) commentLayout.findViewById(R.id.imageListItemCirclePostCommentAvatar);
        UserCommentTextView content = (UserCommentTextView) commentLayout.findViewById(R.id.textListItemCirclePostCommentContent);
        View divider = commentLayout.findViewById(R.id.viewListItemCirclePostCommentDivider);
        Glide.with(getContext()).load(model.getUser().getAvatar()).centerCrop().crossFade().placeholder(R.drawable.avatar_loading).into(avatar);
        content.setText("");
        // With no reply target, the replied-to call is empty and its id is 0.
        RichTextArchon.setUserComment(content, model.getUser().getCall(), model.getUser().getId(), model.getContent(), model.getToUser() != null ? model.getToUser().getCall() : "", model.getToUser() != null ? model.getToUser().getId() : 0, true);
        content.setOnUserCommentClickListener(new CommentUserClickListener(this, callback, commentLayout, model, position, index));
        avatar.setOnClickListener(new CommentAuthorClickListener(this, callback, model));
        // Every row except the last shows a divider. With total 3, rows 0 and 1 show it and row 2
        // hides it.
        divider.setVisibility(index < total + -1 ? View.VISIBLE : View.GONE);
        return commentLayout;
    }

    @Override
    protected void setComments(List<PostCommentModel> comments, int startIndex, TopicPostAdapter.CommentCallback callback, TopicPostAdapter.TopicCallback topicCallback, int position) {
        // Nothing is added when BaseActivity.isContextAlive reports false. Rows are appended in
        // list order, each matching the container's width (-1 is MATCH_PARENT) and wrapping its
        // height.
        if (BaseActivity.isContextAlive(getContext())) {
            int total = comments.size();
            for (int i = 0; i < total; i++) {
                this.commentsContentLayout.addView(createCommentView(comments.get(i), i, total, callback, position), -1, -2);
            }
        }
    }

    @Override
    public void run() {
        // The base references are released first, then the two containers.
        super.run();
        this.likeTable = null;
        this.commentsContentLayout = null;
    }
}
