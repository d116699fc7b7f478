package com.evveren.android.data.source.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.evveren.android.conversation.DbManager;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldConversationMessageDao;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class OldConversationMessageLocalDataSourceTest {

    private static final long ME = 9101L;
    private static final long PEER = 9102L;

    private static void add(OldConversationMessageDao dao, String session, long sender, boolean readable, int readStatus) {
        OldConversationMessage m = new OldConversationMessage();
        m.setSession(session);
        m.setCurrentUserId(ME);
        m.setSenderUid(sender);
        m.setIsReadableMessage(readable);
        m.setReadStatus(readStatus);
        dao.insert(m);
    }

    private static Map<String, Integer> unread(OldConversationMessageLocalDataSource source, OldUser me) {
        final Map<String, Integer> out = new HashMap<>();
        source.getUnreadConversationMessagesNum(me, new BaseDataSource.GetDataSourceCallback<Map<String, Integer>>() {
            @Override
            public void onLoaded(Map<String, Integer> data) {
                out.putAll(data);
            }

            @Override
            public void onDataNotAvailable() {
            }
        });
        return out;
    }

    /** Only readable, unread messages from the other side count, per session; reading a session clears it. */
    @Test
    public void unreadCountsSkipOwnUnreadableAndReadMessages() {
        OldConversationMessageDao dao = DbManager.getInstance().getDaoSession().getOldConversationMessageDao();
        add(dao, "ua", PEER, true, 0);
        add(dao, "ua", PEER, true, 0);
        add(dao, "ua", ME, true, 0);
        add(dao, "ua", PEER, false, 0);
        add(dao, "ua", PEER, true, 1);
        add(dao, "ub", PEER, true, 0);
        OldUser me = new OldUser();
        me.setUid(ME);
        OldConversationMessageLocalDataSource source = new OldConversationMessageLocalDataSource();

        Map<String, Integer> counts = unread(source, me);
        assertEquals(Integer.valueOf(2), counts.get("ua"));
        assertEquals(Integer.valueOf(1), counts.get("ub"));

        source.readConversationMessages(me, "ua", null, new BaseDataSource.SetDataSourceCallback<Boolean>() {
            @Override
            public void onUpdated(Boolean ok) {
            }

            @Override
            public void onError() {
            }
        });
        counts = unread(source, me);
        assertFalse(counts.containsKey("ua"));
        assertEquals(Integer.valueOf(1), counts.get("ub"));
    }
}
