/*
 * Maps a tap in an option's user list to the user at that position among the option's selected
 * users and passes it to the adapter's UserSelectListener, read at click time; if none is set, the
 * tap is ignored.
 */
package com.torreto.lexue.teacher.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.torreto.lexue.teacher.model.OptionModel;
import com.torreto.lexue.teacher.model.UserModel;

class UserClickListener implements AdapterView.OnItemClickListener {
	 final OptionAdapter adapter;
    private final OptionModel option;

    UserClickListener(OptionAdapter adapter, OptionModel option) {
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserModel user = option.getSelectUsers().get(position);
        if (adapter.userSelectListener != null) {
            adapter.userSelectListener.onUserSelected(user);
        }
    }
}
