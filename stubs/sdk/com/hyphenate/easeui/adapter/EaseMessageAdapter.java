// Stand-in for EaseUI (in-memory chat replacement): rows of one conversation's messages, own ones on the
// right, failed ones marked.
package com.hyphenate.easeui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;

import java.util.ArrayList;
import java.util.List;

public class EaseMessageAdapter extends BaseAdapter {

    public interface OnExternalImageClickListener {
        void onClick(String imageUrl);
    }

    private final Context context;
    private final String toChatUsername;
    private List<EMMessage> messages = new ArrayList<>();
    private OnExternalImageClickListener externalImageClickListener;

    public EaseMessageAdapter(Context context, String toChatUsername) {
        this.context = context;
        this.toChatUsername = toChatUsername;
    }

    public void setOnExternalImageClickListener(OnExternalImageClickListener listener) {
        this.externalImageClickListener = listener;
    }

    public void refresh() {
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername);
        messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public EMMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each message, whatever its type, becomes one plain TextView reading "nick: text" in this
        // stub, unlike EaseUI, which draws a separate chat row per message type with avatar and
        // bubble.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        EMMessage message = getItem(position);
        boolean own = !toChatUsername.equals(message.getFrom());
        boolean failed = message.status() == EMMessage.Status.FAIL;
        view.setGravity(own ? Gravity.END : Gravity.START);
        view.setTextColor(failed ? Color.RED : Color.DKGRAY);
        view.setText((failed ? "! " : "") + EaseUI.getInstance().getNick(message.getFrom()) + ": " + message.getText());
        return view;
    }
}
