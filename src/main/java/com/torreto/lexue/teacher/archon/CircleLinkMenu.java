/*
 * Drives a link action menu whose layout already lives in the host activity. The constructor finds
 * the menu and its four item views and attaches a listener to each. Every listener is built around
 * this menu. toggleMenu shows or hides the menu with an animation, and onItemAction adds the
 * current link to the signed-in teacher's favorites on the server. The animating flag keeps show
 * and hide from overlapping, and setLinkModel must be called before onItemAction because that
 * method reads the link's id.
 */
package com.torreto.lexue.teacher.archon;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.LinkModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.lexue.teacher.util.ViewUtils;
import com.torreto.utils.http.callback.api.ApiResult;
import com.torreto.utils.http.callback.api.ApiResultCallback;

public class CircleLinkMenu {

    final static String copyText = LeXue.getAppContext().getString(R.string.circle_post_item_copy);

    LinkModel linkModel;

    Activity activity;

    /**
     * True once a show or hide animation starts. While it is set, toggleMenu, showMenu and
     * hideMenu return at once, so a second tap cannot start an overlapping animation.
     */
    boolean animating;

    private RelativeLayout menuLayout;
    private RelativeLayout shareLayout;
    private RelativeLayout favoriteLayout;
    private RelativeLayout pasteLayout;
    private RelativeLayout browserLayout;

    public CircleLinkMenu(Activity activity) {
        this.activity = activity;
        this.animating = false;
        initViews();
    }

    public void setLinkModel(LinkModel model) {
        linkModel = model;
    }

    private void initViews() {
        // The menu is looked up in the activity's current content view, so the activity must
        // already have a layout containing it before this object is built. The item views are then
        // searched only inside the menu.
        menuLayout = (RelativeLayout) activity.findViewById(R.id.layoutCircleLinkMenu);
        shareLayout = (RelativeLayout) menuLayout.findViewById(R.id.layoutCircleLinkMenuShare);
        favoriteLayout = (RelativeLayout) menuLayout.findViewById(R.id.layoutCircleLinkMenuFavorite);
        pasteLayout = (RelativeLayout) menuLayout.findViewById(R.id.layoutCircleLinkMenuPaste);
        browserLayout = (RelativeLayout) menuLayout.findViewById(R.id.layoutCircleLinkMenuBrowser);

        // Each listener receives this menu instance, not the activity.
        menuLayout.setOnClickListener(new ActionClickListener(this));
        shareLayout.setOnClickListener(new ArchonCreatePostClickListener(this));
        favoriteLayout.setOnClickListener(new ArchonRetryClickListener(this));
        pasteLayout.setOnClickListener(new ArchonShareClickListener(this));
        browserLayout.setOnClickListener(new UrlOpenListener(this));

    }

    public void onItemAction() {
        // Sends the id of the link set through setLinkModel and the current teacher's id. A server
        // rejection shows the server's message, and a transport failure shows the generic network
        // error toast.
        DataService.Circle.addFavorite(linkModel.getId(), TeacherSession.getTeacher().getId(), new ApiResultCallback<ApiResult>() {
            @Override
            public void onApiSuccess(ApiResult apiResult) {
                ToastUtils.showToast("收藏成功");
            }

            @Override
            public void onApiError(ApiResult apiResult) {
                ToastUtils.showToast(apiResult.getMessage());
            }

            @Override
            public void onError(int i, Exception e) {
                ToastUtils.showNetworkError();
            }
        });
    }


    public void toggleMenu() {
        if (animating) return;
        // The layout's current visibility decides the direction, so a menu that starts hidden
        // opens on the first call.
        if (menuLayout.getVisibility() == View.VISIBLE) {
            hideMenu();
        } else {
            showMenu();
        }
    }

    final void hideMenu() {
        if (animating) return;
        animating = true;
        ViewUtils.hideWithAnimation(menuLayout, new DismissCallback(this));
    }

    private void showMenu() {
        if (animating) return;
        animating = true;
        ViewUtils.showWithAnimation(menuLayout, new HideCallback(this));
    }
}
