/*
 * Receives picks from the emoticon grid and edits the comment input through the panel's richText:
 * the delete action removes one step backwards, and any other action inserts the emoticon's code
 * together with its image.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.adapter.EmoticonPagerAdapter;
import com.torreto.lexue.teacher.model.EmoticonModel;

/**
 * 表情点击监听
 */
class EmoticonSelectListener implements EmoticonPagerAdapter.EmoticonListener {

    final CommentPanel panel;

    /**
     * 构造一个表情点击监听
     * 
     * @param panel
     *            评论框封装对象
     */
    EmoticonSelectListener(CommentPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onEmoticonClick(EmoticonModel emoticon) {
        // 动作为1时表示删除
        if (emoticon.getAction() == 1) {
            panel.richText.back();
        } else {
            panel.richText.insertEmoticon(emoticon.getCode(), emoticon.getImage());
        }
    }

}
