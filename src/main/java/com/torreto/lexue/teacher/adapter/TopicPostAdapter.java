/*
 * Shows topic posts in a ListView while storing only DataPoolModel handles. Each row resolves its
 * PostModel from the shared PostPools pool when bound, so edits made through the pool appear
 * everywhere. bindPostView fills each row and wires every click to a small listener that reads the
 * matching callback field at click time. Like and comment edits change the PostModel, write it
 * back to the pool and refresh the list. Each removed post also lowers the cache size by one.
 */
package com.torreto.lexue.teacher.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.base.ModelArrayAdapter;
import com.torreto.lexue.teacher.adapter.circle.CirclePostItem;
import com.torreto.lexue.teacher.application.PostPools;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.DataPoolModel;
import com.torreto.lexue.teacher.model.ImageModel;
import com.torreto.lexue.teacher.model.PostCommentModel;
import com.torreto.lexue.teacher.model.PostLikeModel;
import com.torreto.lexue.teacher.model.PostModel;
import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.model.base.ModelImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@SuppressWarnings("unchecked")
public class TopicPostAdapter extends ModelArrayAdapter {

    private Context context;

    public TopicPostAdapter(Context context, ListView listView) {
            super(context, new ArrayList<ModelImpl>(), listView);
            this.context = context;
    }

    @Override
    public void add(ModelImpl object) {
            addPost(object);
    }

    @Override
    public ModelImpl getItem(int arg0) {
            // Returns the pooled post rather than the stored handle; it is null once the pool has
            // dropped the post.
            return getModel(arg0);
    }

    /**
     * The handle actually stored at this position.
     */
    public DataPoolModel getDataPool(int position) {
            return (DataPoolModel) super.getItem(position);
    }

    public ModelImpl getModel(int position) {
            return PostPools.PostPool.getPost(getDataPool(position));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
            CirclePostItem postItem = obtainPostItem(convertView);
            return bindPostView(postItem, position);
    }

    protected View bindPostView(final CirclePostItem postItem, final int position) {
            final PostModel post = (PostModel) getModel(position);
            final DataPoolModel pool = getDataPool(position);

            // User type 99 gets the launcher icon and no user click listener; all other users load
            // their avatar and open on a tap of avatar or name.
            View.OnClickListener userListener = new UserClickListener2(this, position);
            if (post.getUser().getType() == 99) {
                    postItem.setLocalAvatar(R.drawable.ic_launcher);
                    postItem.setUserName(post.getUser().getCall(), null);
            } else {
                    postItem.loadAvatar(post.getUser().getAvatar(), userListener);
                    postItem.setUserName(post.getUser().getCall(), userListener);
            }

            // Expand state lives in the handle's tag and stays null until the first expand
            // request, so it follows the post across recycled rows.
            postItem.setContent(post.getContent(), post.getUser().getId(), 
                            new TopicTextListener(this), 
                            topicCallback, 
                            new ExpandToggleListener(this, pool, postItem), 
                            (ExpandState) pool.getTag(), 
                            position);

            final LinkClickListener linkListener = new LinkClickListener(this, position);
            switch (post.getType()) {
            case PostModel.TYPE_HOMEWORK:
                    postItem.setHomework(post.getHomework(), linkListener);
                    break;
            case PostModel.TYPE_NOTICE:
                    // DONT mistake Notice for Vote
                    if (post.getNotice() != null && post.getNotice().getType() == 0) {
                         postItem.setNotice(post.getNotice(), linkListener);
                    } else {
                         postItem.setVote(post.getNotice(), linkListener);
                    }
                    break;
            case PostModel.TYPE_LINK:
                    postItem.setLink(post.getLink(), linkListener);
                    break;
            case PostModel.TYPE_ANNOTATION:
                    postItem.setAnnotation(post.getAnnotation(), linkListener);
                    break;
            // Type 5 passes the adapter's context along with the read data.
            case 5:
                    postItem.setChineseBook(context, post.getRead(), linkListener);
                    break;
            case PostModel.TYPE_NORMAL:
                    postItem.hideLinkArea();
                    break;
            default:
                    break;
            }

            postItem.setTime(post.getDate());
            postItem.setImages(post.getImages(), imageCallback, position);
            postItem.setSocialInfo(post.getLikes(), post.getLikesCount(), post.getComments(), post.getCommentsCount(), 
                            commentCallback, topicCallback, position);

            postItem.setRemoveButton(post.isOwn(), new OwnClickListener(this, position));

            // bar button
            postItem.setBarButtonVisible(post.getId() > 0 && TeacherSession.getCurrentClassId() > 0);
            postItem.setBarButtonClick(new BarButtonClickListener(this, position));

            return postItem;
    }

