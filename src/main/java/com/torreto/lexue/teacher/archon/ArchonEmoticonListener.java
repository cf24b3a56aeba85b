/*
 * Routes a tap on an emoticon page to the owning controller's editor.
 */
package com.torreto.lexue.teacher.archon;

import com.torreto.lexue.teacher.adapter.EmoticonPagerAdapter;
import com.torreto.lexue.teacher.model.EmoticonModel;

class ArchonEmoticonListener implements EmoticonPagerAdapter.EmoticonListener {
    final PostInputController owner;

    ArchonEmoticonListener(PostInputController controller) {
        owner = controller;
    }

    public void onEmoticonClick(EmoticonModel model) {
        // Action 1 deletes backwards; any other action inserts the emoticon's code and image.
        if (model.getAction() == 1) {
            owner.editor.back();
        } else {
            owner.editor.insertEmoticon(model.getCode(), model.getImage());
        }
    }
}
