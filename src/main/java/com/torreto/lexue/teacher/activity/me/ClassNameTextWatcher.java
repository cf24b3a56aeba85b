/*
 * Shows the clear button while the class name field has text and hides it once the field is empty;
 * only onTextChanged does anything.
 */
package com.torreto.lexue.teacher.activity.me;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

class ClassNameTextWatcher implements TextWatcher {

    final ClassNameChangeActivity activity;

    ClassNameTextWatcher(ClassNameChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // isEmpty is true only for a null or zero-length sequence, so a field holding only spaces
        // still shows the button.
        if (!TextUtils.isEmpty(s)) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