    @Override
    public void addAll(Collection<? extends ModelImpl> collection) {
            // Builds the batch first, so super.addAll runs once with all pooled items.
            List l = new ArrayList();
            for (ModelImpl o : collection) {
                    // store the pooled reference
                    l.add(PostPools.PostPool.addPost((PostModel) o));
            }
            super.addAll(l);
    }

    public void addPost(ModelImpl item) {
            // store the pooled reference
            super.add(PostPools.PostPool.addPost((PostModel) item));
    }

    protected CirclePostItem obtainPostItem(View convertView) {
            return (convertView == null || !(convertView instanceof CirclePostItem))
                            ? new CirclePostItem(getContext())
                            : (CirclePostItem) convertView;
    }

    /**
     * Takes the PostModel itself, not a handle; its comment list must be non-null.
     */
    public void addComment(PostModel post, PostCommentModel model) {
            post.getComments().add(model);
            // refresh PostPool
            PostPools.PostPool.addPost(post);
            notifyDataSetChanged();
    }

    public void removeComment(PostModel post, PostCommentModel comment) {
            post.getComments().remove(comment);
            // refresh PostPool
            PostPools.PostPool.addPost(post);
            notifyDataSetChanged();
    }

    public void removeLike(PostModel post, int userId) {
            // Removes only the first like by this user and stops, so the loop never reads past the
            // shrunk list; with no likes, the pool and list still refresh.
            if (post.getLikes() != null && post.getLikes().size() > 0) {
                    for (int i = 0, count = post.getLikes().size(); i < count; i++) {
                            PostLikeModel likeModel = post.getLikes().get(i);
                            if (likeModel.getUser().getId() == userId) {
                                    post.getLikes().remove(likeModel);
                                    break;
                            }
                    }
            }
            // refresh PostPool
            PostPools.PostPool.addPost(post);
            notifyDataSetChanged();
    }

    public void addLike(PostModel post, PostLikeModel likeModel) {
            // Inserts at index 0, ahead of existing likes.
            post.getLikes().add(0, likeModel);
            // refresh PostPool
            PostPools.PostPool.addPost(post);
            notifyDataSetChanged();
    }

    /**
     * Removes the first handle whose id matches, then lowers the cache size by one and drops the
     * post from the pool; the cache size drops even when no handle matched.
     */
    public void removePost(PostModel post) {
            for (int i = 0, count = size(); i < count; i++) {
                    DataPoolModel pool = getDataPool(i);
                    if (pool.getId() == post.getId()) {
                            remove(pool);
                            break;
                    }
            }
            removeLastItem();
            PostPools.PostPool.removePost(post);
    }

    /**
     * Drops the handles whose post has left the shared pool, as a delete on another screen does,
     * lowering the cache size by one for each.
     */
    public void removeStalePosts() {
            // Walks backwards so a removal does not shift indexes still to visit; e.g. removing
            // index 3 leaves indexes 0 to 2 in place.
            for (int i = size() - 1; i >= 0; i--) {
                    if (getModel(i) == null) {
                            remove(getDataPool(i));
                            removeLastItem();
                    }
            }
    }

