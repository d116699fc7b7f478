/*
 * Singleton facade the host app uses to log in, send private messages and commands, read
 * conversations and messages, and clear unread counts. initialize must run first: it builds the
 * component, injects the package-private fields and creates the main-thread Handler. login then
 * loads the user and subscribes handlers to the four dispatchers. Every queued API call checks
 * state on the caller's thread, then runs its work on one single-thread executor, so work runs in
 * call order behind login's user lookup. Results and the listener events this class receives are
 * delivered on the main thread through mainHandler.
 */
package world.holla.lib;

import android.app.Application;
import android.os.Handler;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

import proto.Envelope;

import world.holla.lib.connection.ChatStateMonitor;
import world.holla.lib.connection.ConnectionTracker;
import world.holla.lib.storage.ConversationManager;
import world.holla.lib.storage.MessageManager;
import world.holla.lib.storage.PendingMessageManager;
import world.holla.lib.storage.UserManager;
import world.holla.lib.dispatcher.CommandSubscriber;
import world.holla.lib.dispatcher.ConversationListSubscriber;
import world.holla.lib.dispatcher.Dispatcher;
import world.holla.lib.dispatcher.MessageListSubscriber;
import world.holla.lib.dispatcher.PendingMessageSender;
import world.holla.lib.exception.ClientException;
import world.holla.lib.exception.ServerException;
import world.holla.lib.model.Command;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;
import world.holla.lib.model.PendingMessage;
import world.holla.lib.model.User;
import world.holla.lib.chat.ChatClient;
import world.holla.lib.chat.ModelMapper;
import world.holla.lib.socket.ConversationSyncer;
import world.holla.lib.util.ConversationIdValidator;
import world.holla.lib.util.Signals;

/**
 * 提供IM消息传递的各种API, 使用其来实现接收消息主动发送消息
 */
public class ChatMessenger implements Refreshable, StringCallback, MessageBatchListener, ConversationsCallback {

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built object.
     */
    private static volatile ChatMessenger instance;

    // single thread executor
    private final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Flipped once by initialize and never reset, so any later initialize call only logs.
     */
    private AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Set true by login before its queued task has loaded the user, so checkLoggedIn already
     * passes; calls made in that window still run after that task because the executor has one
     * thread.
     */
    private AtomicBoolean loggedIn = new AtomicBoolean(false);
    /**
     * Filled by login's task once getUser calls back and cleared by logout's task; queued work
     * reads it when it runs, not when the call was made.
     */
    private AtomicReference<User> currentUser = new AtomicReference<>();
    private Application application;
    /**
     * Created in initialize from the application's main looper. Every callback and listener
     * notification is posted through it.
     */
    private Handler mainHandler;

    /**
     * Copy-on-write lists let listeners be added or removed from any thread while a notification
     * loop iterates its own snapshot; add keeps duplicates, so a listener added twice is notified
     * twice.
     */
    private List<Refreshable> connectionListeners = new CopyOnWriteArrayList<>();
    private List<StringCallback> messageListeners = new CopyOnWriteArrayList<>();
    private List<MessageBatchListener> messageBatchListeners = new CopyOnWriteArrayList<>();

    private List<ConversationsCallback> conversationListeners = new CopyOnWriteArrayList<>();

    /**
     * These fields stay null until initialize's injection step fills them;
     * ChatMessengerMembersInjector can assign them only because they are not private.
     */
    ConversationManager conversationRepository;

    PendingMessageManager conversationMetaRepository;

    Dispatcher<List<Conversation>> conversationsChannel;

    Dispatcher<List<Message>> messagesChannel;

    Dispatcher<Command> commandChannel;

    Dispatcher<PendingMessage> pendingChannel;

    MessageManager messageRepository;

    UserManager userRepository;

    ChatClient socketConnection;

    ConversationSyncer networkModule;

    ConnectionTracker connectionTracker;

    ModelMapper messageSender;

    ChatStateMonitor messageSubscriptions;

    /**
     * Private so that the only instance comes from getInstance.
     */
    private ChatMessenger() {
    }

    /**
     * Guava's checkState throws IllegalStateException with this message when the check fails.
     */
    private void ensureInitialized() {
        // application is assigned only in initialize, so every public call that checks this
        // requires initialize to have run first.
        Preconditions.checkState(application != null, "Should call IMMessager.getInstance().initialize(context, ICommandListener) before login");
    }

