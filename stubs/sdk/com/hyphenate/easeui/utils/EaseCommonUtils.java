// Stand-in for EaseUI (in-memory chat replacement): the one-line digest of a message.
package com.hyphenate.easeui.utils;

import android.content.Context;

import com.hyphenate.chat.EMMessage;

public class EaseCommonUtils {
    public static String getMessageDigest(EMMessage message, Context context) {
        return message.getText() == null ? "" : message.getText();
    }
}
