/*
 * Bridges the app's user and conversation model to the ChatMessenger instant-messaging client. The
 * lazily created singleton attaches a command dispatcher and a private-message dispatcher to
 * ChatMessenger when it is built. It logs a user in with their IM uid and token. Once registered,
 * it reacts to a rejected token by fetching a fresh one from the backend and logging in again.
 * Sending, history loading and read marking call ChatMessenger with result callbacks and convert
 * its Message objects into OldConversationMessage. ServerException is printed in each case, and
 * only sendPrivateMessage passes it on to its listener.
 */
package com.evveren.android.conversation;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.IMPrivateMessageExtra;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.response.GetNewImTokenResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.im.IMCommandDispatcher;
import com.evveren.android.im.MessageEventHandler;
import com.evveren.android.im.PrivateMessageDispatcher;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.ResponseUtils;

import com.google.common.base.Optional;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import world.holla.lib.ChatMessenger;
import world.holla.lib.Refreshable;
import world.holla.lib.ResultCallback;
import world.holla.lib.exception.ClientException;
import world.holla.lib.exception.ServerException;
import world.holla.lib.model.Command;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;

public class IMManager {

    private static final Logger logger = LoggerFactory.getLogger(IMManager.class);
    /**
     * volatile for the double-checked locking in getInstance.
     */
    private static volatile IMManager instance = null;

