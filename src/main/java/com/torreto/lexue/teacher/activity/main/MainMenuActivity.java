/*
 * Full-screen menu shown over a blurred copy of a bitmap passed in the launching intent. On create
 * the five items are hidden, and RevealItemsRunnable slides them in one by one. A tap on an item,
 * the close button or back is acted on only once menuReady is set at the end of that sequence.
 * Closing runs HideItemsRunnable, which slides the items out in reverse and then finishes. The
 * runnables share animIndex, handler and animationRunnable with this activity and each re-posts
 * whatever animationRunnable holds, so only one sequence may run at a time; menuReady keeps a hide
 * from starting mid-reveal.
 */
package com.torreto.lexue.teacher.activity.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.activity.base.BaseActivity;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.application.TeacherSession;
import com.torreto.lexue.teacher.model.ClassModel;
import com.torreto.lexue.teacher.util.ActivityHelper;
import com.torreto.lexue.teacher.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MainMenuActivity extends BaseActivity {

    public static final String BITMAP_EXTRA_KEY = "EXTRA_BITMAP";

    private static final int ITEM_ANIM_DURATION = 200;
    private static final int ITEM_REVEAL_DELAY = 50;
    private static final float OVERSHOOT_TENSION = 1.1f;

    private static final int BLUR_RADIUS = 12;

    private static final float SCALE_NORMAL = 1.0f;
    private static final float SCALE_PRESSED = 1.15f;
    private static final int SCALE_DURATION = 100;

    // Distance the menu items slide in from and out to
    static final int BUTTON_LAYOUT_HEIGHT = LeXue.getAppContext().getResources().getDimensionPixelSize(R.dimen.main_menu_button_function_height) * 2
            + LeXue.getAppContext().getResources().getDimensionPixelSize(R.dimen.main_menu_button_layout_marginBottom)
            + LeXue.getAppContext().getResources().getDimensionPixelSize(R.dimen.main_menu_button_layout_marginTop);

    /**
     * Shown by MenuItemClickListener when hasJoinedClass is false; read once from the app context
     * when the class loads.
     */
    static final String NOT_JOIN_CLASS_MESSAGE = LeXue.getAppContext().getString(R.string.main_menu_not_join_class);

    /**
     * Static, so it is shared across instances: set by setupEnvironment, read by
     * setTranslucentStatus, and cleared whenever a menu activity finishes.
     */
    private static boolean sResumeFromChild = false;
    /**
     * Bitmap taken from the intent; it is recycled and cleared in finish, so nothing may use it
     * after that.
     */
    private Bitmap backgroundBitmap;

    /**
     * Items in reveal order; the reveal walks this list forward from 0 and the hide walks it
     * backward from its size.
     */
    List<RelativeLayout> menuItems;
    /**
     * Index of the next item to animate, shared with both animation runnables.
     */
    int animIndex;
    /**
     * Handler and runnable of the running sequence; both are replaced when a sequence starts, and
     * the runnables re-post animationRunnable through this handler.
     */
    Handler handler;
    Runnable animationRunnable;
    /**
     * True only between the end of the reveal and the start of the hide; gates item clicks, the
     * close button and back.
     */
    boolean menuReady;

    private RelativeLayout noticeItem;
    private RelativeLayout homeworkItem;
    private RelativeLayout analysisItem;
    private RelativeLayout reviewItem;
    private RelativeLayout shareItem;
    private ImageButton closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Without a bitmap extra the screen shows an invalid-arguments notice and finishes before
        // any views or listeners are set up.
        super.onCreateWithLayout(savedInstanceState, R.layout.activity_main_menu);
        if (loadBitmapFromIntent(savedInstanceState)) {
            setupViews();
        } else {
            ActivityHelper.showInvalidArguments(this);
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: while the menu is animating it does nothing, otherwise it
        // starts the hide sequence; other keys get the default handling.
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (menuReady) {
                startHideAnimation();
            }
        } else {
            handled = super.onKeyDown(keyCode, event);
        }

        return handled;
    }

    private void setupViews() {
        // Skipped for a missing or recycled bitmap, which leaves the background unchanged;
        // otherwise a blurred copy becomes the background.
        if (backgroundBitmap != null && !backgroundBitmap.isRecycled()) {
            findViewById(R.id.viewMainMenuBackground).setBackgroundDrawable(
                    new BitmapDrawable(getResources(), ImageUtils.blurBitmap(backgroundBitmap, BLUR_RADIUS)));
        }

        noticeItem = (RelativeLayout) findViewById(R.id.layoutMainMenuNotice);
        homeworkItem = (RelativeLayout) findViewById(R.id.layoutMainMenuHomework);
        analysisItem = (RelativeLayout) findViewById(R.id.layoutMainMenuAnalysis);
        reviewItem = (RelativeLayout) findViewById(R.id.layoutMainMenuReview);
        shareItem = (RelativeLayout) findViewById(R.id.layoutMainMenuShare);

        menuItems = new ArrayList<>();
        menuItems.add(noticeItem);
        menuItems.add(homeworkItem);
        menuItems.add(analysisItem);
        menuItems.add(reviewItem);
        menuItems.add(shareItem);

        closeButton = (ImageButton) findViewById(R.id.buttonMainMenuClose);

        ScaleTouchListener scaleTouchListener = new ScaleTouchListener(this);
        MenuItemClickListener menuItemClickListener = new MenuItemClickListener(this);
        // One touch listener and one click listener serve all items, and the click listener picks
        // the action by view id. Items start invisible so each appears only when its slide-in
        // starts.
        for (RelativeLayout menuItem : menuItems) {
            menuItem.setOnTouchListener(scaleTouchListener);
            menuItem.setOnClickListener(menuItemClickListener);
            menuItem.setVisibility(View.INVISIBLE);
        }

        closeButton.setOnClickListener(new CloseButtonClickListener(this));

        startRevealAnimation();
    }


    /**
     * True when the session has a teacher with at least one class whose status is 1; false when
     * there is no teacher or the class list is null or empty.
     */
    final boolean hasJoinedClass() {

        if (TeacherSession.getTeacher() != null
                && TeacherSession.getTeacher().getClasses() != null
                && TeacherSession.getTeacher().getClasses().size() > 0) {
            for (ClassModel classModel : TeacherSession.getTeacher().getClasses()) {
                if (classModel.getStatus() == 1) return true;
            }
        }

        return false;
    }

    private void startRevealAnimation() {
        // The reveal starts at the first item, and the first step runs after ITEM_REVEAL_DELAY (50
        // ms).
        animIndex = 0;
        menuReady = false;

        handler = new Handler();
        animationRunnable = new RevealItemsRunnable(this);

        handler.postDelayed(animationRunnable, ITEM_REVEAL_DELAY);
    }

    final void startHideAnimation() {
        // Starts past the last item because HideItemsRunnable decrements before use; menuReady is
        // cleared at once so taps and back are ignored during the slide-out.
        animIndex = menuItems.size();
        menuReady = false;

        handler = new Handler();
        animationRunnable = new HideItemsRunnable(this);

        // 1000 / 60 is integer division, so steps are 16 ms apart.
        handler.postDelayed(animationRunnable, 1000 / 60);
    }

    public static void setupEnvironment() {
        // Sets the static flag that setTranslucentStatus returns; it stays set until any menu
        // activity finishes.
        sResumeFromChild = true;
    }

    public static boolean setTranslucentStatus() {
        return sResumeFromChild;
    }

    @Override
    public void finish() {
        // The bitmap is recycled and dropped and the static flag is reset before the normal
        // finish.
        ImageUtils.recycleBitmap(backgroundBitmap);
        backgroundBitmap = null;
        sResumeFromChild = false;
        super.finish();
    }

    private boolean loadBitmapFromIntent(Bundle savedInstanceState) {
        backgroundBitmap = getIntent().getParcelableExtra(BITMAP_EXTRA_KEY);
        return backgroundBitmap != null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 76 from a child is passed on to this activity's caller and closes the menu;
        // 777 closes it without setting a result; any other code leaves it open.
        if (resultCode == 76) {
            this.setResult(76);
            finish();
        } else if (resultCode == 777) {
            finish();
        }
    }
}
