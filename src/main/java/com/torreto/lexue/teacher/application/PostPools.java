/*
 * Keeps a process-wide map from post id to PostModel, so screens can pass a small DataPoolModel
 * that holds only the id and fetch the post again later. The map is a LinkedHashMap, so iteration
 * follows insertion order.
 */
package com.torreto.lexue.teacher.application;

import com.torreto.lexue.teacher.model.DataPoolModel;
import com.torreto.lexue.teacher.model.PostModel;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 帖子数据池
 */
public class PostPools {

    public static final int NONE_TYPE = 0;

    /**
     * 帖子数据池
     */
    public static class PostPool {

        private static HashMap<Integer, PostModel> posts = new LinkedHashMap<Integer, PostModel>();

        /**
         * Replaces any post already stored under the same id; a null post stores nothing and
         * returns null.
         */
        public synchronized static DataPoolModel addPost(PostModel post) {
            if (post != null) {
                posts.put(post.getId(), post);
                return new DataPoolModel(post.getId());
            } else {
                return null;
            }
        }
        
        /**
         * A post whose id is already present is left in place, so null here means either a null
         * post or a duplicate.
         */
        public synchronized static DataPoolModel addPostIfAbsent(PostModel post) {
            if (post != null && !posts.containsKey(post.getId())) {
                posts.put(post.getId(), post);
                return new DataPoolModel(post.getId());
            } else {
                return null;
            }
        }

        public synchronized static PostModel getPost(int postId) {
            return posts.get(postId);
        }

        /**
         * A null handle throws NullPointerException.
         */
        public synchronized static PostModel getPost(DataPoolModel dataPool) {
            return getPost(dataPool.getId());
        }

        public synchronized static void removePost(int postId) {
            posts.remove(postId);
        }

        public synchronized static void removePost(DataPoolModel dataPool) {
            removePost(dataPool.getId());
        }

        public synchronized static void removePost(PostModel post) {
            removePost(post.getId());
        }
        
        public static void clearPosts() {
            posts.clear();
        }
    }
}
