package world.holla.lib.socket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.google.common.base.Optional;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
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
import world.holla.lib.chat.ServerMessage;
import world.holla.lib.dispatcher.Dispatcher;
import world.holla.lib.exception.WrappedException;
import world.holla.lib.model.MyObjectBox;
import world.holla.lib.model.User;
import world.holla.lib.storage.ConversationDao;
import world.holla.lib.storage.ConversationManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebSocketClientTest {

    @Test
    public void rejectedAccessTokenAsksForARefresh() throws Exception {
        ImServer server = ImServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        WebSocketClient client = new WebSocketClient(server.url(), new WireMessageFactory(),
                new ConversationManager(new ConversationDao(MyObjectBox.builder().androidContext(app).name("a").build())),
                new Dispatcher<>(), new Dispatcher<>(), new ChatSocketFactory(), new ModelMapper());
        CountDownLatch refreshed = new CountDownLatch(1);
        world.holla.lib.Refreshable refreshable = refreshed::countDown;
        client.setConfig(refreshable);
        User user = User.create("a");
        user.setAccessToken("expired");
        client.setUser(user);

        assertEquals(true, refreshed.await(10, TimeUnit.SECONDS));
        assertFalse(client.isOpen());
        server.stop();
    }

    @Test
    public void codecRoundTripsRequestsAndResponsesAndRejectsGarbage() throws Exception {
        WireMessageFactory codec = new WireMessageFactory();
        Envelope envelope = Envelope.newBuilder().setType(Envelope.Type.DATA)
                .setBody(JsonBody.newBuilder().setJson("{\"x\":1}").build()).build();

        ServerMessage request = codec.parse(codec.createMessage(7L, "PUT", "/socket/v1/messages/command",
                Arrays.asList("k:v"), Optional.of(envelope.toByteArray())).getBytes());
        assertEquals(ServerMessage.MessageType.REQUEST_MESSAGE, request.getType());
        assertEquals(7L, request.getRequest().getId());
        assertEquals("{\"x\":1}", request.getRequest().getMessage().getBody().getJson());

        ServerMessage response = codec.parse(codec.createRequest(7L, 404, "", null, Optional.<byte[]>absent()).getBytes());
        assertEquals(ServerMessage.MessageType.RESPONSE_MESSAGE, response.getType());
        assertEquals(404, response.getResponse().getStatusCode());
        assertEquals(Envelope.Type.DATA, response.getResponse().getMessage().getType());

        try {
            codec.parse(new byte[]{(byte) 0xff, (byte) 0xff});
            throw new AssertionError("garbage parsed");
        } catch (WrappedException expected) {
            // ChatSocket logs and drops such frames
        }
    }
}
