package com.evveren.android.mvp.chat;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.StandIns;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.conversation.ConversationMessageManager;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.AccountKitLoginRequest;
import com.evveren.android.data.request.CreateConversationRequest;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.BackendApiClient;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.objectbox.BoxStore;
import proto.Envelope;
import proto.JsonBody;
import stubs.backend.BackendServer;
import stubs.backend.Store;
import world.holla.lib.chat.ChatSocketFactory;
import world.holla.lib.chat.ModelMapper;
import world.holla.lib.dispatcher.Dispatcher;
import world.holla.lib.model.MyObjectBox;
import world.holla.lib.model.User;
import world.holla.lib.storage.ConversationDao;
import world.holla.lib.storage.ConversationManager;
import world.holla.lib.socket.WebSocketClient;
import world.holla.lib.socket.WireMessageFactory;

/**
 * Shared by the chat, chat-message and video-call tests: a signed-in user with a matched peer and
 * the conversation between them, made through the backend stand-in as the app makes them.
 */
public final class ChatFixtures {

    public final BackendServer server;
    public final OldUser me;
    public final Store.User peer;

    private ChatFixtures(BackendServer server, OldUser me, Store.User peer) {
        this.server = server;
        this.me = me;
        this.peer = peer;
    }

    /**
     * TestBackend.signIn after signing out whoever an earlier test in this process left signed in,
     * in the app and in the IM client (which refuses a second login).
     */
    public static OldUser signIn(String phone) throws Exception {
        if (LoginManager.getInstance().isLoggedIn()) {
            LoginManager.getInstance().logout();
            TestBackend.await(() -> !LoginManager.getInstance().isLoggedIn());
        }
        return TestBackend.signIn(phone);
    }

    /** Signs a user in, signs a peer named peerName in on the backend, matches them and opens their chat. */
    public static ChatFixtures withConversation(String phone, String peerPhone, String peerName) throws Exception {
        BackendServer server = TestBackend.start();
        OldUser me = signIn(phone);
        return new ChatFixtures(server, me, matchedPeer(server, me, peerPhone, peerName));
    }

    /** Another user named name, signed in on the backend only, matched with me and in a conversation with me. */
    public Store.User addPeer(String phone, String name) throws Exception {
        return matchedPeer(server, me, phone, name);
    }

    private static Store.User matchedPeer(BackendServer server, OldUser me, String peerPhone, String peerName) throws Exception {
        AccountKitLoginRequest login = new AccountKitLoginRequest();
        login.setAccessToken("jv-" + peerPhone);
        login.setTokenType("jiguang");
        long peerId = BackendApiClient.getApiService().accountKitLogin(login).execute().body().getData().getCurrentUser().getUid();
        Store.User peer = server.store().users.get(peerId);
        peer.firstName = peerName;
        server.store().matches.put(Math.min(me.getUid(), peerId) + ":" + Math.max(me.getUid(), peerId), System.currentTimeMillis());
        CreateConversationRequest create = new CreateConversationRequest();
        create.setToken(me.getToken());
        create.setMatchedId(peerId);
        BackendApiClient.getApiService().createConversation(create).execute();
        return peer;
    }

    /** The backend's id of the conversation between me and user. */
    public String convId(Store.User user) {
        for (Store.Conversation c : server.store().conversations.values()) {
            if (c.has(me.getUid()) && c.has(user.id)) {
                return c.convId;
            }
        }
        throw new AssertionError("no conversation with " + user.id);
    }

    private final Map<Long, WebSocketClient> imClients = new HashMap<>();

