/*
 * Extends the SDK conversation list. It hides the search box and adds a header that opens the
 * system-message screen and shows a dot while a system message is stored. It registers a message
 * listener that onDestroy removes. Before the base class displays conversations, onLoadData
 * fetches all partners' profiles in one request. UsersLoadCallback then returns the list through
 * onLoadDataSuper, whether that request succeeds or fails.
 */
package com.torreto.lexue.teacher.activity.chat;

import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.adapter.circle.ChatListHeaderHolder;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.module.ChatHelper;
import com.torreto.lexue.teacher.tools.PreferenceStore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class ChatListFragment extends EaseConversationListFragment {

    private ChatListHeaderHolder headerView;
    private EMMessageListener messageListener;
    private EaseConversationList conversationList;

    @Override
    protected void initView() {
        super.initView();
        hideTitleBar();

        ((View) ((EditText) getView().findViewById(R.id.query))
                .getParent()).setVisibility(View.GONE);

        headerView = new ChatListHeaderHolder(getActivity());
        headerView.setOnClickListener(new FindMessageClickListener(this));
        conversationList = (EaseConversationList) getView().findViewById(R.id.list);
        conversationList.addHeaderView(headerView);
        conversationList.setDivider(new ColorDrawable(getResources().getColor(R.color.divider_list)));
        conversationList.setDividerHeight(getResources().getDimensionPixelSize(R.dimen.list_divider_height));
        messageListener = new ChatListMessageListener(this);
        // The listener is registered here and removed in onDestroy; without that removal the SDK
        // would keep holding this fragment's listener.
        EMClient.getInstance().chatManager().addMessageListener(messageListener);

        refreshDot();
    }

    @Override
    public void onResume() {
        super.onResume();

        // headerView stays null until initView has run, and refreshDot dereferences it.
        if (headerView != null) {
            refreshDot();
        }
    }

    private void refreshDot() {
        String systemMessage= PreferenceStore.getSystemMessage(getActivity());
        // Any non-empty stored system message shows the dot; null or an empty string hides it.
        headerView.setDotVisible(!TextUtils.isEmpty(systemMessage));
    }

    @Override
    protected void onLoadData(Collection<? extends EMConversation> conversations) {
        // A null or empty collection goes straight to the base class with no network request.
        if (conversations != null && conversations.size() > 0) {
            // load the profiles of all conversation partners before showing the list
            List<Integer> userIds = new ArrayList<>();
            for (EMConversation conv : conversations) {
                // Each SDK user name is turned into an int id. Duplicate names would give
                // duplicate ids, which are kept.
                userIds.add(ChatHelper.parseUserId(conv.getUserName()));
            }
            // The ids are joined with commas and no trailing separator; ids 12, 7 and 30 give
            // "12,7,30".
            StringBuilder sb = new StringBuilder();
            for (int id : userIds) {
                if (sb.length() > 0) {
                    sb.append(",");
                }
                sb.append(id);
            }
            // The base list is filled only when the callback calls onLoadDataSuper, so the display
            // waits for this request to finish.
            DataService.Chat.getUsers(sb.toString(),
                    new UsersLoadCallback(this, conversations));
        } else {
            onLoadDataSuper(conversations);
        }
    }

    /**
     * Lets the callback reach the base implementation directly; calling onLoadData again would
     * send the profile request again.
     */
    final void onLoadDataSuper(Collection<? extends EMConversation> conversations) {
        super.onLoadData(conversations);
    }

    @Override
    public void onDestroy() {
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
            messageListener = null;
        }
        super.onDestroy();
    }
}
