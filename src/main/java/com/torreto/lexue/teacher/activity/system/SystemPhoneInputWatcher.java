package com.torreto.lexue.teacher.activity.system;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Text watcher for phone number input.
 */
class SystemPhoneInputWatcher implements TextWatcher
{
    /**
     * Outer class instance.
     */
    final SystemPhoneActivity activity;

    /**
     * Constructor with the outer class instance specified.
     * 
     * @param activity The outer class instance.
     */
    SystemPhoneInputWatcher(SystemPhoneActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Shows the clear button while the input is not empty, hides it otherwise.
     * 
     * @param charSequence The current text.
     * @param startIndex The start of the changed range.
     * @param replaceLength The length of the replaced text.
     * @param replaceCount The length of the new text.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int startIndex, int replaceLength, int replaceCount)
    {
        // Any non-empty text shows the clear button, including text of only spaces. Empty text
        // hides it.
        if (charSequence.toString() != null && charSequence.toString().length() > 0)
        {
            activity.numberImageButton.setVisibility(View.VISIBLE);
        }
        else
        {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            activity.numberImageButton.setVisibility(View.GONE);
        }
    }

    /**
     * Not used.
     * 
     * @param charSequence The current text.
     * @param startIndex The start of the range to change.
     * @param replaceLength The length of the text to replace.
     * @param replaceCount The length of the new text.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int startIndex, int replaceLength, int replaceCount)
    {

    }

    /**
     * Not used.
     */
    @Override
    public void afterTextChanged(Editable edit)
    {

    }
}
