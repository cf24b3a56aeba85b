/*
 * Restyles a RichTextArchon's input after each edit. afterTextChanged first lets TopicInputSpan
 * refresh the spans of the edited text. It then applies topic, at and link styling to inputText,
 * each only when its flag is on. The other two callbacks do nothing.
 */
package com.torreto.lexue.teacher.archon;

import android.text.Editable;
import android.text.TextWatcher;

class TopicTextWatcher implements TextWatcher {
    final RichTextArchon richText;

    TopicTextWatcher(RichTextArchon richText) {
        this.richText = richText;
    }

    @Override
    public void onTextChanged(CharSequence s, int e, int e2, int e3) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int e, int e2,
                                  int e3) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        RichTextArchon.TopicInputSpan.refreshSpans(s);
        if (richText.topicStyle)
            RichTextArchon.TopicInputSpan.applyTopicStyle(richText.inputText);
        if (richText.atStyle)
            RichTextArchon.TopicInputSpan.applyAtStyle(richText.inputText);
        if (richText.linkStyle)
            RichTextArchon.TopicInputSpan.applyLinkStyle(richText
                    .inputText);
    }
}