    /**
     * 获取单例实例
     * @return instance
     */
    public final static ChatMessenger getInstance() {
        // The first check skips the lock once the instance exists; the second, under the lock,
        // stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (ChatMessenger.class) {
                if (instance == null) {
                    instance = new ChatMessenger();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化SDK
     * @param application Application instance
     * @param endpoint endpoint handed to the component provider
     */
    public final void initialize(Application application, String endpoint) {
        // compareAndSet lets exactly one of several concurrent callers through.
        if (initialized.compareAndSet(false, true)) {
            this.application = application;
            // The component has to exist before the next step, which reads it through
            // ComponentProvider.getComponent().
            ComponentProvider.getInstance().initialize(application, endpoint);

            // Injection fills the fields used on the following lines and by every later API call,
            // so it must come before them.
            MembersInjectorImpl.builder()
                    .appComponent(ComponentProvider.getComponent())
                    .build()
                    .onChatMessengerReady(this);
            // Created before this object is handed to socketConnection.setConfig, so anything
            // posted from that point on finds mainHandler set.
            mainHandler = new Handler(application.getMainLooper());
            connectionTracker.hasActiveActivities();
            // networkModule is registered as a listener of socketConnection here, once per
            // initialization.
            socketConnection.addListener(networkModule);
            socketConnection.setConfig(this);
        } else {
            Timber.d("You can initialize IMMessager once only");
        }
    }

    /**
     * 使用用户的userId和token登录SDK
     * @param userId user id
     * @param token token
     * @throws ClientException when api usage is wrong
     */
    public final synchronized void login(String userId, String token) throws ClientException {
        ensureInitialized();
        // A second login with no logout in between throws ClientException; logout resets the flag
        // at once, so login can follow it immediately, and its task is queued behind logout's
        // clearing task.
        if (loggedIn.compareAndSet(false, true)) {
            final Executor executor = this.executor;
            executor.execute(() -> {
                // The flag carries the getUser result back to this task, which waits for it below
                // before reading currentUser.
                Signals.Flag signal = new Signals.Flag();
                userRepository.getUser(userId, user -> {
                    currentUser.set(user);
                    Signals.notifyOne(signal);
                });

                // Blocks the executor thread until getUser calls back. Every later queued API
                // call waits behind this.
                Signals.await(signal);
                // The token is set on the loaded user object, and that same object is handed to
                // every subscriber created below.
                currentUser.get().setAccessToken(token);

                // Three subscriptions are keyed by the current user, while the messages channel
                // uses subscribeAll with no key; ChatMessenger itself is passed into these
                // subscribers as a listener argument.
                ConversationListSubscriber conversationSubscriber = new ConversationListSubscriber(conversationRepository, this);
                conversationsChannel.subscribe(currentUser.get(), conversationSubscriber);

                MessageListSubscriber messageSubscriber = new MessageListSubscriber(conversationRepository, messageRepository, currentUser.get(), this, this);
                messagesChannel.subscribeAll(messageSubscriber);

                PendingMessageSender pendingMessageSender = new PendingMessageSender(currentUser.get(), socketConnection, conversationMetaRepository, messageSubscriptions);
                pendingChannel.subscribe(currentUser.get(), pendingMessageSender);

                CommandSubscriber commandSubscriber = new CommandSubscriber(conversationsChannel, this, messageSender);
                commandChannel.subscribe(currentUser.get(), commandSubscriber);

                // The service starts only after all four subscriptions exist.
                IMMessagerService.start(application, currentUser.get());
            });
        } else {
            throw new ClientException("Already called login. You can call login again after logout");
        }
    }

    /**
     * 注销登录IM
     */
    public final synchronized void logout() {
        ensureInitialized();
        // Cleared on the caller's thread, so new API calls throw at once, while tasks already
        // queued still run before the clearing task below; logout needs no prior login and clears
        // anyway.
        loggedIn.set(false);
        final Executor executor = this.executor;
        executor.execute(() -> {
            IMMessagerService.stop(application);
            conversationsChannel.clearSubscriptions();
            messagesChannel.clearSubscriptions();
            commandChannel.clearSubscriptions();
            pendingChannel.clearSubscriptions();
            // currentUser is cleared last, after the service is stopped and the subscriptions are
            // removed.
            currentUser.set(null);
        });
    }

    /**
     * 发送单聊消息
     * @param recipient 对话对象
     * @param message 信息内容
     * @param callback 回调
     * @throws ServerException when no user login before
     */
    public final synchronized void sendPrivateMessage(String recipient, Message message, Callback<Message> callback) throws ServerException {
        checkLoggedIn();
        final Executor executor = this.executor;
        executor.execute(() -> {
            User currentUser = this.currentUser.get();
            conversationRepository.getOrCreatePrivateConversation(currentUser, recipient, conversation -> {
                // createdAt is kept strictly after the conversation's updatedAt: with updatedAt at
                // 1000 ms and the clock reading 990 ms, createdAt becomes 1001 ms; with the clock
                // at 1500 ms it stays 1500 ms.
                long updatedAt = conversation.getUpdatedAt().getTime();
                Date createdAt = new Date();
                Date conversationUpdatedAt = new Date(updatedAt + 1);

                if (!createdAt.after(conversationUpdatedAt)) {
                    createdAt = conversationUpdatedAt;
                }

                // The caller's Message object is modified in place, and that same object is later
                // passed to the callback.
                message.setCurrentUid(currentUser.getUid());
                message.setSenderUid(currentUser.getUid());
                message.setLocalConversationId(conversation.getId());
                message.setCreatedAt(createdAt);
                message.setConversationId(conversation.getConversationId());
                message.setLocal(true);

                Timber.d("send private Message: %s to conversation: %s", message, conversation);
                // The message goes both to the pending channel, keyed by user, and to the messages
                // channel, keyed by local conversation id; the callback is posted only after both
                // dispatches.
                pendingChannel.dispatch(currentUser, PendingMessage.create(currentUser, recipient, message));

                messagesChannel.dispatch(conversation.getId(), Lists.newArrayList(message));
                runOnMainThread(() -> callback.accept(message));
            });
        });
    }

    /**
     * There is no initialization check here; remove drops only the first matching entry, so a
     * listener added twice remains registered once.
     */
    public final void removeConnectionListener(Refreshable listener) {
        this.connectionListeners.remove(listener);
    }

    /**
     * Throws IllegalStateException before initialize, and ServerException before login or after
     * logout.
     */
    public final void checkLoggedIn() throws ServerException {
        ensureInitialized();
        if (!loggedIn.get()) {
            Timber.d("User did not login");
            throw new ServerException("Not login");
        }
    }

    /**
     * 发送文本消息的快捷方法
     * @param recipient 对话对象
     * @param text 文字内容
     * @param uuid 消息id
     * @param callback 回调
     * @throws ServerException when no user login before
     */
    public final synchronized void sendTextMessage(String recipient, String text, String uuid, Callback<Message> callback) throws ServerException {
        // The message is built on the caller's thread; both methods lock this object, which works
        // because Java monitors are reentrant.
        Message message = Message.createTextMessage(text, uuid);
        sendPrivateMessage(recipient, message, callback);
    }

    /**
     * 发送模版对话的快捷方法
     * @param recipient 对话对象
     * @param projectId 项目id
     * @param callback 回调
     * @throws ServerException when no user login before
     */
    public final synchronized void sendCommand(String recipient, String projectId, Callback<Command> callback) throws ServerException {
        // Delegates to the batch form with a one-element list.
        sendCommandToRecipients(Arrays.asList(recipient), projectId, callback);
    }

    /**
     * 通过模版对话的批量发送功能
     * @param recipients 对话对象
     * @param projectId 项目id
     * @param callback 回调
     * @throws ServerException when no user login before
     */
    public final synchronized void sendCommandToRecipients(List<String> recipients, String projectId, Callback<Command> callback) throws ServerException {
        checkLoggedIn();
        final Executor executor = this.executor;
        executor.execute(() -> {
            User currentUser = this.currentUser.get();
            // Commands are only queued as pending messages; no conversation is looked up and
            // nothing goes to the messages channel, unlike sendPrivateMessage.
            Command command = Command.createProjectCustomizedCommand(projectId);

            Timber.d("send command message: %s to recipient: %s", command, recipients);
            pendingChannel.dispatch(currentUser, PendingMessage.create(currentUser, recipients, command));
            runOnMainThread(() -> callback.accept(command));
        });
    }

    /**
     * 获取某用户的对话
     * @param uid user uid
     * @param callback 回调
     * @throws ServerException when no user login before
     */
    public final synchronized void getConversation(String uid, Callback<com.google.common.base.Optional<Conversation>> callback) throws ServerException {
        checkLoggedIn();
        final Executor executor = this.executor;
        executor.execute(() -> {
            User currentUser = this.currentUser.get();
            // The repository's Optional result is forwarded as is to the main thread.
            conversationRepository.getPrivateConversation(currentUser, uid, r -> {
                runOnMainThread(() -> callback.accept(r));
            });
        });
    }

    /**
     * 读取某一对话的历史消息
     * @param conversationId 对话的id
     * @param localId date bound of the messages to load
     * @param count 读取的条数
     * @param callback 回调
     * @throws ServerException when no user login before
     */
    public final synchronized void loadMessages(long conversationId, Date localId, int count, Callback<List<Message>> callback) throws ServerException {
        checkLoggedIn();
        final Executor executor = this.executor;
        executor.execute(() -> {
            User user = currentUser.get();
            // The arguments are passed straight to the repository without checks, so count and the
            // date bound are interpreted there.
            messageRepository.getMessages(user, conversationId, localId, count, messages -> {
                runOnMainThread(() -> callback.accept(messages));
            });
        });
    }

    /**
     * 清除某一对话的未读数目
     * @param conversationId 对话的localId
     * @param callback 回调
     * @throws ServerException when no user login before
     */
    public final synchronized void clearUnreads(long conversationId, Callback<Boolean> callback) throws ServerException {
        // After the local lookup, the local clear and the server PUT are started independently;
        // the callback reports only the local result, and a failed or skipped server request does
        // not change it.
        checkLoggedIn();
        final Executor executor = this.executor;
        executor.execute(() -> {
            User user = currentUser.get();
            conversationRepository.getConversationByLocalId(user, conversationId, c -> {
                // On this branch the callback gets false and no server request is sent.
                if (!c.isPresent()) {
                    Timber.e("Conversation %s is not existed. It's impossible", conversationId);
                    runOnMainThread(() -> callback.accept(false));
                    return;
                }

                // Inside the main-thread runnable, onConversations posts one more runnable per
                // listener, so conversation listeners run after callback.accept.
                conversationRepository.clearConversationUnreads(user, conversationId, r -> {
                    runOnMainThread(() -> {
                        if (r.isPresent()) {
                            // trigger changed event for callback.
                            onConversations(Lists.newArrayList(r.get()));
                        }
                        callback.accept(r.isPresent());
                    });
                });

                // The request carries an empty JSON body; the conversation id travels in the path.
                Envelope request = Envelope.newBuilder()
                        .setType(Envelope.Type.DATA)
                        .setBody(proto.JsonBody.newBuilder()
                                .build())
                        .build();

                Conversation chatToClear = c.get();
                // Only a conversation whose server id passes ConversationIdValidator gets the PUT;
                // the local clear above was requested either way.
                if (ConversationIdValidator.isValid(chatToClear.getConversationId())) {
                    final String path = "/socket/v1/conversations/clear/" + chatToClear.getConversationId();
                    try {
                        // An IOException is only logged and the request is not retried.
                        socketConnection.connect("PUT", path, request, new HashMap<>());
                    } catch (IOException e) {
                        Timber.d(e, "Failed to send clearConversationUnreads %s", conversationId);
                    }
                } else {
                    Timber.e("No conversationId for %s, need sync from backend", conversationId);
                }
            });
        });
    }

    /**
     * 添加连接监听者
     * @param refreshable listener notified on refresh
     */
    public final void addConnectionListener(Refreshable refreshable) {
        // Listeners may be added before initialize; they are notified only from refresh, which
        // posts through mainHandler.
        connectionListeners.add(refreshable);
    }

    /**
     * 添加字符串回调
     * @param stringCallback callback
     */
    public final void addListener(StringCallback stringCallback) {
        messageListeners.add(stringCallback);
    }

    /**
     * 添加消息变化回调
     * @param messageBatchListener message change callback
     */
    public final void addMessageBatchListener(MessageBatchListener messageBatchListener) {
        messageBatchListeners.add(messageBatchListener);
    }

    /**
     * 添加对话变化回调
     * @param conversationsCallback conversation change callback
     */
    public final void addConversationsListener(ConversationsCallback conversationsCallback) {
        conversationListeners.add(conversationsCallback);
    }

    /**
     * 将字符串转发给所有回调
     * @param string value to forward
     */
    @Override
    public final void onResult(String string) {
        // Runs on whichever thread produces the value; one runnable per listener is posted to the
        // main thread, and the loop returns without waiting for them.
        for (StringCallback messageListener : messageListeners) {
            runOnMainThread(() -> messageListener.onResult(string));
        }
    }

    /**
     * 消息变化回调
     * @param localConversationId 对话localId
     * @param messages 消息列表
     */
    @Override
    public final void onMessagesReceived(long localConversationId, List<Message> messages) {
        for (MessageBatchListener messageBatchListener : messageBatchListeners) {
            // Every listener receives the same list instance.
            runOnMainThread(() -> messageBatchListener.onMessagesReceived(localConversationId, messages));
        }
    }

    /**
     * 对话变化回调
     * @param conversations 对话信息
     */
    @Override
    public final void onConversations(List<Conversation> conversations) {
        for (ConversationsCallback conversationsCallback : conversationListeners) {
            runOnMainThread(() -> conversationsCallback.onConversations(conversations));
        }
    }

    /**
     * Requires initialize to have run, since mainHandler is null until then.
     */
    private void runOnMainThread(Runnable action) {
        // Handler.post queues the action behind whatever the main looper is already running; it
        // never runs the action inline.
        mainHandler.post(action);
    }

    /**
     * 通知所有连接监听者, 然后注销登录
     */
    @Override
    public void refresh() {
        // Listener refreshes are posted to the main thread, while logout runs right away on this
        // thread and queues its clearing task, so the two happen in no fixed order.
        for (Refreshable connectionListener : connectionListeners) {
            runOnMainThread(connectionListener::refresh);
        }
        logout();
    }

}
