/*
 * showTimeDialog registers this listener for the minutes dialog. Its dismiss callback takes no
 * action, so closing the dialog leaves limitMinutes and the checkbox as they were.
 */
package com.torreto.lexue.teacher.activity.homework;

import android.content.DialogInterface;

class DialogDismissListener implements android.content.DialogInterface.OnDismissListener {

    final HomeWorkIntelligentFinishFragment fragment;

    DialogDismissListener(HomeWorkIntelligentFinishFragment fragment) {
    	this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog)
    {
    }
}
