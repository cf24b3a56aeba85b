/*
 * Shows the login screen's cancelButton while the watched field holds text and hides it when the
 * field is empty. Only onTextChanged acts; the other two callbacks are empty.
 */
package com.torreto.lexue.teacher.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher2 implements TextWatcher {
    final UserLoginActivity activity;

    SearchTextWatcher2(UserLoginActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable s) {
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing one character gives length 1 and shows the button; deleting it back to 0 hides
        // it.
        if (s.toString() != null && s.toString().length() > 0)
            activity.cancelButton.setVisibility(View.VISIBLE);
        else
            activity.cancelButton.setVisibility(View.GONE);
    }
}
