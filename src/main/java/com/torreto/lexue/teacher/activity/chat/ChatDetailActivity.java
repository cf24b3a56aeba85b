/*
 * Hosts a one-to-one chat screen. onCreate reads the "userId" extra and adds a ChatDetailFragment
 * built from the same extras. The navigation button toggles a delete menu, and its item opens a
 * confirmation dialog. Static fields expose the live instance and the user id of the chat now in
 * the foreground; that id is set in onResume and cleared in onPause. A new intent for a different
 * user finishes this screen and starts a fresh one.
 */
package com.torreto.lexue.teacher.activity.chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.api.DataService;
import com.torreto.lexue.teacher.api.WaitCooperator;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.archon.DeleteMenuHelper;
import com.torreto.lexue.teacher.archon.NavigationBarHelper;
import com.torreto.lexue.teacher.module.ChatHelper;
import com.torreto.lexue.teacher.ui.dialog.AnimatedPopup;
import com.torreto.lexue.teacher.ui.dialog.MessageDialog;

public class ChatDetailActivity extends EaseBaseActivity {

    /**
     * Null before the first onResume, the open chat's id while a chat screen is resumed, and an
     * empty string after onPause.
     */
    private static String currentUserId;
    public static ChatDetailActivity instance;

    /**
     * Both strings are resolved once from the application context when the class loads.
     */
    private static final String deleteMessageText = LeXue.getAppContext().getString(R.string.popup_message_body_chat_delete);
    private static final String deleteLabel = LeXue.getAppContext().getString(R.string.chat_detail_delete);

    private NavigationBarHelper presenter;
    private ImageButton navigationButton;
    DeleteMenuHelper navMenu;
    MessageDialog deleteDialog;
    ChatDetailFragment chatFragment;
    String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_detail);

        instance = this;
        // getExtras() is dereferenced without a check, so every launching intent must carry the
        // "userId" extra.
        userId = getIntent().getExtras().getString("userId");

        setupViews();
    }

    private void setupViews() {
        presenter = new NavigationBarHelper(this);
        navigationButton = (ImageButton) findViewById(R.id.buttonNavigationButton);
        navigationButton.setVisibility(View.VISIBLE);

        navigationButton.setOnClickListener(new ChatDetailNavClickListener(this));

        navMenu = new DeleteMenuHelper(this);
        navMenu.setButtonText(deleteLabel);
        navMenu.setListener(new ChatDeleteConfirmListener(this));

        chatFragment = new ChatDetailFragment();
        // The fragment gets the same extras, including "userId", so both read the same
        // conversation partner.
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.container, chatFragment)
                .commit();
    }

    final void showDeleteDialog() {
        hideSoftKeyboard();
        // Any previous dialog goes through dismissAndReset before the field is overwritten, so one
        // delete dialog is held at a time.
        AnimatedPopup.dismissAndReset(deleteDialog);

        deleteDialog = new MessageDialog(this, deleteMessageText);
        deleteDialog.setCancelListener(new ChatDetailPopupConfirmListener(this));
        deleteDialog.setConfirmListener(new ChatDetailPopupDeleteListener(this));
        // The dismiss listener reads deleteDialog.getResult(), so this field must still point at
        // this dialog when it closes.
        deleteDialog.setOnDismissListener(new ChatDetailDismissListener(this));
        deleteDialog.showInWindow();
    }

    public NavigationBarHelper getPresenter() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();

        currentUserId = userId;

        ChatHelper.reconnectIfNeeded();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        currentUserId = "";

        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        instance = null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String userId = intent.getStringExtra("userId");
        // A null or different user id fails the equals check. For example, an open chat "u12"
        // receiving an intent for "u34" finishes this screen and restarts with the new intent.
        if (this.userId.equals(userId)) {
            super.onNewIntent(intent);
        } else {
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the fragment instead of closing the activity directly.
        chatFragment.onBackPressed();
    }

    @Override
    public void finish() {
        if (presenter != null) {
            // presenter is null only if finish runs before setupViews has created it.
            presenter.finishToActivity(null);
        }
        super.finish();
    }

    public static String getCurrentUserId() {
        return currentUserId;
    }

    public static void createChat(Activity activity, int self, int other) {
        // The WaitCooperator is built around the calling activity, and the callback receives self
        // as the id of the chat it opens.
        DataService.Chat.create(self, other, new ChatCreateCallback(new WaitCooperator(activity), activity, self));
    }
}
