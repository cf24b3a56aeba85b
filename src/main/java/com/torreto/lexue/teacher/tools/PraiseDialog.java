/*
 * Dialog whose only setup is the theme passed in; the context and theme go straight to Dialog.
 */
package com.torreto.lexue.teacher.tools;

import android.app.Dialog;
import android.content.Context;

/**
 * Themed dialog for praising a member; the caller sets its layout and buttons.
 */
public class PraiseDialog extends Dialog {

    public PraiseDialog(Context context, int theme) {
        super(context, theme);
    }
}
