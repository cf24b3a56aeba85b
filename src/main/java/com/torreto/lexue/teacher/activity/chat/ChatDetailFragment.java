/*
 * Customises the SDK chat fragment. It hides its own title bar and sends titles to the activity's
 * navigation bar, supplies one emoji group, and opens external images in an image viewer. Failed
 * messages are not resent at once. onResendMessage shows a dialog, its buttons set the dialog's
 * result, and ResendDismissListener resends only when that result is 1.
 */
package com.torreto.lexue.teacher.activity.chat;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.torreto.lexue.teacher.R;
import com.torreto.lexue.teacher.application.LeXue;
import com.torreto.lexue.teacher.module.ChatHelper;
import com.torreto.lexue.teacher.ui.dialog.AnimatedPopup;
import com.torreto.lexue.teacher.ui.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

public class ChatDetailFragment extends EaseChatFragment {

    private static final String resendText = LeXue.getAppContext().getString(R.string.popup_message_body_chat_resend);

    /**
     * Package-visible so the resend listeners can close it and read its result.
     */
    MessageDialog dialog;

    @Override
    protected void initView() {
        super.initView();
        hideTitleBar();
    }

    @Override
    protected List<EaseEmojiconGroupEntity> getEmojiconGroup() {
        List<EaseEmojiconGroupEntity> groups = new ArrayList<EaseEmojiconGroupEntity>();
        // The returned list always holds exactly one group.
        groups.add(ChatHelper.getEmojiconGroup());
        return groups;
    }

    @Override
    protected void setListItemClickListener() {
        // The base listeners are installed first; an extra listener for external images is then
        // attached to the adapter.
        super.setListItemClickListener();

        messageList.getAdapter().setOnExternalImageClickListener(new ExternalImageClickListener(this));
    }

    @Override
    protected void onResendMessage(EMMessage message) {
        showResendDialog(message);
    }

    /**
     * Casts the host activity, so this fragment only works inside ChatDetailActivity; the title is
     * shown in its navigation bar.
     */
    @Override
    protected void onUpdateTitle(String title) {
        ((ChatDetailActivity) getActivity()).getPresenter().setTitleText(title);
    }

    private void showResendDialog(EMMessage message) {
        hideKeyboard();
        // Any earlier dialog is dismissed and reset before the field is replaced, because the
        // listeners read whatever dialog the field holds.
        AnimatedPopup.dismissAndReset(dialog);

        dialog = new MessageDialog(getActivity(), resendText);
        dialog.setCancelListener(new ResendCancelListener(this));
        dialog.setConfirmListener(new ResendRetryListener(this));
        dialog.setOnDismissListener(new ResendDismissListener(this, message));
        dialog.showInWindow();
    }

    public void refreshMessages() {
        // messageList can still be null if the view has not been built, so refresh is skipped
        // then.
        if (messageList != null) {
            messageList.refresh();
        }
    }
}