    /**
     * from sends me a private message over the IM, from its own IM client (the library's socket
     * client over its own store), with the extras the app writes: conversation, type and sender.
     * Needs the IM online (StandIns.start() in @BeforeClass, TestBackend.imOnline) and a screen of
     * the app in front: the app reads its socket only then.
     */
    public void send(Store.User from, int type, String text, String parameter) throws Exception {
        WebSocketClient client = imClients.get(from.id);
        if (client == null) {
            BoxStore store = MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication())
                    .name("peer-" + from.id).build();
            client = new WebSocketClient(StandIns.im.url(), new WireMessageFactory(), new ConversationManager(new ConversationDao(store)),
                    new Dispatcher<>(), new Dispatcher<>(), new ChatSocketFactory(), new ModelMapper());
            User user = User.create(from.imUid);
            user.setAccessToken(from.imToken);
            client.setUser(user);
            WebSocketClient connecting = client;
            // the server may count the user online before the client's own socket reports open
            TestBackend.await(() -> StandIns.im.isOnline(from.imUid) && connecting.isOpen());
            imClients.put(from.id, client);
        }
        JsonObject extras = new JsonObject();
        extras.addProperty("conv_id", convId(from));
        extras.addProperty("type", type);
        extras.addProperty("uid", from.id);
        if (parameter != null) {
            extras.addProperty("parameter", parameter);
        }
        JsonObject message = new JsonObject();
        message.addProperty("id", "m-" + System.nanoTime());
        message.addProperty("content", text);
        message.addProperty("extras", extras.toString());
        message.addProperty("type", type);
        Envelope envelope = Envelope.newBuilder().setType(Envelope.Type.DATA)
                .setBody(JsonBody.newBuilder().setJson(message.toString()).build()).build();
        client.connect("PUT", "/socket/v1/messages/private/" + me.getImUid(), envelope, new HashMap<>()).get(5, TimeUnit.SECONDS);
    }

    /** from sends the signed-in user me a text over the IM and the app has stored it. */
    public static void send(BackendServer server, OldUser me, Store.User from, String text) throws Exception {
        new ChatFixtures(server, me, from).send(from, text);
    }

    /** Whether view or a view in it shows text. */
    public static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** from sends me a text (type 1, as the app sends one) and the app has stored it. */
    public void send(Store.User from, String text) throws Exception {
        send(from, 1, text, null);
        TestBackend.await(() -> stored(text));
    }

    /** Whether the app's message store holds a message with this body. */
    public static boolean stored(String body) throws Exception {
        final boolean[] found = new boolean[2];
        ConversationMessageManager.getInstance().loadLatestMessages(new FetchListener<List<OldConversationMessage>>() {
            @Override
            public void onFetched(List<OldConversationMessage> messages) {
                for (OldConversationMessage m : messages) {
                    found[0] |= body.equals(m.getBody());
                }
                found[1] = true;
            }

            @Override
            public void onError(String msg) {
                found[1] = true;
            }
        });
        TestBackend.await(() -> found[1]);
        return found[0];
    }

    /** MainActivity, as the app opens it for a signed-in user who has granted the camera and microphone. */
    public static MainActivity openMain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class));
        TestBackend.settle();
        TestBackend.declineSpotlight();
        return main;
    }

    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    private static <T extends Activity> T open(ActivityController<T> controller) {
        T activity = controller.setup().get();
        controllers.put(activity, controller);
        return activity;
    }

    /** Taps the view on from and builds the activity that the tap started; from goes to the back, as on a phone. */
    public static <T extends Activity> T follow(Activity from, View view, Class<T> type) throws Exception {
        TestBackend.tap(view);
        return started(from, type);
    }

    /** Builds the activity that from has started; from goes to the back, as on a phone. */
    public static <T extends Activity> T started(Activity from, Class<T> type) throws Exception {
        Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        if (!next[0].getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError(next[0].getComponent().getClassName());
        }
        if (controllers.containsKey(from)) {
            controllers.get(from).pause().stop();
        }
        return open(Robolectric.buildActivity(type, next[0]));
    }

    /** The Chats screen, opened by its button on the home screen. */
    public static ChatActivity openChats(MainActivity main) throws Exception {
        return follow(main, main.findViewById(R.id.chat_view), ChatActivity.class);
    }

    /** A text from the peer in the conversation, received over the IM. */
    public void receive(String text) throws Exception {
        send(peer, text);
    }

    /** A text from the peer kept in the app's message store as a received one is, for tests of what the list does with a row. */
    public void store(String text) throws Exception {
        CombinedConversationWrapper wrapper = conversation();
        OldConversationMessage message = new OldConversationMessage();
        message.setBody(text);
        message.setMsgType(1);
        message.setSenderUid(peer.id);
        message.setCurrentUserId(me.getUid());
        message.setCreateAt(System.currentTimeMillis());
        message.setKey("m-" + System.nanoTime());
        message.setSession(wrapper.hasNewConversationWrapper() ? wrapper.getNewConversationSession() : wrapper.getOldConversationSession());
        final boolean[] saved = new boolean[1];
        ConversationMessageManager.getInstance().saveMessage(message, new FinishListener<OldConversationMessage>() {
            @Override
            public void onFinished(OldConversationMessage result) {
                saved[0] = true;
            }

            @Override
            public void onError(String msg) {
            }
        });
        TestBackend.await(() -> saved[0]);
    }

    /** The app's wrapper of the conversation with the peer, as ConversationManager loads it. */
    public CombinedConversationWrapper conversation() throws Exception {
        return conversation(peer);
    }

    /** The app's wrapper of the conversation with user, as ConversationManager loads it. */
    public CombinedConversationWrapper conversation(Store.User user) throws Exception {
        final CombinedConversationWrapper[] found = new CombinedConversationWrapper[1];
        com.evveren.android.conversation.ConversationManager.getInstance().getConversationList(false, false, new FetchListener<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> result) {
                for (CombinedConversationWrapper wrapper : result) {
                    if (wrapper.getRelationUser().getUid() == user.id) {
                        found[0] = wrapper;
                    }
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
        TestBackend.await(() -> found[0] != null);
        return found[0];
    }
}
