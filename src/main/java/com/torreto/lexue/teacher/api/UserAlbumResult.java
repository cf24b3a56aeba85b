/*
 * Adds a UserModel, with a setter and getter, to the list result type, so one list response can
 * also carry a user.
 */
package com.torreto.lexue.teacher.api;

import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.utils.http.callback.api.ApiListResult;

public class UserAlbumResult extends ApiListResult {
    private UserModel user;

    public void setUser(UserModel user) {
        this.user = user;
    }

    public UserModel getUser() {
        return user;
    }
}
