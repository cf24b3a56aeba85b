/*
 * Handles taps on the error-type grid. It flips the tapped item's selected flag, recomputes the
 * activity's shared selection flags, and pushes the list back to the adapter, so redrawing the
 * rows updates the commit button.
 */
package com.torreto.lexue.teacher.activity.student;

import android.view.View;
import android.widget.AdapterView;

class ErrorTypeClickListener implements AdapterView.OnItemClickListener {
    final TitleErrorActivity activity;

    ErrorTypeClickListener(TitleErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (null != activity.errorTypes && activity.errorTypes.size() > 0) {
            if (activity.errorTypes.get(position).isPitchOn()) {
                activity.errorTypes.get(position).setPitchOn(false);
            } else {
                activity.errorTypes.get(position).setPitchOn(true);
            }

            // Both flags are reset before the scan so they reflect only the current state:
            // hasSelection is set when any item is on, and otherSelected only when an item other
            // than the last one is on.
            activity.hasSelection = false;
            activity.otherSelected = false;
            for (int i = 0; i < activity.errorTypes.size(); i++) {
                if (i + 1 != activity.errorTypes.size()) {
                    if (activity.errorTypes.get(i).isPitchOn()) {
                        activity.otherSelected = true;
                    }
                }
                if (activity.errorTypes.get(i).isPitchOn()) {
                    activity.hasSelection = true;
                }
            }
            activity.errorAdapter.setErrorTypes(activity.errorTypes);
            activity.errorAdapter.notifyDataSetChanged();
        }
    }
}
