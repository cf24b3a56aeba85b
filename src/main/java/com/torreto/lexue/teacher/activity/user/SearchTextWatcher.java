package com.torreto.lexue.teacher.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows cancelButton while the watched field has text and hides it once the field is empty. Only
 * onTextChanged reacts; the other two callbacks do nothing.
 */
class SearchTextWatcher implements TextWatcher {

    final UserForgetPasswordActivity activity;

    SearchTextWatcher(UserForgetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString() != null && s.toString().length() > 0) {
            activity.cancelButton.setVisibility(View.VISIBLE);
        } else {
            activity.cancelButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
