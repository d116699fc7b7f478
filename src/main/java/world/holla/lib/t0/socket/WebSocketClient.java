package world.holla.lib.t0.socket;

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

import k.a.a_2;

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

/**
 * Bridges callers and the socket: callers use the ChatClient side, and this object is handed to
 * the socket factory as its SocketListener. Server requests are queued for process(), and
 * responses complete futures keyed by request id. Listener callbacks always run on
 * callbackExecutor, never on the socket thread.
 */
public class WebSocketClient implements ChatClient, SocketListener {

    /**
     * Request ids come from this shared generator, so each id is a random 64-bit value that
     * onResponse matches back.
     */
    private static final Random random = new Random(System.currentTimeMillis());
    /**
     * Single thread, so listener callbacks run one at a time, in the order they were queued.
     */
    private final ScheduledExecutorService callbackExecutor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Filled by onRequest, drained by process.
     */
    private final LinkedList<Envelope> pendingEnvelopes = new LinkedList<>();
    /**
     * Entries leave on a matching response, on a failed write, or on close, where each unfinished
     * future gets an IOException.
     */
    private final Map<Long, e.j.b.f.a.p<a.b.i.f.j_2<Integer, Envelope>>> pendingResponses = new ConcurrentHashMap<>();
    /**
     * Weak references, so registering a listener does not keep it alive. Cleared entries are
     * dropped while notifying.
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
     * Starts true so the first connect passes its check. connect clears it, and close and onClose
     * set it again.
     */
    private AtomicBoolean closed = new AtomicBoolean(true);
    private AtomicReference<j.b.f.a_2> connection = new AtomicReference<>(null);
    private AtomicReference<User> currentUser = new AtomicReference<>(null);
    /**
     * Held weakly, so this client does not keep the refreshable alive.
     */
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

    @Override
    public synchronized void connect(User user) {
        a_2.a("connect: %s", user);
        if (user == null || StringUtils.isEmpty(user.getAccessToken())) {
            a_2.d("User or AccessToken can not be empty or null");
        } else if (!closed.get()) {
            a_2.a("WebSocket is connecting or connected");
        } else {
            currentUser.set(user);
            try {
                // Cleared before the socket is built, so a second connect during setup is turned
                // away.
                closed.set(false);
                // Passing this makes the new socket report back through onOpen, onRequest,
                // onResponse, onClose and onError.
                connection.set(socketFactory.create(endpoint, currentUser.get().getAccessToken(), codec, this));
                connection.get()
                    .f();
            } catch (URISyntaxException e1) {
                a_2.a(e1, "Wrong endpoint");
            }
        }
    }

    @Override
    public void close() {
        a_2.a("close: %s", currentUser.get());
        j.b.f.a_2 socket = connection.get();
        if (socket != null) {
            socket.close();
        }
        closed.set(true);
    }

    @Override
    public synchronized boolean isOpen() {
        return connection.get() != null && connection.get()
            .i();
    }

