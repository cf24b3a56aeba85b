/*
 * Rebuilds AddressListFragment's member list from a server response. Pinyin initials are
 * normalized, and type-0 users get a star initial and are moved to the top. The rest are sorted
 * with the fragment's pinyin comparator, and the merged list goes to the list adapter. Failures
 * only show a toast.
 */
package com.torreto.lexue.teacher.activity.maininterface;

import com.torreto.lexue.teacher.model.UserModel;
import com.torreto.lexue.teacher.util.ToastUtils;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class UserListCallback extends ApiModelResultCallback<ApiResult, List<UserModel>> {
    final AddressListFragment adapter;

    UserListCallback(AddressListFragment adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onApiSuccess(ApiResult result, List<UserModel> data) {
        handleUserList(result, data);
    }

    @Override
    public void onError(int statusCode, Exception e) {
        ToastUtils.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastUtils.showToast(result.getMessage());
    }

    public void handleUserList(ApiResult result, List<UserModel> data) {
        System.out.println(getOriginal());
        // loaded is reused as a flag so that only one user after the starred block receives
        // permission 2.
        adapter.loaded = false;
        List<UserModel> starUsers = new ArrayList<UserModel>();
        if (adapter.allUsers != null && adapter.allUsers.size() > 0) {
            adapter.allUsers.clear();
        }
        for (int i = 0; i < data.size(); i++) {
            // Initials are uppercased, e.g. "zs" becomes "ZS"; a missing initial becomes "#".
            if (data.get(i).getPinyinShort() != null) {
                data.get(i).setPinyinShort(data.get(i).getPinyinShort().toUpperCase());
            } else {
                data.get(i).setPinyinShort("#");
            }
            if (data.get(i).getType() == 0) {
                // Type 0 overrides any initial with "★", and these users are kept out of the sort.
                data.get(i).setPinyinShort("★");
                starUsers.add(data.get(i));
            } else {
                adapter.allUsers.add(data.get(i));
            }
        }

        Collections.sort(adapter.allUsers, adapter.pinyinComparator);

        // Inserting at index i keeps starred users in response order ahead of the sorted rest,
        // e.g. starred A,B and sorted C,D give A,B,C,D.
        for (int i = 0; i < starUsers.size(); i++) {
            adapter.allUsers.add(i, starUsers.get(i));
        }

        // The first non-type-0 user in the merged order, which is the first after the starred
        // block, gets permission 2.
        for (UserModel user : adapter.allUsers) {
            if (!(user.getType() == 0)) {
                if (!adapter.loaded) {
                    user.setPermission(2);
                    adapter.loaded = true;
                }
            }
        }

        adapter.listAdapter.updateData(adapter.allUsers);
    }
}
