/*
 * Turns a tap on a row of the message list into a read request: the row position is looked up in
 * the activity's list controller, and the model found there is handed to readMessage along with
 * its id.
 */
package com.torreto.lexue.teacher.activity.find;

import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.model.InformationModel;

class FindMessageItemClickListener implements AdapterView.OnItemClickListener {

    final FindMessageAvtivity activity;

    public FindMessageItemClickListener(FindMessageAvtivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        InformationModel model = (InformationModel) activity.listController.getItem(position);
        // A null item is ignored, so a tap on a position with no model behind it does nothing.
        if (model != null) {
            activity.readMessage(model.getId(), model);
        }
    }
}
