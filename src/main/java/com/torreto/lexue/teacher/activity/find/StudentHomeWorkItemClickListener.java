/*
 * Opens the question detail screen for a tapped row of the student homework list, passing that
 * question's URL as an intent extra under the key questionUrl.
 */
package com.torreto.lexue.teacher.activity.find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

class StudentHomeWorkItemClickListener implements AdapterView.OnItemClickListener {

    final FindHomeWorkStudentDetailActivity activity;

    public StudentHomeWorkItemClickListener(FindHomeWorkStudentDetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row position indexes activity.questions directly, so that list must match the
        // adapter's rows; HomeWorkStudentCallback keeps them matched by giving the adapter the
        // same list.
        String questionUrl = activity.questions.get(position).getUrl();
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("questionUrl", questionUrl);
        intent.setClass(activity, FindHomeWorkQuestionDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
