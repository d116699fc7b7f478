package com.evveren.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Users, conversations and messages written through one DaoSession and read back through another. */
@RunWith(RobolectricTestRunner.class)
public class DaoRoundTripTest {

    @Test
    public void usersConversationsAndMessagesSurviveARoundTrip() {
        Database db = new DaoMaster.DevOpenHelper(RuntimeEnvironment.getApplication(), null).getWritableDb();
        DaoMaster master = new DaoMaster(db);
        DaoSession writer = master.newSession();

        OldUser user = new OldUser();
        user.setUid(42L);
        user.setToken("tok-42");
        user.setFirstName("Ann");
        user.setIsVip(true);
        long userId = writer.getOldUserDao().insert(user);

        Conversation conversation = new Conversation();
        conversation.setCid(7);
        conversation.setConvId("conv-7");
        conversation.setCurrentUserId(42L);
        conversation.setConversationUserId(43L);
        conversation.setConversationType("NORMAL");
        conversation.setMatchRequestList(Arrays.asList(1L, 2L));
        long conversationId = writer.getConversationDao().insert(conversation);

        OldConversationMessage message = new OldConversationMessage();
        message.setKey("m-1");
        message.setSession("s-1");
        message.setCurrentUserId(42L);
        message.setSenderUid(43L);
        message.setCreateAt(1000L);
        message.setBody("hello");
        message.setIsReadableMessage(true);
        long messageId = writer.getOldConversationMessageDao().insert(message);

        DaoSession reader = master.newSession();
        OldUser u = reader.getOldUserDao().load(userId);
        assertNotSame(user, u);
        assertEquals(42L, u.getUid());
        assertEquals("tok-42", u.getToken());
        assertEquals("Ann", u.getFirstName());
        assertTrue(u.getIsVip());

        Conversation c = reader.getConversationDao().load(conversationId);
        assertEquals("conv-7", c.getConvId());
        assertEquals(43L, c.getConversationUserId());
        assertEquals("NORMAL", c.getConversationType());
        assertEquals(Arrays.asList(1L, 2L), c.getMatchRequestList());

        OldConversationMessage m = reader.getOldConversationMessageDao().queryBuilder()
                .where(OldConversationMessageDao.Properties.Session.eq("s-1")).unique();
        assertEquals(messageId, (long) m.getId());
        assertEquals("hello", m.getBody());
        assertEquals(43L, m.getSenderUid());
        assertEquals(1000L, m.getCreateAt());
        db.close();
    }
}
