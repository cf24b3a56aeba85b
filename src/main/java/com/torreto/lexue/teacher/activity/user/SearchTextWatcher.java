package com.torreto.lexue.teacher.activity.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button while the watched field has text and hides it once the field is empty.
 * Only onTextChanged reacts; the other two callbacks do nothing.
 */
class SearchTextWatcher implements TextWatcher {

    final View cancelButton;

    SearchTextWatcher(UserForgetPasswordActivity activity) {
        super();
        this.cancelButton = activity.cancelButton;
    }

    SearchTextWatcher(UserVisitingCardPageActivity userVisitingCardPageActivity) {
        this.cancelButton = userVisitingCardPageActivity.searchCancelBtn;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString() != null && s.toString().length() > 0) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
