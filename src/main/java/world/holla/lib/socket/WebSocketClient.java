/*
 * Wraps a java_websocket connection for one user and offers request and response calls over it.
 * setUser must open the socket before connect or awaitResponse can be used. Each outgoing call
 * gets a random id and a future, which onResponse completes when the matching reply arrives; the
 * future fails after a 5-second timeout or when the socket closes. Requests pushed by the server
 * are acknowledged at once and queued, and awaitResponse blocks until that queue has entries, then
 * routes each one to conversation storage and the message or command sink. Connection, error and
 * activity events are posted on a single callback executor to listeners held by weak reference.
 */
package world.holla.lib.socket;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

import proto.Envelope;
import proto.MessageFields;

import world.holla.lib.Refreshable;
import world.holla.lib.chat.ChatClient;
import world.holla.lib.chat.ChatSocketFactory;
import world.holla.lib.chat.MessageCodec;
import world.holla.lib.chat.ModelMapper;
import world.holla.lib.chat.RequestMessage;
import world.holla.lib.chat.ResponseMessage;
import world.holla.lib.chat.ServerMessage;
import world.holla.lib.chat.SocketListener;
import world.holla.lib.dispatcher.Dispatcher;
import world.holla.lib.storage.ConversationManager;
import world.holla.lib.model.Command;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;
import world.holla.lib.model.User;
import world.holla.lib.model.type.MessageType;
import world.holla.lib.util.Signals;
import world.holla.lib.util.StringUtils;

public class WebSocketClient implements ChatClient, SocketListener {

    private static final Random random = new Random(System.currentTimeMillis());
    /**
     * Runs listener notifications and the response-timeout timers, so listener callbacks are
     * delivered one at a time and in the order posted.
     */
    private final ScheduledExecutorService callbackExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Server-pushed envelopes waiting for awaitResponse; adds and removes lock on the list itself.
     */
    private final LinkedList<Envelope> pendingEnvelopes = new LinkedList<>();
    /**
     * Futures of sent requests, keyed by request id; entries are removed by onResponse, by a
     * failed send, or all at once by onClose.
     */
    private final Map<Long, com.google.common.util.concurrent.SettableFuture<android.support.v4.util.Pair<Integer, Envelope>>> pendingResponses = new ConcurrentHashMap<>();
    /**
     * Weak references, so registering does not keep a listener alive; cleared entries are pruned
     * during notification, and the copy-on-write list allows removing them while iterating.
     */
    private final List<WeakReference<ChatClientListener>> listeners = new CopyOnWriteArrayList<>();
    private final Signals.Flag envelopeSignal = new Signals.Flag();
    private final ChatSocketFactory socketFactory;
    private final ModelMapper modelMapper;
    private final String endpoint;
    private final MessageCodec codec;
    private final ConversationManager conversationService;
    private final Dispatcher<List<Message>> messageSink;
    private final Dispatcher<Command> commandSink;
    /**
     * Starts true so that the first setUser can connect; it is false from the start of a
     * connection attempt until close or onClose.
     */
    private AtomicBoolean closed = new AtomicBoolean(true);
    private AtomicReference<org.java_websocket.client.WebSocketClient> connection = new AtomicReference<>(null);
    private AtomicReference<User> currentUser = new AtomicReference<>(null);
    private AtomicReference<WeakReference<Refreshable>> refreshableRef = new AtomicReference<>(null);

    public WebSocketClient(
        String endpoint,
        MessageCodec codec,
        ConversationManager conversationService,
        Dispatcher<List<Message>> messageSink,
        Dispatcher<Command> commandSink,
        ChatSocketFactory chatSocketFactory,
        ModelMapper conversationMapper
    ) {

        this.endpoint = endpoint;
        this.codec = codec;
        this.conversationService = conversationService;
        this.messageSink = messageSink;
        this.commandSink = commandSink;
        this.socketFactory = chatSocketFactory;
        this.modelMapper = conversationMapper;
    }

