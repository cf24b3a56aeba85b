/*
 * Builds a fresh recording popup on each show and switches its icon, volume image and hint among
 * the recording, cancel and too-short looks. Every update method does nothing unless the popup is
 * currently showing. dismiss drops the Dialog, so the next show inflates a new one.
 */
package com.torreto.lexue.teacher.activity.example;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torreto.lexue.teacher.R;

public class RecordDialog {

    private Dialog dialog;
    private ImageView iconView;
    private ImageView volumeView;
    private TextView hintText;

    private Context context;

    public RecordDialog(Context context) {
        this.context = context;
    }

    public void show() {
        dialog = new Dialog(context, R.style.Theme_audioDialog);

        dialog.setCanceledOnTouchOutside(false);

        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_manager, null);
        dialog.setContentView(view);
        // The views are looked up on every show because each show builds a new Dialog; state
        // methods called before show() stop at the null check.
        iconView = (ImageView) dialog.findViewById(R.id.dialog_icon);
        volumeView = (ImageView) dialog.findViewById(R.id.dialog_voice);
        hintText = (TextView) dialog.findViewById(R.id.recorder_dialogtext);
        dialog.show();
    }

    public void showRecording() {
        if (dialog != null && dialog.isShowing()) {
            iconView.setVisibility(View.VISIBLE);
            volumeView.setVisibility(View.VISIBLE);
            hintText.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.recorder);
            hintText.setText(R.string.shouzhishanghua);
        }
    }

    public void showCancel() {
        if (dialog != null && dialog.isShowing()) {
            iconView.setVisibility(View.VISIBLE);
            volumeView.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.cancel);
            hintText.setText(R.string.want_to_cancle);
        }
    }

    public void showTooShort() {
        if (dialog != null && dialog.isShowing()) {
            iconView.setVisibility(View.VISIBLE);
            volumeView.setVisibility(View.GONE);
            hintText.setVisibility(View.VISIBLE);
            iconView.setImageResource(R.drawable.voice_to_short);
            hintText.setText(R.string.tooshort);
        }
    }

    public void dismiss() {
        // Checking isShowing lets dismiss be called again without effect, as when MSG_DISMISS
        // arrives after the popup is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public void setVolumeLevel(int index) {
        if (dialog != null && dialog.isShowing()) {
            // Looks up a drawable named v followed by the index at runtime, e.g. index 4 selects
            // v4; a name with no match yields id 0.
            int resource = context.getResources().getIdentifier("v" + index,
                    "drawable", context.getPackageName());
            volumeView.setImageResource(resource);
        }
    }

}
