package world.holla.lib.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import io.objectbox.BoxStore;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import proto.Envelope;
import proto.JsonBody;
import stubs.im.ImServer;
import world.holla.lib.chat.ChatSocketFactory;
import world.holla.lib.chat.ModelMapper;
import world.holla.lib.dispatcher.Dispatcher;
import world.holla.lib.dispatcher.Subscriber;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;
import world.holla.lib.model.MyObjectBox;
import world.holla.lib.model.User;
import world.holla.lib.storage.ConversationDao;
import world.holla.lib.storage.ConversationManager;
import world.holla.lib.storage.UserDaoFactory;
import world.holla.lib.storage.UserManager;
import world.holla.lib.storage.UserManagerFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConversationSyncerTest {

    private static <M> Dispatcher<List<M>> capturing(List<M> into) {
        Dispatcher<List<M>> dispatcher = new Dispatcher<>();
        dispatcher.subscribeAll(new Subscriber<List<M>>() {
            @Override public void onUnsubscribed() { }
            @Override public void onDispatchMessage(Object channel, List<M> message) { into.addAll(message); }
            @Override public void onSubscribed() { }
        });
        return dispatcher;
    }

    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(50);
        }
    }

    @Test
    public void connectingPullsConversationsAndMessagesSentWhileOffline() throws Exception {
        long before = System.currentTimeMillis();
        ImServer server = ImServer.start(0);
        server.registerToken("token-a", "a");
        server.registerToken("token-b", "b");
        Application app = RuntimeEnvironment.getApplication();

        WebSocketClient a = new WebSocketClient(server.url(), new WireMessageFactory(),
                new ConversationManager(new ConversationDao(MyObjectBox.builder().androidContext(app).name("a").build())),
                new Dispatcher<>(), new Dispatcher<>(), new ChatSocketFactory(), new ModelMapper());
        User userA = User.create("a");
        userA.setAccessToken("token-a");
        a.setUser(userA);
        waitUntil(() -> server.isOnline("a") && a.isOpen());
        Envelope text = Envelope.newBuilder().setType(Envelope.Type.DATA)
                .setBody(JsonBody.newBuilder().setJson("{\"id\":\"m1\",\"content\":\"while you were away\",\"type\":1}").build()).build();
        a.connect("PUT", "/socket/v1/messages/private/b", text, new HashMap<>()).get(5, TimeUnit.SECONDS);

        BoxStore storeB = MyObjectBox.builder().androidContext(app).name("b").build();
        List<Conversation> conversations = new CopyOnWriteArrayList<>();
        List<Message> messages = new CopyOnWriteArrayList<>();
        Dispatcher<List<Message>> messageSink = capturing(messages);
        WebSocketClient b = new WebSocketClient(server.url(), new WireMessageFactory(),
                new ConversationManager(new ConversationDao(storeB)), messageSink, new Dispatcher<>(),
                new ChatSocketFactory(), new ModelMapper());
        UserManager users = UserManagerFactory.newInstance(() -> UserDaoFactory.newInstance(() -> storeB));
        ConversationSyncer syncer = new ConversationSyncer(b, users, new ModelMapper(), capturing(conversations), messageSink);
        b.addListener(syncer);
        User userB = User.create("b");
        userB.setAccessToken("token-b");
        b.setUser(userB);

        waitUntil(() -> !messages.isEmpty());
        assertEquals(1, conversations.get(0).getUnread());
        assertEquals("a", conversations.get(0).getTargetUid());
        // b never read it: the creation time is the server's, not the last-read time 0
        assertTrue(conversations.get(0).getCreatedAt().getTime() >= before);
        assertEquals("while you were away", messages.get(0).getContent());
        assertEquals("a", messages.get(0).getSenderUid());
        waitUntil(() -> server.requests().contains("GET /socket/v1/messages/" + conversations.get(0).getConversationId()
                + "?start=0&end=-1"));
        assertNotNull(syncer);
        server.stop();
    }
}