    /**
     * Opens a connection only when the user has an access token and no attempt is open or in
     * progress; otherwise the call is logged and ignored. synchronized stops two callers from both
     * seeing closed as true.
     */
    @Override
    public synchronized void setUser(User user) {
        Timber.d("connect: %s", user);
        if (user == null || StringUtils.isEmpty(user.getAccessToken())) {
            Timber.d("User or AccessToken can not be empty or null");
        } else if (!closed.get()) {
            Timber.d("WebSocket is connecting or connected");
        } else {
            currentUser.set(user);
            try {
                // Marked open before the socket is created; if the endpoint is rejected, the flag
                // is reset so that a later setUser can try again.
                closed.set(false);
                connection.set(socketFactory.create(endpoint, currentUser.get().getAccessToken(), codec, this));
                // The socket reports the outcome through onOpen, onError and onClose on this
                // object, which was passed to the factory as the listener.
                connection.get()
                    .connect();
            } catch (URISyntaxException e) {
                closed.set(true);
                Timber.d(e, "Wrong endpoint");
            }
        }
    }

    /**
     * Marks the client closed at once; when the socket reports the close, onClose clears the
     * connection and the user and fails the pending requests.
     */
    @Override
    public void close() {
        Timber.d("close: %s", currentUser.get());
        org.java_websocket.client.WebSocketClient socket = connection.get();
        if (socket != null) {
            socket.close();
        }
        closed.set(true);
    }

    @Override
    public synchronized boolean isOpen() {
        return connection.get() != null && connection.get()
            .isOpen();
    }

    /**
     * Sends one request over the already open socket and returns a future for the server's status
     * code and envelope; it opens no connection and throws IOException when none is open. Example:
     * extras {k=v} become the meta entry k:v.
     */
    @Override
    public com.google.common.util.concurrent.FluentFuture<android.support.v4.util.Pair<Integer, Envelope>> connect(
        String method,
        String uri,
        Envelope envelope,
        Map<String, String> extras
    ) throws IOException {
        org.java_websocket.client.WebSocketClient socket = connection.get();
        if (socket == null || !socket.isOpen()) {
            throw new IOException("No Connection. isClosed: " + closed.get());
        }
        List<String> meta = new ArrayList<>();
        if (extras != null) {
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                meta.add(String.format("%s:%s", entry.getKey(), entry.getValue()));
            }
        }
        long id = random.nextLong();
        ServerMessage request =
            codec.createMessage(id, method, uri, meta, com.google.common.base.Optional.of(envelope.toByteArray()));

