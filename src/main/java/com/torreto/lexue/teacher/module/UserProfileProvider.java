/*
 * Lets EaseUI look up nick and avatar by chat username from ChatHelper's cache, returning null for
 * users not cached yet.
 */
package com.torreto.lexue.teacher.module;

import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.domain.EaseUser;

class UserProfileProvider implements EaseUI.EaseUserProfileProvider {
    @Override
    public EaseUser getUser(String username) {
        EaseUser user = ChatHelper.userCache.get(username);
        return user == null ? null : user;
    }
}