    @Override
    public e.j.b.f.a.c_2<a.b.i.f.j_2<Integer, Envelope>> sendRequest(
        String method,
        String uri,
        Envelope envelope,
        Map<String, String> extras
    ) throws IOException {
        j.b.f.a_2 socket = connection.get();
        if (socket == null || !socket.i()) {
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
            codec.createRequest(id, method, uri, meta, e.j.b.a.e_2.e(envelope.toByteArray()));

        e.j.b.f.a.p<a.b.i.f.j_2<Integer, Envelope>> future = e.j.b.f.a.p.g();
        // Registered before the write, because the response can arrive before the write call
        // returns.
        pendingResponses.put(id, future);
        try {
            socket.a(request.getBytes());
        } catch (Exception e1) {
            // Unregistered on a failed write, so no stale future is left waiting for an id the
            // server never saw.
            pendingResponses.remove(id);
            a_2.a(e1, "Failed to write");
            throw new IOException(e1);
        }
        return future.a(5L, TimeUnit.SECONDS, callbackExecutor);
    }

    private long elapsedSince(long l1) {
        return System.currentTimeMillis() - l1;
    }

    @Override
    public void process(long timeout) throws IOException, TimeoutException, AssertionError {
        a_2.a("process...");

        if (connection.get() == null || closed.get()) {
            throw new IOException("Connection closed!");
        }

        long stats = System.currentTimeMillis();
        // wait until a request arrives, the timeout passes or the connection closes
        while (pendingEnvelopes.isEmpty() && elapsedSince(stats) < timeout && !closed.get()) {
            // Waits only for the time left, and never less than 1 ms: with timeout 500 and 200 ms
            // gone, it waits up to 300 ms.
            Signals.await(envelopeSignal, Math.max(1L, timeout - elapsedSince(stats)));
        }

        j.b.f.a_2 socket = connection.get();
        // Envelopes queued before a close are still drained. Only an empty queue reports the
        // close.
        if (pendingEnvelopes.isEmpty() && (closed.get() || socket == null || !socket.i())) {
            throw new IOException("Connection closed");
        } else if (pendingEnvelopes.isEmpty()) {
            throw new TimeoutException("Timeout exceeded");
        }

        while (true) {

            // Read on every turn because onClose clears it. Whatever is still queued then stays
            // for a later call.
            User user = currentUser.get();
            if (user == null) {
                break;
            }

            if (pendingEnvelopes.isEmpty()) {
                break;
            }

            Envelope envelope = pendingEnvelopes.remove();
            switch (envelope.getType()) {
            case PRIVATE_CONVERSATION: {
                final MessageFields message = envelope.getFields();
                a_2.a("process private message: %s", envelope.getFields());
                // System messages go only to an existing conversation looked up by conversation
                // id. Other private messages get or create the conversation by recipient id.
                if (message.getMessageType() == MessageType.SystemMessage.getCode()) {
                    conversationService.getConversation(user, message.getConversationId(), (optional) -> {
                        if (optional.b()) {
                            Conversation conversation = optional.a();
                            Message m =
                                modelMapper.toMessageFromProto(user, conversation.getId(), message);
                            messageSink.dispatch(conversation.getId(), e.j.b.b.e_2.a(new Message[]{m}));
                        } else {
                            a_2.d(
                                "Not found conversation by conversationId=%s when received a system message",
                                message.getConversationId()
                            );
                        }
                    });
                } else {
                    conversationService.getOrCreatePrivateConversation(user, message.getRecipientId(), conversation -> {
                        Message m = modelMapper.toMessageFromProto(user, conversation.getId(), message);
                        messageSink.dispatch(conversation.getId(), e.j.b.b.e_2.a(new Message[]{m}));
                    });
                }
                break;
            }
            case GROUP_CONVERSATION: {
                final MessageFields message = envelope.getFields();
                a_2.a("process group message: %s", envelope.getFields());
                conversationService.getOrCreateGroupConversation(user, message.getConversationId(), conversation -> {
                    Message m = modelMapper.toMessageFromProto(user, conversation.getId(), message);
                    messageSink.dispatch(conversation.getId(), e.j.b.b.e_2.a(new Message[]{m}));
                });
                break;
            }
            case COMMAND: {
                Command command = Command.create(envelope.getJson());
                a_2.a("process command %s", command);
                commandSink.dispatch(user, command);
                break;
            }
            // DATA envelopes sent as server requests are acknowledged in onRequest but not
            // processed.
            case DATA:
                a_2.d("Ignore data type Request");
                break;
            default:
                break;
            }

        }
    }

    @Override
    public void onOpen(j.b.l.h_2 handshake) {
        a_2.c("onOpened");
        notifyOpened();
    }

    /**
     * The user is read once, before scheduling, so every listener receives the same value.
     */
    private void notifyOpened() {
        User user = currentUser.get();
        Iterator<WeakReference<ChatClientListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            ChatClientListener listener = iterator.next()
                .get();
            if (listener == null) {
                iterator.remove();
                continue;
            }
            callbackExecutor.execute(() -> {
                listener.onOpened(user);
            });
        }
    }

