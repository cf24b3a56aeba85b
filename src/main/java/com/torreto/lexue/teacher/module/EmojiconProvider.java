/*
 * Answers EaseUI's emoticon lookups from ChatHelper's shared emoticon map, which is built on first
 * use.
 */
package com.torreto.lexue.teacher.module;

import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseEmojicon;

import java.util.Map;

class EmojiconProvider implements EaseUI.EaseEmojiconInfoProvider {
    @Override
    public Map<String, Object> getTextEmojiconMapping() {
        return ChatHelper.getEmoticonMap();
    }

    @Override
    public EaseEmojicon getEmojiconInfo(String emojiconIdentityCode) {
        Integer id = (Integer) (ChatHelper.getEmoticonMap().get(emojiconIdentityCode));
        // Unknown codes and non-positive resource ids both yield null.
        return id != null && id > 0 ? new EaseEmojicon(id, emojiconIdentityCode) : null;
    }
}
