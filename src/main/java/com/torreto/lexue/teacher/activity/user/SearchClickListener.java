/*
 * Search button on the class card screen: an empty field is marked invalid, and otherwise the
 * trimmed text is passed to loadClassInfo.
 */
package com.torreto.lexue.teacher.activity.user;

import android.text.TextUtils;
import android.view.View;

import com.torreto.lexue.teacher.util.ViewUtils;

class SearchClickListener implements View.OnClickListener {
    final UserVisitingCardPageActivity activity;

    SearchClickListener(UserVisitingCardPageActivity userVisitingCardPageActivity) {
        this.activity = userVisitingCardPageActivity;
    }

    public void onClick(View view) {
        // Whitespace-only input is not empty by this test, so it reaches loadClassInfo as an empty
        // string after trim.
        if (TextUtils.isEmpty(this.activity.searchEdit.getText())) {
            ViewUtils.markInvalid(this.activity.searchEdit);
        } else {
            this.activity.loadClassInfo(this.activity.searchEdit.getText().toString().trim());
        }
    }
}
