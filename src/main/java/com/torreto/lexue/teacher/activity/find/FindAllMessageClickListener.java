/*
 * Opens the message list screen: a click on whatever view carries this listener starts
 * FindMessageAvtivity from the held activity with a plain intent and no extras.
 */
package com.torreto.lexue.teacher.activity.find;

import android.content.Intent;
import android.view.View;

class FindAllMessageClickListener implements View.OnClickListener {

    final FindAllMessageActivity activity;

    public FindAllMessageClickListener(FindAllMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    	Intent intent = new Intent(activity, FindMessageAvtivity.class);
		activity.startActivity(intent);
    	
    }
}
