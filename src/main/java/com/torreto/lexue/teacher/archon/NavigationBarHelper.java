/*
 * Handles the navigation bar's return button and back navigation for one activity. handleBack
 * finishes the activity directly unless shouldFinish is set and the optional FinishGuard allows
 * it, in which case it opens a confirm dialog. That dialog is built once in the constructor with
 * cancel, confirm and dismiss listeners, and a dismiss with result 1 finishes the activity.
 * finishToActivity launches the main screen or a given class only when this activity is the task
 * root.
 */
package com.torreto.lexue.teacher.archon;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.ui.dialog.AnimatedPopup;
import com.torreto.lexue.teacher.ui.dialog.MessageDialog;
import com.torreto.lexue.teacher.util.ActivityHelper;

public class NavigationBarHelper {
    public static final String SELF_EXTRA_KEY = "EXTRA_SELF";
    /**
     * Read from the application context when the class is loaded, so it is fixed for all helpers.
     */
    private static final String DEFAULT_TITLE = LeXue.getAppContext().getString(R.string.popup_message_body_finish);
    MessageDialog confirmDialog;
    private FinishGuard interceptor;
    private boolean shouldFinish = false;
    private String title;
    Activity activity;

    public interface FinishGuard {
        boolean canFinish();
    }

    public NavigationBarHelper(Activity activity) {
        this.activity = activity;
        bindReturnButton();
        initConfirmDialog();
    }

    private void bindReturnButton() {
        View view = activity.findViewById(R.id.buttonNavigationReturn);
        // Layouts without a return button are allowed; the button is then just not wired.
        if (view != null) {
            view.setOnClickListener(new NavigationReturnListener(this));
        }
    }

    public void handleBack() {
        // A guard returning false skips the dialog and finishes the activity at once.
        if (shouldFinish && (interceptor == null || interceptor.canFinish())) {
            showConfirmDialog();
        } else {
            activity.finish();
        }
    }

    public void setTitleText(String s) {
        TextView textView = (TextView) activity.findViewById(R.id.textNavigationTitle);
        if (textView != null) {
            textView.setText(s);
        }
    }

    public void setShouldFinish(boolean shouldFinish) {
        this.shouldFinish = shouldFinish;
    }

    public boolean isShouldFinish() {
        return shouldFinish;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private void initConfirmDialog() {
        // Runs from the constructor, where title is still null, so the dialog starts with
        // DEFAULT_TITLE.
        title = title != null ? title : DEFAULT_TITLE;
        confirmDialog = new MessageDialog(activity, title);
        confirmDialog.setCancelListener(new PopupCancelListener(this));
        confirmDialog.setConfirmListener(new PopupConfirmListener(this));
        confirmDialog.setOnDismissListener(new PopupDismissListener(this));
    }

    private void showConfirmDialog() {
        AnimatedPopup.dismissAndReset(confirmDialog);
        // Applies any title set later through setTitle each time the dialog is shown.
        confirmDialog.setMessage(title);
        confirmDialog.showInWindow();
    }

    public void finishNavigation() {
        finishToActivity(null);
    }

    public void finishToActivity(Class<?> clazz) {
        // Does nothing when other activities lie below this one in the task, so back navigation
        // then returns to them.
        if (activity.isTaskRoot()) {
            if (clazz == null) {
                ActivityHelper.launchMain(activity);
            } else {
                ActivityHelper.launchActivity(activity, clazz);
            }
        }
    }

    public void setInterceptor(FinishGuard interceptor) {
        this.interceptor = interceptor;
    }

}