    protected ModelImpl createPlaceholder() {
            return new DataPoolModel(0);
    }

    public void removeLastItem() {
            // Called once per removed post to lower the cache size by one.
            setCacheSize(getCacheSize() - 1);
    }

    /**
     * Per-post expand state kept in a handle's tag: expanded is fixed at the first expand request
     * and has no setter; locked is flipped by each toggle.
     */
    public static class ExpandState {
            private boolean expanded;
            private boolean locked;

        public boolean isExpanded() {
            return expanded;
        }

        public boolean isLocked() {
            return locked;
        }

        public void setLocked(boolean locked) {
            this.locked = locked;
        }

        public ExpandState(boolean expanded, boolean locked) {
            this.expanded = expanded;
            this.locked = locked;
        }
    }

    /**
     * Read by BarButtonClickListener at click time, so setting it after rows are bound still
     * reaches them.
     */
    TopicPostAdapter.BarButtonCallback barButtonCallback;
    public void setBarButtonListener(TopicPostAdapter.BarButtonCallback barButtonCallback) {
        this.barButtonCallback = barButtonCallback;
    }

    TopicPostAdapter.UserClickCallback userClickCallback;
    public void setUserClickCallback(TopicPostAdapter.UserClickCallback userClickCallback) {
        this.userClickCallback = userClickCallback;
    }

    /**
     * Handed straight to rows at bind time and also read by TopicTextListener on tag clicks.
     */
    TopicPostAdapter.TopicCallback topicCallback;
    public void setTopicCallback(TopicPostAdapter.TopicCallback topicCallback) {
        this.topicCallback = topicCallback;
    }

    /**
     * Handed to rows at bind time, so a change reaches only rows bound afterwards.
     */
    private TopicPostAdapter.ImageClickCallback imageCallback;
    public void setImageCallback(TopicPostAdapter.ImageClickCallback imageCallback) {
        this.imageCallback = imageCallback;
    }

    private TopicPostAdapter.CommentCallback commentCallback;
    public void setCommentCallback(TopicPostAdapter.CommentCallback commentCallback) {
        this.commentCallback = commentCallback;
    }

    TopicPostAdapter.OwnClickCallback ownCallback;
    public void setOwnCallback(TopicPostAdapter.OwnClickCallback ownCallback) {
        this.ownCallback = ownCallback;
    }

    TopicPostAdapter.ContentClickCallback contentCallback;
    public void setContentCallback(TopicPostAdapter.ContentClickCallback callback) {
            this.contentCallback = callback;
    }


    /**
     * Implemented by ExpandToggleListener; the boolean matters for expand requests and is not read
     * on toggles.
     */
    public interface ExpandCallback {
            void onExpandRequest(TextView textView, int index, boolean expanded);
            void onToggleRequest(TextView textView, int index, boolean expand);
    }

    public interface CommentCallback {
            void onCommentClick(View avatar, View postView, PostCommentModel commentModel, int position, int index);
            void onCommentUserClick(UserModel user);
            void onCommentLongClick(View avatar, View postView, PostCommentModel commentModel, int position, int index);
            void onCommentUserLongClick(UserModel user);
    }

    public interface ImageClickCallback {
            void onImagesClick(View thumb, List<ImageModel> images, int position, int index);
    }

    public interface TopicCallback {
            void onTopicTagClick(String topic);
            void onTopicTagLongClick(String topic);
            void onTopicItemClick(View view, int position);
            void onTopicItemLongClick(View view, int position);
    }

    public interface BarButtonCallback {
            void onBarButtonClick(View view, int position);
    }

    public interface OwnClickCallback {
            void onOwnClick(View view, int position);
    }

    public interface UserClickCallback {
            void onUserClick(View view, int position);
    }

    public interface ContentClickCallback {
            void onContentClick(View view, int position);
    }

}