        com.google.common.util.concurrent.SettableFuture<android.support.v4.util.Pair<Integer, Envelope>> future = com.google.common.util.concurrent.SettableFuture.create();
        // Registered before sending, so a reply that arrives at once still finds its future.
        pendingResponses.put(id, future);
        try {
            socket.send(request.getBytes());
        } catch (Exception e) {
            pendingResponses.remove(id);
            Timber.d(e, "Failed to write");
            throw new IOException(e);
        }
        // If no reply arrives within 5 seconds, the returned future fails with a timeout; the
        // timer runs on callbackExecutor.
        return com.google.common.util.concurrent.FluentFuture.from(future).withTimeout(5L, TimeUnit.SECONDS, callbackExecutor);
    }

    private long elapsedSince(long startMillis) {
        return System.currentTimeMillis() - startMillis;
    }

    /**
     * Blocks for up to timeout milliseconds until at least one server-pushed envelope is queued,
     * then drains the queue and routes each envelope by type. It throws IOException if the
     * connection is or becomes closed while nothing is queued, and TimeoutException if the time
     * runs out first.
     */
    @Override
    public void awaitResponse(long timeout) throws IOException, TimeoutException, AssertionError {
        Timber.d("process...");

        if (connection.get() == null || closed.get()) {
            throw new IOException("Connection closed!");
        }

        long startMillis = System.currentTimeMillis();
        // wait until a request arrives, the timeout passes or the connection closes
        while (pendingEnvelopes.isEmpty() && elapsedSince(startMillis) < timeout && !closed.get()) {
            // The remaining time is worked out again on every pass, so early wakeups do not
            // stretch the total wait. Example: a timeout of 5000 with 3000 ms elapsed waits 2000,
            // and the floor of 1 keeps the wait positive.
            Signals.awaitTimeout(envelopeSignal, Math.max(1L, timeout - elapsedSince(startMillis)));
        }

        org.java_websocket.client.WebSocketClient socket = connection.get();
        if (pendingEnvelopes.isEmpty() && (closed.get() || socket == null || !socket.isOpen())) {
            throw new IOException("Connection closed");
        } else if (pendingEnvelopes.isEmpty()) {
            throw new TimeoutException("Timeout exceeded");
        }

        // Drains until the queue is empty, or stops early once onClose has cleared the user.
        while (true) {

            User user = currentUser.get();
            if (user == null) {
                break;
            }

            if (pendingEnvelopes.isEmpty()) {
                break;
            }

            Envelope envelope;
            synchronized (pendingEnvelopes) {
                envelope = pendingEnvelopes.remove();
            }
            switch (envelope.getType()) {
            case PRIVATE_CONVERSATION: {
                final MessageFields message = envelope.getFields();
                Timber.d("process private message: %s", envelope.getFields());
                // A system message belongs to an existing conversation found by conversation id,
                // and it is dropped with a log if that conversation is missing. Any other private
                // message is filed under the private conversation for its recipient id, which is
                // created if needed.
                if (message.getType() == MessageType.SystemMessage.getCode()) {
                    conversationService.getConversation(user, message.getConversationId(), (optional) -> {
                        if (optional.isPresent()) {
                            Conversation conversation = optional.get();
                            Message m =
                                modelMapper.toMessage(user, conversation.getId(), message);
                            messageSink.dispatch(conversation.getId(), com.google.common.collect.Lists.newArrayList(new Message[]{m}));
                        } else {
                            Timber.d(
                                "Not found conversation by conversationId=%s when received a system message",
                                message.getConversationId()
                            );
                        }
                    });
                } else {
                    conversationService.getOrCreatePrivateConversation(user, message.getRecipientId(), conversation -> {
                        Message m = modelMapper.toMessage(user, conversation.getId(), message);
                        messageSink.dispatch(conversation.getId(), com.google.common.collect.Lists.newArrayList(new Message[]{m}));
                    });
                }
                break;
            }
            case GROUP_CONVERSATION: {
                final MessageFields message = envelope.getFields();
                Timber.d("process group message: %s", envelope.getFields());
                conversationService.getOrCreateGroupConversation(user, message.getConversationId(), conversation -> {
                    Message m = modelMapper.toMessage(user, conversation.getId(), message);
                    messageSink.dispatch(conversation.getId(), com.google.common.collect.Lists.newArrayList(new Message[]{m}));
                });
                break;
            }
            case COMMAND: {
                // Commands carry JSON instead of message fields and go to the command sink along
                // with the user.
                Command command = Command.create(envelope.getJson());
                Timber.d("process command %s", command);
                commandSink.dispatch(user, command);
                break;
            }
            case DATA:
                Timber.d("Ignore data type Request");
                break;
            default:
                break;
            }

        }
    }

    @Override
    public void onOpen(org.java_websocket.handshake.ServerHandshake handshake) {
        Timber.i("onOpened");
        notifyOpened();
    }

    /**
     * Posts onConnected to every live listener on callbackExecutor, passing the user read once at
     * the start.
     */
    private void notifyOpened() {
        User user = currentUser.get();
        Iterator<WeakReference<ChatClientListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<ChatClientListener> ref = iterator.next();
            ChatClientListener listener = ref.get();
            if (listener == null) {
                listeners.remove(ref);
                continue;
            }
            callbackExecutor.execute(() -> {
                listener.onConnected(user);
            });
        }
    }

    /**
     * Handles a request pushed by the server: it queues the envelope, wakes awaitResponse, replies
     * 200 with the same id and reports the envelope timestamp as activity. Exceptions are logged
     * and swallowed so the socket's callback does not fail.
     */
    @Override
    public void onRequest(RequestMessage message) {
        Timber.d("onRequestMessage(%s)", message);
        try {
            Envelope envelope = message.getMessage();
            synchronized (pendingEnvelopes) {
                pendingEnvelopes.add(envelope);
            }
            Signals.notifyAllWaiters(envelopeSignal);
            ServerMessage response =
                codec.createRequest(message.getId(), 200, "", null, com.google.common.base.Optional.absent());
            connection.get()
                .send(response.getBytes());
            notifyActive(envelope.getTimestamp());
        } catch (Exception e) {
            Timber.d(e, "Never crash client");
        }
    }

    @Override
    public void onResponse(ResponseMessage message) {
        Timber.d("onResponseMessage(%s)", message);
        com.google.common.util.concurrent.SettableFuture<android.support.v4.util.Pair<Integer, Envelope>> future = pendingResponses.remove(message.getId());
        // Unknown ids are ignored, and so are futures that are already completed or cancelled.
        if (future != null && !future.isDone()) {
            try {
                Envelope envelope = message.getMessage();
                future.set(new android.support.v4.util.Pair<>(message.getStatusCode(), envelope));
                // Only successful replies count as server activity, which ConversationSyncer uses
                // to move its checkpoint forward.
                if (message.getStatusCode() == 200) {
                    notifyActive(envelope.getTimestamp());
                }
            } catch (Exception e) {
                Timber.d(e, "Never crash client");
                future.setException(e);
            }
        }
    }

    /**
     * Resets the client to closed and fails every pending request with the close code, reason and
     * remote flag; it may also ask the Refreshable to renew the token.
     */
    @Override
    public synchronized void onClose(int code, String reason, boolean remote) {
        Timber.d("onClosed: code=%s, reason=%s, remote=%s", code, reason, remote);
        closed.set(true);
        connection.set(null);
        currentUser.set(null);
        Iterator<Map.Entry<Long, com.google.common.util.concurrent.SettableFuture<android.support.v4.util.Pair<Integer, Envelope>>>> iterator =
            pendingResponses.entrySet()
                .iterator();
        while (iterator.hasNext()) {
            com.google.common.util.concurrent.SettableFuture<android.support.v4.util.Pair<Integer, Envelope>> future = iterator.next()
                .getValue();
            iterator.remove();
            if (!future.isDone()) {
                future.setException(new IOException("Closed: " + code + ", " + reason + ", " + remote));
            }
        }
        // A refresh is triggered only by close code 4500 with the reason Invalid Access Token, in
        // any letter case, and only if the Refreshable is still reachable.
        if (code == 4500 && "Invalid Access Token".equalsIgnoreCase(reason)) {
            WeakReference<Refreshable> ref = refreshableRef.get();
            if (ref != null && ref.get() != null) {
                ref.get()
                    .refresh();
            }
        }
        // currentUser was cleared above, so each listener's onDisconnected receives null.
        notifyClosedListeners();
        // Wakes awaitResponse so that it sees the closed flag and throws instead of waiting out
        // its timeout.
        Signals.notifyAllWaiters(envelopeSignal);
    }

    @Override
    public void onError(Exception e) {
        Timber.d(e, "onError");
        notifyError(e);
    }

    /**
     * Reports socket errors as onFailed; ConversationSyncer reacts by marking a finished sync as
     * failed.
     */
    private void notifyError(Exception exception) {
        User user = currentUser.get();
        Iterator<WeakReference<ChatClientListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<ChatClientListener> ref = iterator.next();
            ChatClientListener listener = ref.get();
            if (listener == null) {
                listeners.remove(ref);
                continue;
            }
            callbackExecutor.execute(() -> {
                listener.onFailed(user, exception);
            });
        }
    }

    /**
     * Reports a server timestamp as onMessageSent; ConversationSyncer reacts by advancing and
     * saving its checkpoint.
     */
    private void notifyActive(long updatedAt) {
        User user = currentUser.get();
        Iterator<WeakReference<ChatClientListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<ChatClientListener> ref = iterator.next();
            ChatClientListener listener = ref.get();
            if (listener == null) {
                listeners.remove(ref);
                continue;
            }
            callbackExecutor.execute(() -> {
                listener.onMessageSent(user, updatedAt);
            });
        }
    }

    /**
     * There is no duplicate check, so adding the same listener twice gives it two notifications
     * per event.
     */
    @Override
    public void addListener(ChatClientListener listener) {
        listeners.add(new WeakReference<>(listener));
    }

    @Override
    public void setConfig(Refreshable refreshable) {
        refreshableRef.set(new WeakReference<>(refreshable));
    }

    private void notifyClosedListeners() {
        User u = currentUser.get();
        Iterator<WeakReference<ChatClientListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<ChatClientListener> ref = iterator.next();
            ChatClientListener listener = ref.get();
            if (listener == null) {
                listeners.remove(ref);
                continue;
            }
            callbackExecutor.execute(() -> {
                listener.onDisconnected(u);
            });
        }
    }
}
