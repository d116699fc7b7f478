package world.holla.lib.dispatcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import io.objectbox.BoxStore;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;
import world.holla.lib.model.MyObjectBox;
import world.holla.lib.model.User;
import world.holla.lib.storage.ConversationDao;
import world.holla.lib.storage.ConversationManager;
import world.holla.lib.storage.MessageDao;
import world.holla.lib.storage.MessageManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MessageListSubscriberTest {

    private final User me = User.create("me");
    private final List<List<Conversation>> updates = new CopyOnWriteArrayList<>();
    private final List<Message> notified = new CopyOnWriteArrayList<>();
    private ConversationManager conversations;
    private MessageManager messages;
    private Conversation conversation;

    private MessageListSubscriber subscriber() throws InterruptedException {
        BoxStore store = MyObjectBox.builder().androidContext(RuntimeEnvironment.getApplication()).name("me").build();
        conversations = new ConversationManager(new ConversationDao(store));
        conversation = Conversation.createPrivateConversation(me, "peer");
        conversation.setUpdatedAt(new Date(1000));
        CountDownLatch saved = new CountDownLatch(1);
        conversations.saveConversation(me, conversation, ok -> saved.countDown());
        saved.await(5, TimeUnit.SECONDS);
        messages = new MessageManager(new MessageDao(store));
        return new MessageListSubscriber(conversations, messages, me,
                (id, messages) -> notified.addAll(messages), updates::add);
    }

    private static Message message(String id, long at, boolean local) {
        Message message = Message.createTextMessage("text " + id, "");
        message.setMessageId(id);
        message.setCreatedAt(new Date(at));
        message.setLocal(local);
        return message;
    }

    private static void waitUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) Thread.sleep(50);
    }

    @Test
    public void newerIncomingMessagesCountAsUnreadAndMoveTheConversation() throws Exception {
        MessageListSubscriber subscriber = subscriber();
        subscriber.onDispatchMessage(conversation.getId(),
                Arrays.asList(message("m2", 2000, false), message("m3", 3000, false), message("m0", 500, false)));
        waitUntil(() -> !updates.isEmpty());

        Conversation updated = updates.get(0).get(0);
        assertEquals(2, updated.getUnread());
        assertEquals(3000, updated.getUpdatedAt().getTime());
        assertEquals("m3", updated.getLatestMessageId());
        assertEquals(3, notified.size());
    }

    @Test
    public void ownSentMessageIsNotUnreadAndNotNotified() throws Exception {
        MessageListSubscriber subscriber = subscriber();
        subscriber.onDispatchMessage(conversation.getId(), Arrays.asList(message("mine", 2000, true)));
        waitUntil(() -> !updates.isEmpty());

        assertEquals(0, updates.get(0).get(0).getUnread());
        assertEquals(2000, updates.get(0).get(0).getUpdatedAt().getTime());
        assertTrue(notified.isEmpty());
    }

    @Test
    public void messagesWhoseKeysShareAStringHashAreBothStored() throws Exception {
        MessageListSubscriber subscriber = subscriber();
        // "me:mAa" and "me:mBB" have the same String.hashCode
        List<Message> batch = Arrays.asList(message("mAa", 2000, false), message("mBB", 3000, false));
        for (Message m : batch) m.setLocalConversationId(conversation.getId());
        subscriber.onDispatchMessage(conversation.getId(), batch);
        List<List<Message>> stored = new CopyOnWriteArrayList<>();
        messages.getMessages(me, conversation.getId(), new Date(4000), 10, stored::add);
        waitUntil(() -> !stored.isEmpty());

        assertEquals(2, stored.get(0).size());
    }
}
