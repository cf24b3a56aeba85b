/*
 * Opens FindMessageAvtivity from the chat list header. The intent is built from the host activity
 * but started through the fragment, and it carries no extras.
 */
package com.torreto.lexue.teacher.activity.chat;

import android.content.Intent;
import android.view.View;

import com.torreto.lexue.teacher.activity.find.FindMessageAvtivity;

class FindMessageClickListener implements View.OnClickListener {
        final ChatListFragment fragment;

        FindMessageClickListener(ChatListFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            Intent intent=new Intent(fragment.getActivity(), FindMessageAvtivity.class);
            fragment.startActivity(intent);
        }
    }
