/*
 * Dialog whose only setup is the theme passed in; the context and theme go straight to Dialog.
 */
package com.torreto.lexue.teacher.tools;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain themed dialog; callers set its layout and wire its views themselves.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
}