    @Override
    public void onRequest(RequestMessage message) {
        a_2.a("onRequestMessage(%s)", message);
        try {
            Envelope envelope = message.getMessage();
            pendingEnvelopes.add(envelope);
            Signals.signal(envelopeSignal);
            ServerMessage response =
                codec.createResponse(message.getId(), 200, "", null, e.j.b.a.e_2.d());
            connection.get()
                .a(response.getBytes());
            notifyActive(envelope.getTimestamp());
        } catch (Exception e1) {
            a_2.a(e1, "Never crash client");
        }
    }

    @Override
    public void onResponse(ResponseMessage message) {
        a_2.a("onResponseMessage(%s)", message);
        e.j.b.f.a.p<a.b.i.f.j_2<Integer, Envelope>> future = pendingResponses.remove(message.getId());
        if (future != null && !future.isDone()) {
            try {
                Envelope envelope = message.getMessage();
                future.a(new a.b.i.f.j_2<>(message.getStatusCode(), envelope));
                if (message.getStatusCode() == 200) {
                    notifyActive(envelope.getTimestamp());
                }
            } catch (Exception e1) {
                a_2.a(e1, "Never crash client");
                future.a(e1);
            }
        }
    }

    @Override
    public synchronized void onClose(int code, String reason, boolean remote) {
        a_2.d("onClosed: code=%s, reason=%s, remote=%s", code, reason, remote);
        closed.set(true);
        connection.set(null);
        // Cleared before notifying, so onClosed listeners receive null as the user.
        currentUser.set(null);
        Iterator<Map.Entry<Long, e.j.b.f.a.p<a.b.i.f.j_2<Integer, Envelope>>>> iterator =
            pendingResponses.entrySet()
                .iterator();
        while (iterator.hasNext()) {
            e.j.b.f.a.p<a.b.i.f.j_2<Integer, Envelope>> future = iterator.next()
                .getValue();
            iterator.remove();
            if (!future.isDone()) {
                future.a(new IOException("Closed: " + code + ", " + reason + ", " + remote));
            }
        }
        // The refreshable is asked to refresh only for code 4500 with the reason "Invalid Access
        // Token" (case ignored), and only while it is still reachable.
        if (code == 4500 && "Invalid Access Token".equalsIgnoreCase(reason)) {
            WeakReference<Refreshable> ref = refreshableRef.get();
            if (ref != null && ref.get() != null) {
                ref.get()
                    .refresh();
            }
        }
        notifyClosedListeners();
        // Signalled last, so a process call that is waiting wakes, sees closed, and throws instead
        // of waiting out its timeout.
        Signals.signal(envelopeSignal);
    }

    @Override
    public void onError(Exception e1) {
        a_2.a(e1, "onError");
        notifyError(e1);
    }

    private void notifyError(Exception exception) {
        User user = currentUser.get();
        Iterator<WeakReference<ChatClientListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<ChatClientListener> ref = iterator.next();
            ChatClientListener listener = ref.get();
            if (listener == null) {
                iterator.remove();
                continue;
            }
            callbackExecutor.execute(() -> {
                listener.onError(user, exception);
            });
        }
    }

    private void notifyActive(long updatedAt) {
        User user = currentUser.get();
        Iterator<WeakReference<ChatClientListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<ChatClientListener> ref = iterator.next();
            ChatClientListener listener = ref.get();
            if (listener == null) {
                iterator.remove();
                continue;
            }
            callbackExecutor.execute(() -> {
                listener.onActive(user, updatedAt);
            });
        }
    }

    @Override
    public void addListener(ChatClientListener listener) {
        listeners.add(new WeakReference<>(listener));
    }

    @Override
    public void setRefreshable(Refreshable refreshable) {
        refreshableRef.set(new WeakReference<>(refreshable));
    }

    private void notifyClosedListeners() {
        User u = currentUser.get();
        Iterator<WeakReference<ChatClientListener>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<ChatClientListener> ref = iterator.next();
            ChatClientListener listener = ref.get();
            if (listener == null) {
                iterator.remove();
                continue;
            }
            callbackExecutor.execute(() -> {
                listener.onClosed(u);
            });
        }
    }
}
