package com.torreto.lexue.teacher.activity.user;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final UserVisitingCardPageActivity activity;

    SearchTextWatcher(UserVisitingCardPageActivity userVisitingCardPageActivity) {
        this.activity = userVisitingCardPageActivity;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * Shows the clear button only while the field has text. 8 is View.GONE and 0 is View.VISIBLE.
     */
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (charSequence.toString() == null || charSequence.toString().length() <= 0) {
            this.activity.searchCancelBtn.setVisibility(8);
        } else {
            this.activity.searchCancelBtn.setVisibility(0);
        }
    }

    public void afterTextChanged(Editable editable) {
    }
}
