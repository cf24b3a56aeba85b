// Stand-in for EaseUI (in-memory chat replacement): the conversations of the logged-in user, newest first,
// under a search bar. The search field and the list take the ids "query" and "list" of the app's resources,
// looked up by name, so the app finds them with its own R.id.
package com.hyphenate.easeui.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class EaseConversationListFragment extends Fragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    protected TextView titleBar;
    protected EditText query;
    protected EaseConversationList conversationListView;
    private EaseConversationListItemClickListener listItemClickListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new TextView(context);
        titleBar.setTextSize(18);
        titleBar.setTextColor(Color.BLACK);
        titleBar.setText("会话");
        root.addView(titleBar);
        LinearLayout searchBar = new LinearLayout(context);
        // No text watcher is attached to this field in the stub, so typing does not filter the
        // list, unlike EaseUI, where the search field filters the conversations as the user types.
        query = new EditText(context);
        query.setId(appId(context, "query"));
        query.setHint("搜索");
        searchBar.addView(query, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(searchBar);
        conversationListView = new EaseConversationList(context);
        conversationListView.setId(appId(context, "list"));
        root.addView(conversationListView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    private static int appId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        setUpView();
    }

    protected void initView() {
    }

    protected void setUpView() {
        conversationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = parent.getItemAtPosition(position);
                if (item instanceof EMConversation && listItemClickListener != null) {
                    listItemClickListener.onListItemClicked((EMConversation) item);
                }
            }
        });
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        this.listItemClickListener = listener;
    }

    /**
     * Reloads the conversations and hands them to onLoadData.
     */
    public void refresh() {
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            if (conversation.getLastMessage() != null) {
                list.add(conversation);
            }
        }
        Collections.sort(list, new Comparator<EMConversation>() {
            @Override
            public int compare(EMConversation a, EMConversation b) {
                return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
            }
        });
        onLoadData(list);
    }

    protected void onLoadData(Collection<? extends EMConversation> conversations) {
        if (conversationListView != null) {
            conversationListView.setConversations(new ArrayList<EMConversation>(conversations == null
                    ? Collections.<EMConversation>emptyList() : conversations));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }
}
