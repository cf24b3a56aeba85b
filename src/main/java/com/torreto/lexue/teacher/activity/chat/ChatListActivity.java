/*
 * Shows the conversation list by adding a ChatListFragment whose item clicks open
 * ChatDetailActivity. A static flag records whether this screen is in the foreground. Each resume
 * reconnects chat if needed, clears the unread count, cancels chat notifications and clears the
 * stored message status.
 */
package com.torreto.lexue.teacher.activity.chat;

import android.os.Bundle;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.archon.NavigationBarHelper;
import com.torreto.lexue.teacher.module.ChatHelper;
import com.torreto.lexue.teacher.tools.PreferenceStore;
import com.torreto.lexue.teacher.util.NotificationHelper;

public class ChatListActivity
extends EaseBaseActivity {

    private NavigationBarHelper presenter;
    private ChatListFragment listFragment;
    /**
     * True only between onResume and onPause, and readable from other code through isActive().
     */
    private static boolean active;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_list);

        setupViews();
    }

    private void setupViews() {
        presenter = new NavigationBarHelper(this);

        listFragment = new ChatListFragment();
        // The click listener is set before the fragment transaction is committed.
        listFragment.setConversationListItemClickListener(new ConversationItemClickListener(this));
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, listFragment)
                .commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        active = true;

        ChatHelper.reconnectIfNeeded();
        ChatHelper.clearUnread();
        com.umeng.analytics.MobclickAgent.onResume(this);
        NotificationHelper.cancelChat();

        PreferenceStore.clearMessageStatus(getApplicationContext());
    }

    @Override
    protected void onPause() {
        super.onPause();

        com.umeng.analytics.MobclickAgent.onPause(this);
        active = false;
    }

    @Override
    public void finish() {
        if (presenter != null) {
            // presenter is null only when finish runs before setupViews has created it.
            presenter.finishToActivity(null);
        }
        super.finish();
    }

    public static boolean isActive() {
        return active;
    }
}
