/*
 * Opens BookDetailActivity for the reading shown on the situation screen. It passes verId as
 * READING_ID plus a READING marker extra and starts it for a result with request code 1000.
 */
package com.torreto.lexue.teacher.activity.chinese;

import android.content.Intent;
import android.view.View;

class ReadingDetailClickListener implements View.OnClickListener {
    final ReadingSituationActivity activity;

    ReadingDetailClickListener(ReadingSituationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, BookDetailActivity.class);
        intent.putExtra("READING", "READING");
        intent.putExtra("READING_ID", activity.verId);
        activity.startActivityForResult(intent, 1000);
    }
}
