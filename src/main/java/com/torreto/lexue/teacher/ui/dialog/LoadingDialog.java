/*
 * Dialog whose only content is a ProgressBar. Back and outside taps leave it open, so the code
 * that showed it must close it.
 */
package com.torreto.lexue.teacher.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import com.torreto.lexue.teacher.R;

/**
 * Modal spinner shown while a request runs; it cannot be cancelled by the user.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        setContentView(new ProgressBar(activity));
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        // Skipping the call when not showing lets dismiss be called again after the dialog has
        // closed.
        if (isShowing()) {
            super.dismiss();
        }
    }
}
