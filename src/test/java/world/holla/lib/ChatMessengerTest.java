package world.holla.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;


import io.objectbox.BoxStore;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
import world.holla.lib.model.Message;
import world.holla.lib.model.MyObjectBox;
import world.holla.lib.model.User;
import world.holla.lib.storage.ConversationDao;
import world.holla.lib.storage.ConversationManager;
import world.holla.lib.socket.WebSocketClient;
import world.holla.lib.socket.WireMessageFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = "stubs.im") // own sandbox: ChatMessenger is a process-wide singleton
public class ChatMessengerTest {

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    /** A second IM client: the library's socket client over a store of its own, beside the app's. */
    static WebSocketClient client(BoxStore store, ImServer server, List<Message> received) {
        Dispatcher<List<Message>> messages = new Dispatcher<>();
        messages.subscribeAll(new Subscriber<List<Message>>() {
            @Override public void onUnsubscribed() { }
            @Override public void onDispatchMessage(Object channel, List<Message> message) { received.addAll(message); }
            @Override public void onSubscribed() { }
        });
        return new WebSocketClient(server.url(), new WireMessageFactory(), new ConversationManager(new ConversationDao(store)),
                messages, new Dispatcher<>(), new ChatSocketFactory(), new ModelMapper());
    }

    @Test
    public void logsInOverTheSocketAndDeliversMessagesBothWays() throws Exception {
        ImServer server = ImServer.start(0);
        server.registerToken("token-a", "a");
        server.registerToken("token-b", "b");
        Application app = RuntimeEnvironment.getApplication();
        ChatMessenger messenger = ChatMessenger.getInstance();
        messenger.initialize(app, server.url());
        Robolectric.buildActivity(Activity.class).setup();
        List<Message> atA = new CopyOnWriteArrayList<>();
        messenger.addMessageBatchListener((conversationId, messages) -> atA.addAll(messages));

        messenger.login("a", "token-a");
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(app).getNextStartedService()) != null);
        Robolectric.buildService(IMMessagerService.class, started[0]).create().startCommand(0, 1);
        // A is online and its sync on opening has asked for its conversations (a later sync would hand A its own "hello b")
        waitUntil(() -> server.isOnline("a") && server.requests().stream().anyMatch(r -> r.startsWith("GET /socket/v1/conversations")));

        List<Message> atB = new CopyOnWriteArrayList<>();
        BoxStore storeB = MyObjectBox.builder().androidContext(app).name("peer").build();
        WebSocketClient b = client(storeB, server, atB);
        User userB = User.create("b");
        userB.setAccessToken("token-b");
        b.setUser(userB);
        waitUntil(() -> server.isOnline("b"));

        messenger.sendTextMessage("b", "hello b", "{\"type\":1}", message -> { });
        waitUntil(() -> {
            try {
                b.awaitResponse(200);
            } catch (TimeoutException e) {
                // nothing arrived yet
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return !atB.isEmpty();
        });
        assertEquals("hello b", atB.get(0).getContent());
        assertEquals("a", atB.get(0).getSenderUid());
        assertEquals("{\"type\":1}", atB.get(0).getExtras());

        Envelope reply = Envelope.newBuilder().setType(Envelope.Type.DATA)
                .setBody(JsonBody.newBuilder().setJson("{\"id\":\"m2\",\"content\":\"hi a\",\"extras\":\"\",\"type\":1}").build()).build();
        assertEquals(200, (int) b.connect("PUT", "/socket/v1/messages/private/a", reply, new HashMap<>())
                .get(5, TimeUnit.SECONDS).first);
        waitUntil(() -> !atA.isEmpty());
        assertEquals("hi a", atA.get(0).getContent());
        assertEquals("b", atA.get(0).getSenderUid());
        // the clients stop and B's store closes here, so no open store is left to the finalizer
        messenger.logout();
        b.close();
        storeB.close();
        server.stop();
    }
}
