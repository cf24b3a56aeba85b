// Stand-in for EaseUI (in-memory chat replacement): the message list of the chat screen.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.hyphenate.easeui.adapter.EaseMessageAdapter;

public class EaseChatMessageList extends FrameLayout {
    private final ListView listView;
    private EaseMessageAdapter adapter;

    public EaseChatMessageList(Context context) {
        super(context);
        // A bare ListView in this stub, with no pull-down loading of older messages as in EaseUI.
        listView = new ListView(context);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init(String toChatUsername) {
        adapter = new EaseMessageAdapter(getContext(), toChatUsername);
        listView.setAdapter(adapter);
        adapter.refresh();
    }

    public EaseMessageAdapter getAdapter() {
        return adapter;
    }

    public ListView getListView() {
        return listView;
    }

    public void refresh() {
        if (adapter != null) {
            adapter.refresh();
        }
    }
}
