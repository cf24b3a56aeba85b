/*
 * Test helpers that query the circle's server state through the app's DataService, blocking with
 * runUntil until the asynchronous callback fills a one-slot array, plus a raw touch tap. post
 * turns any API error or exception into null, while posts fails the test on either.
 */
package com.torreto.lexue.teacher.circle;

import static com.torreto.lexue.teacher.AppDriver.runUntil;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.model.PostModel;
import com.torreto.utils.http.callback.api.ApiListResult;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.List;

/** Reads the circle's state back from the server through the app's DataService, and taps views. */
final class CircleCalls {
    private CircleCalls() {
    }

    /** The post as the server has it now, or null when the server no longer has it. */
    static PostModel post(int id) {
        // The one-slot array lets the callback hand its result out; an error result or exception
        // is stored too, so the wait ends on failure, and the instanceof check maps it to null.
        Object[] got = new Object[1];
        DataService.Circle.getPostDetail(id, new ApiModelResultCallback<ApiResult, PostModel>() {
            public void onApiSuccess(ApiResult result, PostModel model) { got[0] = model; }
            public void onApiError(ApiResult result) { got[0] = result; }
            public void onError(int type, Exception e) { got[0] = e; }
        });
        runUntil(() -> got[0] != null);
        return got[0] instanceof PostModel ? (PostModel) got[0] : null;
    }

    /** The class's posts, newest first. */
    @SuppressWarnings("unchecked")
    static List<PostModel> posts(int classId) {
        Object[] got = new Object[1];
        // Errors throw inside the callback instead of filling the slot.
        DataService.Circle.getPosts(classId, 0, 100, new ApiModelResultCallback<ApiListResult, List<PostModel>>() {
            public void onApiSuccess(ApiListResult result, List<PostModel> list) { got[0] = list; }
            public void onApiError(ApiResult result) { throw new AssertionError(result.getMessage()); }
            public void onError(int type, Exception e) { throw new AssertionError(e); }
        });
        // The wait ends only when the callback stores a list.
        runUntil(() -> got[0] != null);
        return (List<PostModel>) got[0];
    }

    /** A tap at the view's right edge, off any linked name in its text. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // One pixel inside the right edge at half height; a view 300 wide and 40 high is tapped at
        // 299, 20.
        float x = view.getWidth() - 1, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up follows the down by 50 ms at the same point, so the view treats it as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