    /**
     * Holds the listeners that unregisterListeners removes from ChatMessenger;
     * registerInvalidTokenListener appends to it on each call.
     */
    private List<Refreshable> listeners = new ArrayList<>();
    // Fetches a new IM token and logs in again when the current one is rejected.
    private Refreshable invalidTokenListener = new Refreshable() {
        @Override
        public void refresh() {
            // Reports the event to both analytics services before asking for a new token.
            DwhAnalyticUtil.getInstance().trackEvent("IM_INVALID_ACCESS_TOKEN");
            FacebookAnalytics.getInstance().trackEvent("IM_INVALID_ACCESS_TOKEN");
            // The app user's session token is needed to request a new IM uid and token from the
            // backend.
            LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
                @Override
                public void onFetched(final OldUser user) {
                    BaseRequest baseRequest = new BaseRequest();
                    baseRequest.setToken(user.getToken());
                    BackendApiClient.getApiService().getNewImToken(baseRequest)
                            .enqueue(new Callback<HttpResponse<GetNewImTokenResponse>>() {
                                @Override
                                public void onResponse(Call<HttpResponse<GetNewImTokenResponse>> call,
                                        Response<HttpResponse<GetNewImTokenResponse>> response) {
                                    // An unsuccessful response is ignored, with no login and no
                                    // retry; a transport failure is only logged in onFailure.
                                    if (ResponseUtils.isSuccessful(response)) {
                                        GetNewImTokenResponse responseBodyData = response.body().getData();
                                        // The new IM credentials are written into the user and
                                        // used to log in, then the user is saved through
                                        // LoginManager so later logins read them.
                                        user.setImUid(responseBodyData.getImUid());
                                        user.setImToken(responseBodyData.getImToken());
                                        login(user);
                                        LoginManager.getInstance().setUser(user,
                                                new FinishListener.LoggingFinishListener());
                                    }
                                }

                                @Override
                                public void onFailure(Call<HttpResponse<GetNewImTokenResponse>> call,
                                        Throwable throwable) {
                                    logger.error("getNewImToken failed", throwable);
                                }
                            });
                }
            });
        }
    };

    private IMManager() {
        // messageReceiver and conversationListener are declared further down, but instance field
        // initializers run before this body, so both are non-null here.
        messageReceiver.addConversationListener(new MessageEventHandler());
        ChatMessenger.getInstance().addListener(messageReceiver);

        ChatMessenger.getInstance().addMessageBatchListener(conversationListener);
    }

    public static IMManager getInstance() {
        if (instance == null) {
            synchronized (IMManager.class) {
                if (instance == null) {
                    instance = new IMManager();
                }
            }
        }

        return instance;
    }

    public PrivateMessageDispatcher getConversationListener() {
        return conversationListener;
    }

    public void disconnect() {
        // After this, invalidTokenListener no longer receives connection events, so a logout does
        // not set off a token refresh.
        ChatMessenger.getInstance().logout();
        unregisterListeners();
    }

    public void registerInvalidTokenListener() {
        listeners.add(invalidTokenListener);
        ChatMessenger.getInstance().addConnectionListener(invalidTokenListener);
    }

    /**
     * Removes each listener from ChatMessenger but leaves the local list as it is, so a later
     * registerInvalidTokenListener adds the same listener to the list a second time.
     */
    public void unregisterListeners() {
        if (listeners.size() > 0) {
            for (Refreshable listener : listeners) {
                ChatMessenger.getInstance().removeConnectionListener(listener);
            }
        }
    }

    private final IMCommandDispatcher messageReceiver = new IMCommandDispatcher();

    public IMCommandDispatcher getMessageReceiver() {
        return messageReceiver;
    }

    public void login(OldUser oldUser) {
        logger.debug("login enable:{}, imuid:{}, imtoken:{}",
                oldUser.enableNewIm(),
                oldUser.getImUid(),
                oldUser.getImToken());
        // Users without the new-IM flag are skipped entirely.
        if (!oldUser.enableNewIm()) return;
        try {
            ChatMessenger.getInstance().login(oldUser.getImUid(), oldUser.getImToken());
        } catch (ClientException e) {
            e.printStackTrace();
            // On a ClientException the client logs out and tries login once more with the same uid
            // and token; a second failure is only printed.
            try {
                ChatMessenger.getInstance().logout();
                ChatMessenger.getInstance().login(oldUser.getImUid(), oldUser.getImToken());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    private final PrivateMessageDispatcher conversationListener = new PrivateMessageDispatcher();

    public void sendPrivateMessage(
            final String conversationId, final String messageBody,
            final String clientMessageId,
            final FinishListener<OldConversationMessage> listener) {
        logger.debug("sendPrivateMessage :{}, content:{}", conversationId, messageBody);
        try {
            // The listener gets the sent message from the result callback, or the ServerException's
            // message (e.g. "Not login") through onError below.
            ChatMessenger.getInstance().sendTextMessage(conversationId, messageBody,
                    clientMessageId,
                    new ResultCallback<Message>() {
                @Override
                public void accept(Message result) {
                    final OldConversationMessage oldConversationMessage =
                            toConversationMessage(result);
                    listener.onFinished(oldConversationMessage);
                }
            });
            // Tracked when sendTextMessage returns without throwing, independent of when the
            // result callback runs.
            DwhAnalyticUtil.getInstance().trackEvent("IM_PRIVATE_MESSAGE_SENT");
            FacebookAnalytics.getInstance().trackEvent("IM_PRIVATE_MESSAGE_SENT");
        } catch (ServerException e) {
            e.printStackTrace();
            listener.onError(e.getMessage());
        }
    }

    public void sendCommandMessage(final String remoteUserName, final String content) {
        logger.debug("sendCommandMessage:{}", content);
        try {
            // The result callback ignores the returned command, and a ServerException is only
            // printed, so callers learn nothing about the outcome.
            ChatMessenger.getInstance().sendCommand(remoteUserName, content,
                    new ResultCallback<Command>() {
                @Override
                public void accept(Command result) {

                }
            });
        } catch (ServerException e) {
            e.printStackTrace();
        }
    }

    public OldConversationMessage toConversationMessage(Message message) {
        OldConversationMessage oldConversationMessage = new OldConversationMessage();
        oldConversationMessage.setBody(message.getContent());
        oldConversationMessage.setKey(message.getMessageId());
        // Every converted message starts unread (0); loadConversationHistory overwrites this for
        // history.
        oldConversationMessage.setReadStatus(0);
        oldConversationMessage.setImSendUid(message.getSenderUid());
        // Creation time is stored as epoch milliseconds.
        oldConversationMessage.setCreateAt(message.getCreatedAt().getTime());
        oldConversationMessage.setImRemoteConversationId(message.getConversationId());
        oldConversationMessage.setImLocalConversationId(message.getLocalConversationId());

        // Extras are JSON; when they parse to null, convId, msgType, parameter and sender uid stay
        // unset.
        IMPrivateMessageExtra extra =
                JsonUtil.fromJson(message.getExtras(), IMPrivateMessageExtra.class);
        if (null != extra) {
            oldConversationMessage.setConvId(extra.getConvId());
            oldConversationMessage.setMsgType(extra.getMsgType());
            oldConversationMessage.setParameter(extra.getParameter());
            oldConversationMessage.setSenderUid(extra.getUid());
        }

        return oldConversationMessage;
    }

    public void loadConversationHistory(CombinedConversationWrapper combinedConversation) {
        try {
            // The conversation is looked up by the peer user's IM uid.
            ChatMessenger.getInstance().getConversation(
                    combinedConversation.getConversation().getUser().getImUid(),
                    new ResultCallback<Optional<Conversation>>() {
                @Override
                public void accept(Optional<Conversation> result) {
                    // result.get() is read only when result.isPresent() is true. Otherwise nothing is
                    // loaded.
                    if (result.isPresent()) {
                        final Conversation nativeConversation = result.get();
                        long cid = nativeConversation.getId();
                        try {
                            // Loads from the conversation's updatedAt with a limit of
                            // Integer.MAX_VALUE, so the message count is not capped here.
                            ChatMessenger.getInstance().loadMessages(cid, nativeConversation.getUpdatedAt(), Integer.MAX_VALUE,
                                    new ResultCallback<List<Message>>() {
                                                @Override
                                                public void accept(List<Message> result) {
                                                    for (Message message : result) {
                                                        OldConversationMessage oldConversationMessage =
                                                                toConversationMessage(message);
                                                        // A message counts as read (1) when it was created
                                                        // at or before lastReadAt. With lastReadAt at 5000
                                                        // ms, a message at 5000 ms gets 1 and one at 5001 ms
                                                        // gets 0.
                                                        oldConversationMessage.setReadStatus(
                                                                !message.getCreatedAt().after(nativeConversation.getLastReadAt()) ? 1 : 0);
                                                        oldConversationMessage.setLoadFromStart(true);
                                                        // Each message goes to the private-message
                                                        // dispatcher with false and is flagged as loaded
                                                        // from the start.
                                                        conversationListener.handlePrivateMessage(oldConversationMessage, false);
                                                    }
                                                }
                                            });
                                } catch (ServerException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } catch (ServerException e) {
            e.printStackTrace();
        }
    }

    public void markConversationRead(CombinedConversationWrapper combinedConversation,
            OldUser currentUser) {
        try {
            // Finds the conversation by peer IM uid as loadConversationHistory does; when found,
            // its unread count is cleared and the Boolean result is ignored. An absent
            // conversation leads to no call.
            ChatMessenger.getInstance().getConversation(combinedConversation.getConversation().getUser().getImUid(),
                    new ResultCallback<Optional<Conversation>>() {
                        @Override
                        public void accept(Optional<Conversation> result) {
                            if (result.isPresent()) {
                                Conversation nativeConversation = result.get();
                                try {
                                    ChatMessenger.getInstance().clearUnreads(nativeConversation.getId(), new ResultCallback<Boolean>() {
                                                @Override
                                                public void accept(Boolean result) {

                                                }
                                            });
                                } catch (ServerException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
        } catch (ServerException e) {
            e.printStackTrace();
        }
    }
}
