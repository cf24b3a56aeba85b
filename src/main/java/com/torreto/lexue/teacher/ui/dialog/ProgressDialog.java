/*
 * Builds its whole view tree in code and drives it with two counters. Callers set the total, show
 * the dialog, then call advance once for each finished step, or call showFailed on an error. The
 * failed flag freezes the counter and stops the button from running the confirm listener. dismiss
 * only acts while the dialog is showing, so the auto-dismiss path, the button and the caller can
 * all call it without checking first.
 */
package com.torreto.lexue.teacher.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;

/**
 * Upload progress over several steps ("done/total"). When the last step is done the confirm
 * listener runs: at once with auto-dismiss, else after the user taps the button. A failure shows a
 * message and a button that closes the dialog.
 */
public class ProgressDialog extends Dialog {
    private final ProgressBar progressBar;
    private final TextView messageView;
    private final TextView countView;
    private final Button button;
    private ConfirmListener confirmListener;
    private boolean autoDismiss;
    /**
     * Once set it is never cleared: advance becomes a no-op and the button only closes the dialog.
     */
    private boolean failed;
    /**
     * Defaults to 0, so an advance before setTotal already counts as the last step (done becomes
     * 1, and 1 >= 0).
     */
    private int total;
    private int done;

    public interface ConfirmListener {
        void onConfirm();
    }

    public ProgressDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        // Neither back nor a tap outside closes it; only the button, auto-dismiss or the caller's
        // own dismiss do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        // 16dp converted to pixels, e.g. 48 px at density 3.0.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(activity);
        messageView = new TextView(activity);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setText("正在上传");
        countView = new TextView(activity);
        countView.setTextColor(Color.DKGRAY);
        countView.setVisibility(View.GONE);
        button = new Button(activity);
        button.setText(R.string.popup_message_button_confirm);
        // Hidden until the upload either finishes without auto-dismiss or fails.
        button.setVisibility(View.GONE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, then runs the listener only for a successful upload, so after
                // showFailed the button just closes the dialog.
                dismiss();
                if (!failed && confirmListener != null) {
                    confirmListener.onConfirm();
                }
            }
        });
        layout.addView(progressBar);
        layout.addView(messageView);
        layout.addView(countView);
        layout.addView(button);
        setContentView(layout);
    }

    public void setConfirmListener(ConfirmListener listener) {
        confirmListener = listener;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    public void setCountVisible(boolean visible) {
        countView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTotal(int total) {
        this.total = total;
        // Refreshes the label at once, so it reads 0/total before the first advance.
        updateCount();
    }

    public void advance() {
        if (failed) {
            return;
        }
        // Each call after done has reached total runs the completion branch again.
        done++;
        updateCount();
        // With total 3, the third call completes; with auto-dismiss the listener runs right after
        // the dialog closes.
        if (done >= total) {
            if (autoDismiss) {
                dismiss();
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
            } else {
                // Without auto-dismiss the spinner gives way to the success message, and the
                // dialog waits for the button.
                progressBar.setVisibility(View.GONE);
                messageView.setText("发布成功");
                button.setVisibility(View.VISIBLE);
            }
        }
    }

    public void showFailed() {
        failed = true;
        progressBar.setVisibility(View.GONE);
        messageView.setText("上传失败，请稍后重试");
        button.setVisibility(View.VISIBLE);
    }

    private void updateCount() {
        // Clamps the shown count, e.g. done 4 with total 3 reads 3/3.
        countView.setText(Math.min(done, total) + "/" + total);
    }

    @Override
    public void dismiss() {
        // Skips the call when the dialog is no longer showing, for example when advance has
        // already closed it.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
