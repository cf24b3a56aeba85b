/*
 * One static helper for closing a Dialog that may be missing or already closed, so callers need no
 * checks of their own.
 */
package com.torreto.lexue.teacher.ui.dialog;

import android.app.Dialog;

public class DialogUtils {

    // Safe with null and with a dialog that is not showing.
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
