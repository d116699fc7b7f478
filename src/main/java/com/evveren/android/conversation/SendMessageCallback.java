/*
 * Sends a conversation message as an IM private message once a user lookup completes, packing the
 * conversation id, message type, parameter and fetched user's uid into a JSON extra and handing
 * the result to a SendResultListener.
 */
package com.evveren.android.conversation;

import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.IMPrivateMessageExtra;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.util.JsonUtil;

class SendMessageCallback extends UserCallback.UserCallbackAdapter {
    /**
     * manager and callback are not read here; they reach SendResultListener along with this
     * instance.
     */
    final ConversationMessageManager manager;
    final CombinedConversationWrapper wrapper;
    final OldConversationMessage message;
    final FinishListener callback;

    SendMessageCallback(ConversationMessageManager manager, CombinedConversationWrapper wrapper, OldConversationMessage message, FinishListener callback) {
        this.manager = manager;
        this.wrapper = wrapper;
        this.message = message;
        this.callback = callback;
    }

    @Override
    public void onFetched(OldUser user) {
        // Read before sending, so the listener holds the session value from send time.
        String sessionNew = wrapper.getNewConversationSession();
        IMPrivateMessageExtra extra = new IMPrivateMessageExtra();
        extra.setConvId(wrapper.getConversation().getConvId());
        extra.setMsgType(message.getMsgType());
        extra.setParameter(message.getParameter());
        // This uid is the fetched user's, while the recipient below is the conversation user's IM
        // uid.
        extra.setUid(user.getUid());
        IMManager.getInstance().sendPrivateMessage(
                wrapper.getConversation().getUser().getImUid(),
                message.getBody(), JsonUtil.toJson(extra),
                new SendResultListener(this, sessionNew));
    }
}
