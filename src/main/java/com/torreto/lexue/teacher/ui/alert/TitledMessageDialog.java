/*
 * Builds its whole view in code: a white vertical LinearLayout holding the title, the message, a
 * hidden link button and the close button, in that order. The dialog cannot be cancelled with Back
 * or an outside tap, so it stays up until code dismisses it.
 */
package com.torreto.lexue.teacher.ui.alert;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;

/**
 * Message with a title, a close button and an optional link button. The buttons only report their
 * tap; the owner closes the dialog.
 */
public class TitledMessageDialog extends Dialog {
    private final Button urlButton;
    private final Button exitButton;

    public TitledMessageDialog(Activity activity, String title, String message) {
        super(activity, R.style.MyDialog);
        setCancelable(false);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // 16 dp in pixels, used as the outer padding and as the space above and below the message;
        // at a density of 2 it is 32 px.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        TextView titleView = new TextView(activity);
        titleView.setTextColor(Color.BLACK);
        // With one argument, setTextSize takes scaled pixels, so 18 sp follows the user's font
        // size setting.
        titleView.setTextSize(18);
        titleView.setText(title);
        TextView messageView = new TextView(activity);
        messageView.setTextColor(Color.DKGRAY);
        messageView.setPadding(0, padding, 0, padding);
        messageView.setText(message);
        urlButton = new Button(activity);
        // Stays hidden until setUrlButton gives it a text and a listener.
        urlButton.setVisibility(View.GONE);
        exitButton = new Button(activity);
        // Default close text; setExitText replaces it.
        exitButton.setText(R.string.popup_message_button_confirm);
        layout.addView(titleView);
        layout.addView(messageView);
        layout.addView(urlButton);
        layout.addView(exitButton);
        setContentView(layout);
    }

    public void setUrlButton(String text, View.OnClickListener listener) {
        urlButton.setText(text);
        urlButton.setOnClickListener(listener);
        urlButton.setVisibility(View.VISIBLE);
    }

    public void setExitText(String text) {
        exitButton.setText(text);
    }

    public void setDismissListener(View.OnClickListener listener) {
        // Sets only the close button's click listener. The button does not dismiss the dialog by
        // itself, so the listener has to if the dialog should close.
        exitButton.setOnClickListener(listener);
    }
}
