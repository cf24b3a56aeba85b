package com.torreto.lexue.teacher.archon;

import android.text.Editable;
import android.text.TextWatcher;

class ArchonTextCounter implements TextWatcher {
    final PostInputController owner;

    ArchonTextCounter(PostInputController controller) {
        owner = controller;
    }

    public void afterTextChanged(Editable editable) {
    }

    public void beforeTextChanged(CharSequence s, int i, int j, int k) {
    }

    /**
     * Counts with editor.getTextLength() instead of the change arguments; the 140 limit fires
     * onLengthExceeded once per crossing, e.g. 141 fires it and 142 does not until the length
     * drops back to 140 or below.
     */
    public void onTextChanged(CharSequence s, int i, int j, int k) {
        j = owner.editor.getTextLength();
        if (j <= PostInputController.MAX_LENGTH) {
            owner.lengthText.setTextColor(PostInputController.LENGTH_COLOR);
            owner.pending = false;
        } else {
            owner.lengthText.setTextColor(PostInputController.LENGTH_EXCEED_COLOR);
            if (!owner.pending && owner.panelListener != null) {
                owner.panelListener.onLengthExceeded(PostInputController.MAX_LENGTH, j);
            }
            owner.pending = true;
        }
        owner.updateLength();
    }
}
