package com.evveren.android.im;

import static org.junit.Assert.assertEquals;

import com.evveren.android.data.OldConversationMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * IM commands of type "conversation" are delivered by their message type; types 0 and 4 and other
 * typeless commands reach no listener.
 */
@RunWith(RobolectricTestRunner.class)
public class IMCommandDispatcherTest {

    private final List<String> seen = new ArrayList<>();

    private IMCommandDispatcher dispatcherWithListener() {
        IMCommandDispatcher dispatcher = new IMCommandDispatcher();
        dispatcher.addConversationListener(new IMCommandDispatcher.ConversationMessageListener() {
            private boolean note(String kind, OldConversationMessage m) {
                seen.add(kind + ":" + m.getBody());
                return true;
            }

            @Override public boolean onInviteMessage(OldConversationMessage m) { return note("invite", m); }
            @Override public boolean onVoiceMessage(OldConversationMessage m) { return note("voice", m); }
            @Override public boolean onKickMessage(OldConversationMessage m) { return note("kick", m); }
            @Override public boolean onRoomMessage(OldConversationMessage m) { return note("room", m); }
            @Override public boolean onOtherMessage(OldConversationMessage m) { return note("other", m); }
            @Override public boolean onRecallMessage(OldConversationMessage m) { return note("recall", m); }
            @Override public boolean onEmojiMessage(OldConversationMessage m) { return note("emoji", m); }
            @Override public boolean onGiftMessage(OldConversationMessage m) { return note("gift", m); }
            @Override public boolean onSystemMessage(OldConversationMessage m) { return note("system", m); }
            @Override public boolean onPhotoMessage(OldConversationMessage m) { return note("photo", m); }
        });
        return dispatcher;
    }

    private static String conversation(int type, String body) {
        return "{\"type\":\"conversation\",\"data\":{\"type\":" + type + ",\"body\":\"" + body
                + "\",\"conv_id\":\"c1\",\"uid\":7}}";
    }

    @Test
    public void conversationCommandsAreDeliveredByMessageType() {
        IMCommandDispatcher dispatcher = dispatcherWithListener();
        dispatcher.onResult(conversation(1, "hello"));
        dispatcher.onResult(conversation(6, "call me"));
        dispatcher.onResult(conversation(37, "notice"));
        assertEquals("[room:hello, invite:call me, system:notice]", seen.toString());
    }

    @Test
    public void ignoredTypesAndTypelessCommandsReachNoListener() {
        IMCommandDispatcher dispatcher = dispatcherWithListener();
        dispatcher.onResult(conversation(0, "a"));
        dispatcher.onResult(conversation(4, "b"));
        dispatcher.onResult("{\"type\":\"\"}");
        assertEquals(0, seen.size());
    }

    @Test
    public void crossImMatchCommandWithoutMessageIsDroppedAndLaterCommandsArrive() {
        IMCommandDispatcher dispatcher = dispatcherWithListener();
        dispatcher.onResult("{\"type\":\"5\"}");
        dispatcher.onResult(conversation(1, "after"));
        assertEquals("[room:after]", seen.toString());
    }
}
