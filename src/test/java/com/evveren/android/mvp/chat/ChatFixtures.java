package com.evveren.android.mvp.chat;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.conversation.ConversationManager;
import com.evveren.android.conversation.ConversationMessageManager;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.AccountKitLoginRequest;
import com.evveren.android.data.request.CreateConversationRequest;
import com.evveren.android.mvp.login.TestBackend;
import com.evveren.android.util.ApiClient2;

import java.util.List;

import stubs.backend.BackendServer;
import stubs.backend.Store;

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
        AccountKitLoginRequest login = new AccountKitLoginRequest();
        login.setAccessToken("jv-" + peerPhone);
        login.setTokenType("jiguang");
        long peerId = ApiClient2.getApiService().accountKitLogin(login).execute().body().getData().getCurrentUser().getUid();
        Store.User peer = server.store().users.get(peerId);
        peer.firstName = peerName;
        server.store().matches.put(Math.min(me.getUid(), peerId) + ":" + Math.max(me.getUid(), peerId), System.currentTimeMillis());
        CreateConversationRequest create = new CreateConversationRequest();
        create.setToken(me.getToken());
        create.setMatchedId(peerId);
        ApiClient2.getApiService().createConversation(create).execute();
        return new ChatFixtures(server, me, peer);
    }

    /** A text from the peer in the conversation, kept in the app's message store as a received one is. */
    public void receive(String text) throws Exception {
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
        final CombinedConversationWrapper[] found = new CombinedConversationWrapper[1];
        ConversationManager.getInstance().getConversationList(false, false, new FetchListener<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> result) {
                for (CombinedConversationWrapper wrapper : result) {
                    if (wrapper.getRelationUser().getUid() == peer.id) {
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
