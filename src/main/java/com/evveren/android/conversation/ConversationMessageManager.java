package com.evveren.android.conversation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evveren.android.R;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.parameter.HollaTeamImageJumpMessageParameter;
import com.evveren.android.data.parameter.HollaTeamRedirectMessageParameter;
import com.evveren.android.data.parameter.HollaTeamRewardMessageParameter;
import com.evveren.android.data.parameter.HollaTeamThumbnailJumpMessageParameter;
import com.evveren.android.data.parameter.MatchPlusConversationMessageParameter;
import com.evveren.android.data.parameter.MatchPlusRequestTextParameter;
import com.evveren.android.data.parameter.VideoChatFinishMessageParameter;
import com.evveren.android.data.parameter.WelcomeMessageParameter;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.local.OldConversationMessageLocalDataSource;
import com.evveren.android.data.source.repo.OldConversationMessageRepository;
import com.evveren.android.event.ConversationDeleteEvent;
import com.evveren.android.event.ConversationMessageEvent;
import com.evveren.android.event.ConversationMessageWrapper;
import com.evveren.android.im.ConversationMessageListener;
import com.evveren.android.im.PrivateMessageDispatcher;
import com.evveren.android.util.JsonUtil;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConversationMessageManager extends LooperThread {
    private static final Logger logger = LoggerFactory.getLogger(ConversationMessageManager.class);
    private static volatile ConversationMessageManager instance;
    private static final Object lock = new Object();

    private ConversationHandler handler;

    private volatile OldUser currentUser;
    private Map<String, List<ConversationMessageListener>> sessionListeners = new ConcurrentHashMap<>();
    private OldConversationMessageRepository repository;

    private PrivateMessageDispatcher.PrivateMessageListener conversationListener = new PrivateMessageDispatcher.PrivateMessageListener() {


        @Override
        public void onLikeEvent(final OldConversationMessage message, final CombinedConversationWrapper conversationWrapper) {
            ChatRewardWorker.getInstance().refresh();
            ChatRewardWorker.getInstance().getRewardIdList(new FetchListener<List<Long>>() {
                @Override
                public void onFetched(List<Long> longs) {
                    String parameterObj = message.getParameter();
                    if (!TextUtils.isEmpty(parameterObj)) {
                        HollaTeamRewardMessageParameter parameter = JsonUtil.fromJson(parameterObj, HollaTeamRewardMessageParameter.class);
                        message.setBody(parameter.getTitle());
                        message.setIsRewardComplete(false);
                    }
                    saveMessage(message, new FinishListener.LoggingFinishListener<OldConversationMessage>() {
                        @Override
                        public void onFinished(OldConversationMessage conversationMessage) {
                            super.onFinished(conversationMessage);
                            List<ConversationMessageListener> listenerList = sessionListeners.get(conversationMessage.getSession());
                            if (listenerList == null) return;
                            for (ConversationMessageListener listener : listenerList) {
                                listener.onMessageReceived(conversationMessage, conversationWrapper);
                            }
                        }
                    });
                }

                @Override
                public void onError(String reason) {
                    String parameterObj = message.getParameter();
                    if (!TextUtils.isEmpty(parameterObj)) {
                        HollaTeamRewardMessageParameter parameter = JsonUtil.fromJson(parameterObj, HollaTeamRewardMessageParameter.class);
                        message.setBody(parameter.getTitle());
                    }
                    saveMessage(message, new FinishListener.LoggingFinishListener<OldConversationMessage>() {
                        @Override
                        public void onFinished(OldConversationMessage conversationMessage) {
                            super.onFinished(conversationMessage);
                            List<ConversationMessageListener> listenerList = sessionListeners.get(conversationMessage.getSession());
                            if (listenerList == null) return;
                            for (ConversationMessageListener listener : listenerList) {
                                listener.onMessageReceived(conversationMessage, conversationWrapper);
                            }
                        }
                    });
                }
            });

        }

        @Override
        public void onGiftEvent(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            saveMessage(message, new FinishListener.LoggingFinishListener<OldConversationMessage>() {
                @Override
                public void onFinished(OldConversationMessage conversationMessage) {
                    super.onFinished(conversationMessage);
                    List<ConversationMessageListener> listenerList = sessionListeners.get(conversationMessage.getSession());
                    if (listenerList == null) return;
                    for (ConversationMessageListener listener : listenerList) {
                        listener.onMessageSent(conversationMessage, conversationWrapper);
                    }
                }
            });
        }

        @Override
        public void onRoomEnter(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            saveMessage(message, new FinishListener.LoggingFinishListener<OldConversationMessage>() {
                @Override
                public void onFinished(OldConversationMessage conversationMessage) {
                    super.onFinished(conversationMessage);
                    List<ConversationMessageListener> listenerList = sessionListeners.get(conversationMessage.getSession());
                    if (listenerList == null) return;
                    for (ConversationMessageListener listener : listenerList) {
                        listener.onMessageRead(conversationMessage, conversationWrapper);
                    }
                }
            });
        }

        @Override
        public void onPhotoEvent(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            String parameterObj = message.getParameter();
            if (!TextUtils.isEmpty(parameterObj)) {
                HollaTeamThumbnailJumpMessageParameter parameter = JsonUtil.fromJson(parameterObj, HollaTeamThumbnailJumpMessageParameter.class);
                message.setBody(parameter.getTitle());
            }
            saveMessage(message, new FinishListener.LoggingFinishListener<OldConversationMessage>() {
                @Override
                public void onFinished(OldConversationMessage conversationMessage) {
                    super.onFinished(conversationMessage);
                    List<ConversationMessageListener> listenerList = sessionListeners.get(conversationMessage.getSession());
                    if (listenerList == null) return;
                    for (ConversationMessageListener listener : listenerList) {
                        listener.onMessageDeleted(conversationMessage, conversationWrapper);
                    }
                }
            });
        }

        @Override
        public void onRecallEvent(final OldConversationMessage message, final CombinedConversationWrapper conversationWrapper) {
            // welcome
            String parameterObj = message.getParameter();
            if (!TextUtils.isEmpty(parameterObj)) {
                WelcomeMessageParameter parameter = JsonUtil.fromJson(parameterObj, WelcomeMessageParameter.class);
                String text = ResourceUtils.getFormattedString(R.string.failed_to_accept, conversationWrapper.getRelationUser().getFirstName());
                text += " ";
                text += TimeUtil.formatSmartSeconds(parameter.getMatchedAt());
                if (parameter.getPaidUid() != 0) {
                    long paidUid = parameter.getPaidUid();
                    long relationUserId = conversationWrapper.getRelationUser().getUid();
                }
                message.setBody(text);
            }
            message.setReadStatus(1);
            saveMessage(message, new FinishListener.LoggingFinishListener<OldConversationMessage>() {
                @Override
                public void onFinished(OldConversationMessage conversationMessage) {
                    super.onFinished(conversationMessage);
                    List<ConversationMessageListener> listenerList = sessionListeners.get(conversationMessage.getSession());
                    if (listenerList == null) return;
                    for (ConversationMessageListener listener : listenerList) {
                        listener.onMessageFailed(conversationMessage, conversationWrapper);
                    }
                }
            });
        }

        @Override
        public void onVoiceEvent(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            // Welcome Accepted
            String parameterObj = message.getParameter();
            if (!TextUtils.isEmpty(parameterObj)) {
                MatchPlusConversationMessageParameter parameter = JsonUtil.fromJson(parameterObj, MatchPlusConversationMessageParameter.class);
                boolean selfMatched = parameter.getAcceptUseId() == conversationWrapper.getRelationUser().getUid();
                String text = "";
                if (selfMatched) {
                    if (conversationWrapper.getRelationUser().isFemale()) {
                        text = ResourceUtils.getFormattedString(R.string.match_accept_self_female, conversationWrapper.getRelationUser().getAvailableName());
                    } else {
                        text = ResourceUtils.getFormattedString(R.string.match_accept_self_male, conversationWrapper.getRelationUser().getAvailableName());
                    }
                } else {
                    text = ResourceUtils.getFormattedString(R.string.welcome_accept_other, conversationWrapper.getRelationUser().getAvailableName());
                }
                message.setBody(text);
            }

            saveMessage(message, new FinishListener.LoggingFinishListener<OldConversationMessage>() {
                @Override
                public void onFinished(OldConversationMessage conversationMessage) {
                    super.onFinished(conversationMessage);
                    List<ConversationMessageListener> listenerList = sessionListeners.get(conversationMessage.getSession());
                    if (listenerList == null) return;
                    for (ConversationMessageListener listener : listenerList) {
                        listener.onMessageRecalled(conversationMessage, conversationWrapper);
                    }
                }
            });
        }

        @Override
        public void onStickerEvent(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            String parameterObj = message.getParameter();
            if (!TextUtils.isEmpty(parameterObj)) {
                HollaTeamImageJumpMessageParameter parameter = JsonUtil.fromJson(parameterObj, HollaTeamImageJumpMessageParameter.class);
                message.setBody(parameter.getTitle());
            }
            saveMessage(message, new FinishListener.LoggingFinishListener<OldConversationMessage>() {
                @Override
                public void onFinished(OldConversationMessage conversationMessage) {
                    super.onFinished(conversationMessage);
                    List<ConversationMessageListener> listenerList = sessionListeners.get(conversationMessage.getSession());
                    if (listenerList == null) return;
                    for (ConversationMessageListener listener : listenerList) {
                        listener.onMessageSending(conversationMessage, conversationWrapper);
                    }
                }
            });
        }

        @Override
        public void onVideoEvent(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            message.setBody(ResourceUtils.getFormattedString(R.string.conversation_content_invite, conversationWrapper.getConversation().getUser().getAvailableName()));
            saveMessage(message, new FinishListener.LoggingFinishListener<OldConversationMessage>() {
                @Override
                public void onFinished(OldConversationMessage conversationMessage) {
                    super.onFinished(conversationMessage);
                    List<ConversationMessageListener> listenerList = sessionListeners.get(conversationMessage.getSession());
                    if (listenerList == null) return;
                    for (ConversationMessageListener listener : listenerList) {
                        listener.onMessageTyping(conversationMessage, conversationWrapper);
                    }
                }
            });
        }

        @Override
        public void onLeaveEvent(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            message.setBody(ResourceUtils.getFormattedString(R.string.conversation_content_invite, conversationWrapper.getConversation().getUser().getAvailableName()));
            saveMessage(message, new FinishListener.LoggingFinishListener<OldConversationMessage>() {
                @Override
                public void onFinished(OldConversationMessage conversationMessage) {
                    super.onFinished(conversationMessage);
                    List<ConversationMessageListener> listenerList = sessionListeners.get(conversationMessage.getSession());
                    if (listenerList == null) return;
                    for (ConversationMessageListener listener : listenerList) {
                        listener.onMessageImage(conversationMessage, conversationWrapper);
                    }
                }
            });
        }

        @Override
        public void onFollowEvent(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            message.setBody(ResourceUtils.getString(R.string.conversation_content_recall_welcome));
            saveMessage(message, new FinishListener.LoggingFinishListener<OldConversationMessage>() {
                @Override
                public void onFinished(OldConversationMessage conversationMessage) {
                    super.onFinished(conversationMessage);
                    List<ConversationMessageListener> listenerList = sessionListeners.get(conversationMessage.getSession());
                    if (listenerList == null) return;
                    for (ConversationMessageListener listener : listenerList) {
                        listener.onMessageVoice(conversationMessage, conversationWrapper);
                    }
                }
            });
        }

        @Override
        public void onUnfollowEvent(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            message.setBody(ResourceUtils.getString(R.string.conversation_content_recall_unfollow));
            saveMessage(message, new FinishListener.LoggingFinishListener<OldConversationMessage>() {
                @Override
                public void onFinished(OldConversationMessage conversationMessage) {
                    super.onFinished(conversationMessage);
                    List<ConversationMessageListener> listenerList = sessionListeners.get(conversationMessage.getSession());
                    if (listenerList == null) return;
                    for (ConversationMessageListener listener : listenerList) {
                        listener.onMessageGift(conversationMessage, conversationWrapper);
                    }
                }
            });
        }

        @Override
        public void onInviteEvent(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            String parameterObj = message.getParameter();
            if (!TextUtils.isEmpty(parameterObj)) {
                VideoChatFinishMessageParameter parameter = JsonUtil.fromJson(parameterObj, VideoChatFinishMessageParameter.class);
                String text = ResourceUtils.getString(R.string.conversation_content_video_chat);
                text += " ";
                text += TimeUtil.formatElapsedHms(parameter.getDuration());
                message.setBody(text);
            }
            saveMessage(message, new FinishListener.LoggingFinishListener<OldConversationMessage>() {
                @Override
                public void onFinished(OldConversationMessage conversationMessage) {
                    super.onFinished(conversationMessage);
                    List<ConversationMessageListener> listenerList = sessionListeners.get(conversationMessage.getSession());
                    if (listenerList == null) return;
                    for (ConversationMessageListener listener : listenerList) {
                        listener.onMessageLink(conversationMessage, conversationWrapper);
                    }
                }
            });
        }

        @Override
        public void onPayEvent(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            String parameterObj = message.getParameter();
            if (!TextUtils.isEmpty(parameterObj)) {
                HollaTeamRedirectMessageParameter parameter = JsonUtil.fromJson(parameterObj, HollaTeamRedirectMessageParameter.class);
                message.setBody(parameter.getTitle());
            }
            saveMessage(message, new FinishListener.LoggingFinishListener<OldConversationMessage>() {
                @Override
                public void onFinished(OldConversationMessage conversationMessage) {
                    super.onFinished(conversationMessage);
                    List<ConversationMessageListener> listenerList = sessionListeners.get(conversationMessage.getSession());
                    if (listenerList == null) return;
                    for (ConversationMessageListener listener : listenerList) {
                        listener.onMessageSticker(conversationMessage, conversationWrapper);
                    }
                }
            });
        }

        @Override
        public void onKickEvent(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            message.setBody(ResourceUtils.getString(R.string.conversation_content_recall_unfollow));
            saveMessage(message, new FinishListener.LoggingFinishListener<OldConversationMessage>() {
                @Override
                public void onFinished(OldConversationMessage conversationMessage) {
                    super.onFinished(conversationMessage);
                    List<ConversationMessageListener> listenerList = sessionListeners.get(conversationMessage.getSession());
                    if (listenerList == null) return;
                    for (ConversationMessageListener listener : listenerList) {
                        listener.onMessageUpdated(conversationMessage, conversationWrapper);
                    }
                }
            });
        }

        @Override
        public void onDefaultEvent(OldConversationMessage message, CombinedConversationWrapper conversationWrapper) {
            message.setBody(ResourceUtils.getString(R.string.no_use_default));
            saveMessage(message, new FinishListener.LoggingFinishListener<>());
        }
    };

    private static class ConversationHandler extends Handler {
        private ConversationMessageManager manager;

        public ConversationHandler(Looper looper, final ConversationMessageManager manager) {
            super(looper);
            this.manager = manager;
        }

        public void detach() {
            manager = null;
        }

        @Override
        public void handleMessage(Message message) {
            ConversationMessageManager manager = this.manager;
            if (manager == null) {
                logger.debug("handler is already released" + message.what);
                return;
            }
            switch (message.what) {
                case 1:
                    manager.loadLatestMessages((FetchListener<List<OldConversationMessage>>) message.obj);
                    break;
                case 2:
                    Object[] arg = (Object[]) message.obj;
                    manager.loadConversationMessages((CombinedConversationWrapper) arg[0],
                            (OldConversationMessage) arg[1],
                            (int) arg[2],
                            (FetchListener<List<OldConversationMessage>>) arg[3]);
                    break;
                case 3:
                    Object[] args = (Object[]) message.obj;
                    manager.loadUnreadCounts((List<CombinedConversationWrapper>) args[0],
                            (FetchListener<List<CombinedConversationWrapper>>) args[1]);
                    break;
                case 4:
                    Object[] argArray = (Object[]) message.obj;
                    manager.saveMessage((OldConversationMessage) argArray[0],
                            (FinishListener<OldConversationMessage>) argArray[1]);
                    break;
                case 6:
                    Object[] markReadArgs = (Object[]) message.obj;
                    manager.markConversationRead((CombinedConversationWrapper) markReadArgs[0],
                            (FinishListener<Boolean>) markReadArgs[1]);
                    break;
                case 7:
                    Object[] clearArgs = (Object[]) message.obj;
                    manager.clearConversationMessages((CombinedConversationWrapper) clearArgs[0],
                            (FinishListener<Boolean>) clearArgs[1]);
                    break;
                case 8:
                    manager.refresh();
                    break;
                case 9:
                    Object[] obj = (Object[]) message.obj;
                    manager.addMessageListener((CombinedConversationWrapper) obj[0], (ConversationMessageListener) obj[1]);
                    break;
                case 16:
                    Object[] removeListenerArgs = (Object[]) message.obj;
                    manager.removeMessageListener((CombinedConversationWrapper) removeListenerArgs[0],
                            (ConversationMessageListener) removeListenerArgs[1]);
                    break;
                case 17:
                    Object[] params = (Object[]) message.obj;
                    manager.markMessageRead((OldConversationMessage) params[0],
                            (FinishListener<OldConversationMessage>) params[1]);
                    break;
                case 18:
                    manager.loadUnreadTotal((FetchListener<Integer>) message.obj);
                    break;
                case 19:
                    Object[] p = (Object[]) message.obj;
                    manager.markMessageReadInConversation((CombinedConversationWrapper) p[0],
                            (OldConversationMessage) p[1],
                            (FinishListener<OldConversationMessage>) p[2]);
                    break;
                case 20:
                    manager.exit();
                    break;
                default:
                    break;
            }
        }
    }

    private ConversationMessageManager() {
        repository = new OldConversationMessageRepository(new OldConversationMessageLocalDataSource());

        // add the listener
        IMManager.getInstance().getConversationListener().addListener(conversationListener);
    }

    // send messages

    public static void sendMessageType8(CombinedConversationWrapper wrapper, String senderDui, final FinishListener<OldConversationMessage> finishListener) {
        sendMessage(wrapper, senderDui, 8, finishListener);
    }

    public static void sendMessageType7(CombinedConversationWrapper wrapper, String senderDui, final FinishListener<OldConversationMessage> finishListener) {
        sendMessage(wrapper, senderDui, 7, finishListener);
    }

    public static void sendMatchPlusTextRequest(CombinedConversationWrapper wrapper, String senderDui, final FinishListener<OldConversationMessage> finishListener) {
        MatchPlusRequestTextParameter extra = new MatchPlusRequestTextParameter();
        extra.setUserId(wrapper.getCurrentUserId());
        sendMessageWithParameter(wrapper, senderDui, 1030, JsonUtil.toJson(extra), finishListener);
    }

    public static void sendTextMessage(CombinedConversationWrapper wrapper, String sender, final FinishListener<OldConversationMessage> finishListener) {
        sendMessage(wrapper, sender, 1, finishListener);
    }


    public static void sendVideoChatFinish(CombinedConversationWrapper conversation, String videoChatStatus, long duration, FinishListener<OldConversationMessage> finishListener) {
        VideoChatFinishMessageParameter parameter = new VideoChatFinishMessageParameter();
        parameter.setDuration(duration);

        sendMessageWithParameter(conversation, videoChatStatus, 6, JsonUtil.toJson(parameter), finishListener);
    }

    public static void sendMatchPlusRequest(CombinedConversationWrapper conversationWrapper, String message, final FinishListener<OldConversationMessage> finishListener) {
        MatchPlusRequestTextParameter extra = new MatchPlusRequestTextParameter();
        extra.setUserId(conversationWrapper.getCurrentUserId());
        sendMessageWithParameter(conversationWrapper, message, 1029, JsonUtil.toJson(extra), finishListener);
    }

    public static void sendMessage(CombinedConversationWrapper wrapperToSend, String message, int type, FinishListener<OldConversationMessage> finishListener) {
        sendMessageWithParameter(wrapperToSend, message, type, null, finishListener);
    }

    public static void sendMessageWithParameter(CombinedConversationWrapper wrapperToSend, String message, int type, String parameter, final FinishListener<OldConversationMessage> finishListener) {
        OldConversationMessage oldConversationMessage = new OldConversationMessage();
        oldConversationMessage.setBody(message);
        oldConversationMessage.setMsgType(type);
        oldConversationMessage.setReadStatus(0);
        oldConversationMessage.setSenderUid(wrapperToSend.getCurrentUserId());
        long now = TimeUtil.nowMillis();

        if (wrapperToSend.hasNewConversationWrapper()) {
            OldConversationMessage oldConversationMessageCopy = new OldConversationMessage(oldConversationMessage);
            oldConversationMessageCopy.setParameter(parameter);
            oldConversationMessageCopy.setCreateAt(now);
            oldConversationMessageCopy.setSession(null);
            oldConversationMessageCopy.setKey(null);
            ConversationMessageManager.getInstance().fetchUserAndSend(wrapperToSend, oldConversationMessageCopy, finishListener);
        }

    }

    public static ConversationMessageManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    ConversationMessageManager manager = new ConversationMessageManager();
                    manager.start();
                    manager.handler = new ConversationHandler(manager.waitForLooper(), manager);
                    instance = manager;
                }
            }
        }
        return instance;
    }


    public void loadLatestMessages(final FetchListener<List<OldConversationMessage>> listener) {
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = 1;
            msg.obj = listener;
            handler.sendMessage(msg);
            return;
        }

        final List<OldConversationMessage> messages = new ArrayList<>();
        block();
        repository.getLatestConversationMessageList(currentUser, new BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>>() {
            @Override
            public void onLoaded(List<OldConversationMessage> list) {
                messages.addAll(list);
                unblock();
            }

            @Override
            public void onDataNotAvailable() {
                logger.warn("onDataNotAvailable");
                unblock();
            }
        });
        awaitUnblocked();
        postTask(new Runnable() {
            @Override
            public void run() {
                listener.onFetched(messages);
            }
        });
    }

    public final synchronized void exit() {
        stopRunning();

        if (Thread.currentThread() != this) {
            logger.debug("exit() = worker thread asynchronously");
            handler.sendEmptyMessage(20);
        } else {
            logger.debug("exit() > start");
            waitForLooper().quit();
            handler.detach();
            currentUser = null;
            IMManager.getInstance().getConversationListener().removeListener(conversationListener);
            instance = null;
            logger.debug("exit() > end");
        }
    }

    public void refresh() {
        if (Thread.currentThread() != this) {
            logger.debug("refresh() - worker thread asynchronously");
            handler.sendEmptyMessage(8);
        } else {
            repository.refresh();
        }
    }

    @Override
    protected void onThreadStart() {
        while (isRunning() && currentUser == null) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            logger.debug("wait for currentUser in " + ConversationMessageManager.class.getSimpleName());
        }
        if (!isRunning()) {
            exit();
        }
    }

    public synchronized ConversationMessageManager setCurrentUser(OldUser currentUser) {
        this.currentUser = currentUser;
        return this;
    }


    public void loadConversationMessages(CombinedConversationWrapper conversationWrapper, final OldConversationMessage lastMessage, int limit, final FetchListener<List<OldConversationMessage>> listener) {
        if (Thread.currentThread() != this) {
            logger.debug("getConversationMessageList({}, {}, {}, {}) - worker thread asynchronously", conversationWrapper, lastMessage, limit, listener);
            Message msg = new Message();
            msg.what = 2;
            msg.obj = new Object[]{conversationWrapper, lastMessage, limit, listener};
            handler.sendMessage(msg);
        } else {
            final String sessionNew = conversationWrapper.getNewConversationSession();
            final String sessionOld = conversationWrapper.getOldConversationSession();

            final List<OldConversationMessage> messages = new ArrayList<>();
            block();
            repository.getConversationMessageList(currentUser, sessionNew, sessionOld, lastMessage, limit, new BaseDataSource.GetDataSourceCallback<List<OldConversationMessage>>() {
                @Override
                public void onLoaded(List<OldConversationMessage> list) {
                    messages.addAll(list);
                    unblock();
                }

                @Override
                public void onDataNotAvailable() {
                    logger.warn("onDataNotAvailable");
                    unblock();
                }
            });
            awaitUnblocked();
            postTask(new Runnable() {
                @Override
                public void run() {
                    listener.onFetched(messages);
                }
            });
        }
    }

    public void fetchUserAndSend(CombinedConversationWrapper wrapperToSend, final OldConversationMessage message, final FinishListener<OldConversationMessage> listener) {
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.fetchCurrentUser(new SendMessageCallback(
                this,
                wrapperToSend,
                message,
                listener
        ));
    }


    public void saveMessage(final OldConversationMessage message, final FinishListener<OldConversationMessage> listener) {
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = 4;
            msg.obj = new Object[]{message, listener};
            handler.sendMessage(msg);
        } else {
            final List<AppConfigInformation> infoList = new ArrayList<>();
            block();
            AppInformationWorker.getInstance().getAppConfigInformation(new FetchListener<AppConfigInformation>() {
                @Override
                public void onFetched(AppConfigInformation appConfigInformation) {
                    infoList.add(appConfigInformation);
                    unblock();
                }

                @Override
                public void onError(String reason) {
                    unblock();
                }
            });
            awaitUnblocked();
            List<Integer> readableTypes = new ArrayList<>();
            if (!infoList.isEmpty()) {
                AppConfigInformation info = infoList.get(0);
                readableTypes = info.getReadableMessageTypes();
            }
            message.setIsReadableMessage(readableTypes.contains(message.getMsgType()));

            final List<OldConversationMessage> messages = new ArrayList<>();
            block();
            repository.set(currentUser, message, new BaseDataSource.SetDataSourceCallback<OldConversationMessage>() {
                @Override
                public void onUpdated(OldConversationMessage conversationMessage) {
                    messages.add(conversationMessage);
                    unblock();
                }

                @Override
                public void onError() {
                    logger.warn("save message {} to database failed", message);
                    unblock();
                }
            });
            awaitUnblocked();

            postTask(new Runnable() {
                @Override
                public void run() {
                    if (messages.isEmpty()) {
                        listener.onError("mOldConversationMessageRepository to call mOldConversationMessageRepository.set()");
                    } else {
                        OldConversationMessage message = messages.get(0);
                        listener.onFinished(message);
                        if (message.getSenderUid() == 1) {
                            ConversationMessageWrapper wrapper = new ConversationMessageWrapper();
                            wrapper.setMessage(message);
                            EventBus.getDefault().post(wrapper);
                        } else {
                            ConversationMessageEvent conversationMessageEvent = new ConversationMessageEvent();
                            conversationMessageEvent.setMessage(message);
                            EventBus.getDefault().post(conversationMessageEvent);
                        }
                    }
                }
            });
        }
    }

    public void loadUnreadCounts(final List<CombinedConversationWrapper> conversationWrappers, final FetchListener<List<CombinedConversationWrapper>> listener) {
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = new Object[]{conversationWrappers, listener};
            handler.sendMessage(msg);
        } else {
            Map<String, Integer> map = new HashMap<>();
            block();
            repository.getUnreadConversationMessagesNum(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, Integer>>() {
                @Override
                public void onLoaded(Map<String, Integer> stringIntegerMap) {
                    map.putAll(stringIntegerMap);
                    unblock();
                }

                @Override
                public void onDataNotAvailable() {
                    logger.warn("onDataNotAvailable");
                    unblock();
                }
            });
            awaitUnblocked();

            for (CombinedConversationWrapper wrapper : conversationWrappers) {
                String sessionOld = wrapper.getOldConversationSession();
                String sessionNew = wrapper.getNewConversationSession();
                int unreadCount = 0;
                if (!TextUtils.isEmpty(sessionOld)) {
                    Integer i = map.get(sessionOld);
                    if (i != null) {
                        unreadCount += i;
                    }
                }
                if (!TextUtils.isEmpty(sessionNew)) {
                    Integer i = map.get(sessionNew);
                    if (i != null) {
                        unreadCount += i;
                    }
                }
                wrapper.setUnreadCount(unreadCount);
            }

            postTask(new Runnable() {
                @Override
                public void run() {
                    listener.onFetched(conversationWrappers);
                }
            });
        }
    }

    public void removeMessageListener(final CombinedConversationWrapper conversationWrapper, ConversationMessageListener conversationMessageCallback) {
        if (Thread.currentThread() != this) {
            logger.debug("delConversationMessageCallback({}, {}) - worker thread asynchronously", conversationWrapper, conversationMessageCallback);
            Message msg = new Message();
            msg.what = 16;
            msg.obj = new Object[]{conversationWrapper, conversationMessageCallback};
            handler.sendMessage(msg);
        } else {
            final String session = conversationWrapper.getOldConversationSession();
            final String sessionNew = conversationWrapper.getNewConversationSession();
            List<String> sessions = new ArrayList<>(Arrays.asList(session, sessionNew));
            for (String s : sessions) {
                if (TextUtils.isEmpty(s)) continue;
                List<ConversationMessageListener> listeners = sessionListeners.get(s);
                if (listeners != null && listeners.contains(conversationMessageCallback)) {
                    List<ConversationMessageListener> list = new ArrayList<>();
                    list.addAll(listeners);
                    list.remove(conversationMessageCallback);
                    sessionListeners.put(s, list);
                }
            }
        }

    }

    public void loadUnreadTotal(final FetchListener<Integer> fetchListener) {
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = 18;
            msg.obj = fetchListener;
            handler.sendMessage(msg);
        } else {
            final List<Integer> counts = new ArrayList<>();
            block();
            repository.getUnReadConversationMessageTotalNum(currentUser, new BaseDataSource.GetDataSourceCallback<Integer>() {
                @Override
                public void onLoaded(Integer integer) {
                    counts.add(integer);
                    unblock();
                }

                @Override
                public void onDataNotAvailable() {
                    logger.warn("onDataNotAvailable");
                    unblock();
                }
            });
            awaitUnblocked();

            postTask(new Runnable() {
                @Override
                public void run() {
                    if (counts.isEmpty()) {
                        fetchListener.onFetched(0);
                    } else {
                        fetchListener.onFetched(counts.get(0));
                    }
                }
            });
        }
    }

    public void clearConversationMessages(final CombinedConversationWrapper conversationWrapper, final FinishListener<Boolean> listener) {
        if (Thread.currentThread() != this) {
            logger.debug("cleanConversationMessages :{} - worker thread asynchronously", conversationWrapper);
            Message msg = new Message();
            msg.what = 7;
            msg.obj = new Object[]{conversationWrapper, listener};
            handler.sendMessage(msg);
        } else {
            String sessionOld = conversationWrapper.getOldConversationSession();
            String sessionNew = conversationWrapper.getNewConversationSession();
            final List<Boolean> removeResults = new ArrayList<>();
            block();
            repository.removeConversationMessages(currentUser, sessionNew, sessionOld, new BaseDataSource.SetDataSourceCallback<Boolean>() {
                @Override
                public void onUpdated(Boolean aBoolean) {
                    logger.debug("remove message {}", aBoolean);
                    removeResults.add(aBoolean);
                    unblock();
                }

                @Override
                public void onError() {
                    logger.warn("remove message {}");
                    unblock();
                }
            });
            awaitUnblocked();

            postTask(new Runnable() {
                @Override
                public void run() {
                    if (removeResults.isEmpty()) {
                        listener.onError("failed to remove conversation");
                    } else {
                        listener.onFinished(removeResults.get(0));
                        ConversationDeleteEvent deleteEvent = new ConversationDeleteEvent(conversationWrapper.getRelationUser().getUid());
                        EventBus.getDefault().post(deleteEvent);
                    }
                }
            });

        }
    }

    /**
     * Mark one user's conversation as read.
     */
    public void markConversationRead(final CombinedConversationWrapper conversationWrapper, final FinishListener<Boolean> listener) {
        if (Thread.currentThread() != this) {
            logger.debug("readConversationMessages({}, {}) - worker thread asynchronously", conversationWrapper, listener);
            Message msg = new Message();
            msg.what = 6;
            msg.obj = new Object[]{conversationWrapper, listener};
            handler.sendMessage(msg);
        } else {
            String sessionOld = conversationWrapper.getOldConversationSession();
            String sessionNew = conversationWrapper.getNewConversationSession();
            final List<Boolean> removeResult = new ArrayList<>();
            block();
            repository.readConversationMessages(currentUser, sessionNew, sessionOld, new BaseDataSource.SetDataSourceCallback<Boolean>() {
                @Override
                public void onUpdated(Boolean aBoolean) {
                    logger.debug("read message {}", aBoolean);
                    removeResult.add(aBoolean);
                    unblock();
                }

                @Override
                public void onError() {
                    logger.warn("read message {}");
                    unblock();
                }
            });
            awaitUnblocked();

            postTask(new Runnable() {
                @Override
                public void run() {
                    if (removeResult.isEmpty()) {
                        listener.onError("failed to mark conversation as read " + conversationWrapper);
                    } else {
                        listener.onFinished(removeResult.get(0));
                    }
                }
            });

        }
    }

    public void markMessageReadInConversation(final CombinedConversationWrapper conversationWrapper, final OldConversationMessage message, final FinishListener<OldConversationMessage> listener) {
        if (Thread.currentThread() != this) {
            logger.debug("readConversationMessage({}, {}) - worker thread asynchronously", message, listener);
            Message msg = new Message();
            msg.what = 19;
            msg.obj = new Object[]{conversationWrapper, message, listener};
            handler.sendMessage(msg);
        } else {
            message.setReadStatus(1);
            saveMessage(message, new FinishListener<OldConversationMessage>() {
                @Override
                public void onFinished(OldConversationMessage savedMessage) {
                    String session = savedMessage.getSession();
                    if (conversationWrapper.hasNewConversationWrapper()) {
                        savedMessage.setSession(conversationWrapper.getNewConversationSession());
                    }
                    if (conversationWrapper.hasOldConversationWrapper()) {
                        savedMessage.setSession(conversationWrapper.getOldConversationSession());
                    }
                    savedMessage.setSession(session);
                    listener.onFinished(savedMessage);
                }

                @Override
                public void onError(String errorMessage) {
                    listener.onError(errorMessage);
                }
            });

        }
    }

    public void markMessageRead(final OldConversationMessage message, final FinishListener<OldConversationMessage> listener) {
        if (Thread.currentThread() != this) {
            logger.debug("readConversationMessage({}, {}) - worker thread asynchronously", message, listener);
            Message msg = new Message();
            msg.what = 17;
            msg.obj = new Object[]{message, listener};
            handler.sendMessage(msg);
        } else {
            message.setReadStatus(1);
            saveMessage(message, new FinishListener<OldConversationMessage>() {
                @Override
                public void onFinished(OldConversationMessage savedMessage) {
                    listener.onFinished(savedMessage);
                }

                @Override
                public void onError(String errorMessage) {
                    listener.onError(errorMessage);
                }
            });

        }
    }

    public void addMessageListener(final CombinedConversationWrapper conversationWrapper, ConversationMessageListener conversationMessageCallback) {
        if (conversationWrapper == null) return;

        if (Thread.currentThread() != this) {
            logger.debug("addConversationMessageCallback({}, {}) - worker thread asynchronously", conversationWrapper, conversationMessageCallback);
            Message msg = new Message();
            msg.what = 9;
            msg.obj = new Object[]{conversationWrapper, conversationMessageCallback};
            handler.sendMessage(msg);
        } else {
            final String session = conversationWrapper.getOldConversationSession();
            final String sessionNew = conversationWrapper.getNewConversationSession();
            List<String> sessions = new ArrayList<>(Arrays.asList(session, sessionNew));
            for (String s : sessions) {
                if (TextUtils.isEmpty(s)) continue;
                List<ConversationMessageListener> listeners = sessionListeners.get(s);
                List<ConversationMessageListener> list = new ArrayList<>();
                if (listeners != null) {
                    list.addAll(listeners);

                }
                list.add(conversationMessageCallback);
                sessionListeners.put(s, list);
            }

        }
    }

}
