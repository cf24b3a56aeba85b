/*
 * Opens the visiting card screen for a tapped class the user has left. It passes that class's
 * number under the key held in activity.classNumberKey and starts the screen for result with
 * request code 1000.
 */
package com.torreto.lexue.teacher.activity.me;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.activity.user.UserVisitingCardPageActivity;

class ClassMangerVisitingCardListener implements AdapterView.OnItemClickListener {

    final ClassMangerAddAndCancleActivity activity;

    ClassMangerVisitingCardListener(ClassMangerAddAndCancleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, UserVisitingCardPageActivity.class);
        // Position indexes cancelClasses directly, so the adapter's rows must match that list one
        // to one.
        intent.putExtra(activity.classNumberKey, activity.cancelClasses.get(position).getNumber());
        activity.startActivityForResult(intent, 1000);
    }
}
