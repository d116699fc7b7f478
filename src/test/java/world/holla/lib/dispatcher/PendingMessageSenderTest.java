package world.holla.lib.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import io.objectbox.BoxStore;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import world.holla.lib.chat.ChatSocketFactory;
import world.holla.lib.chat.ModelMapper;
import world.holla.lib.connection.ChatStateMonitor;
import world.holla.lib.model.Message;
import world.holla.lib.model.MyObjectBox;
import world.holla.lib.model.PendingMessage;
import world.holla.lib.model.User;
import world.holla.lib.storage.ConversationDao;
import world.holla.lib.storage.ConversationManager;
import world.holla.lib.storage.PendingMessageDaoFactory;
import world.holla.lib.storage.PendingMessageManager;
import world.holla.lib.storage.PendingMessageManagerFactory;
import world.holla.lib.socket.WebSocketClient;
import world.holla.lib.socket.WireMessageFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PendingMessageSenderTest {

    private static List<PendingMessage> stored(PendingMessageManager pending, User user) throws InterruptedException {
        AtomicReference<List<PendingMessage>> result = new AtomicReference<>();
        pending.getPendingMessages(user, r -> result.set(r.get().second));
        for (int i = 0; i < 100 && result.get() == null; i++) Thread.sleep(20);
        return result.get();
    }

    @Test
    public void failedSendIsKeptWithItsRetryCountUntilTheThirdRetry() throws Exception {
        BoxStore store = MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication()).name("me").build();
        PendingMessageManager pending = PendingMessageManagerFactory.newInstance(() -> PendingMessageDaoFactory.newInstance(() -> store));
        WebSocketClient offline = new WebSocketClient("ws://127.0.0.1:9/im", new WireMessageFactory(),
                new ConversationManager(new ConversationDao(store)), new Dispatcher<>(), new Dispatcher<>(),
                new ChatSocketFactory(), new ModelMapper());
        User me = User.create("me");
        PendingMessageSender sender = new PendingMessageSender(me, offline, pending, new ChatStateMonitor(offline));
        sender.onSubscribed();

        PendingMessage first = PendingMessage.create(me, "peer", Message.createTextMessage("hi", ""));
        sender.onDispatchMessage(me, first);
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end
                && (stored(pending, me).isEmpty() || stored(pending, me).get(0).getRetries() == 0); ) {
            Thread.sleep(20);
        }
        List<PendingMessage> kept = stored(pending, me);
        assertEquals(1, kept.size());
        assertEquals(1, kept.get(0).getRetries());

        kept.get(0).setRetries(3);
        sender.onDispatchMessage(me, kept.get(0));
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end && !stored(pending, me).isEmpty(); ) {
            Thread.sleep(20);
        }
        assertTrue(stored(pending, me).isEmpty());
        sender.onUnsubscribed();
    }
}
