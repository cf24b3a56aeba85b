/*
 * Dialog that shows the time_dialog layout using the theme given by the caller. The layout is set
 * in onCreate, so its views exist only once the dialog is first shown.
 */
package com.torreto.lexue.teacher.tools;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.torreto.lexue.teacher.R;

public class TimeDialog extends Dialog {

    Context context;

    public TimeDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.time_dialog);
    }
}
