/*
 * Keeps local conversations and messages in step with the server after each socket connection. On
 * connect it loads the user's stored last-sync time and pages through the conversations endpoint
 * from that time. For every conversation returned, it pages through the messages endpoint and
 * passes each page to the conversation or message sink. A shared in-flight counter detects when
 * every request of the run has been handled; the status then moves to success and the newest
 * timestamp seen is saved back to the user. Failures move the status to failed and start a
 * 90-second retry task, and every state change except clearing the active flag runs on one
 * single-thread executor, which keeps them in order.
 */
package world.holla.lib.socket;

import java.io.IOException;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

import proto.Envelope;
import proto.Metadata;

import world.holla.lib.chat.ChatClient;
import world.holla.lib.chat.ModelMapper;
import world.holla.lib.dispatcher.Dispatcher;
import world.holla.lib.storage.UserManager;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;
import world.holla.lib.model.User;
import world.holla.lib.socket.resource.ConversationResource;
import world.holla.lib.socket.resource.MessageResource;
import world.holla.lib.util.JsonUtils;

public class ConversationSyncer implements ChatClient.ChatClientListener {

    /**
     * Single thread for every sync step, every response handler and the retry schedule, so the
     * reads and updates of the fields below do not interleave with one another.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private final ChatClient socketClient;
    private final UserManager userService;
    private final ModelMapper conversationMapper;
    private final Dispatcher<List<Conversation>> conversationSink;
    private final Dispatcher<List<Message>> messageSink;
    /**
     * The periodic retry task, if one is scheduled; replaced when a run fails, and cancelled and
     * cleared when a run succeeds.
     */
    private ScheduledFuture<?> syncTask;
    /**
     * Moves from NOT_SYNC to IS_SYNCING and then to SYNC_SUCCESS or SYNC_FAILED; changes go
     * through compareAndSetStatus, so a step only acts when the status is the one it expects.
     */
    private AtomicReference<SyncStatus> syncStatus = new AtomicReference<>(SyncStatus.NOT_SYNC);
    private AtomicReference<User> currentUser = new AtomicReference<>(null);
    /**
     * Requests of the current run that have been sent but whose responses are not yet handled;
     * dropping to zero after a response ends the run successfully.
     */
    private AtomicInteger inFlightRequests = new AtomicInteger(0);
    /**
     * Identifies the current sync run. Responses sent in an earlier run are ignored.
     */
    private final AtomicInteger syncRound = new AtomicInteger(0);
    /**
     * Newest server timestamp seen, in epoch milliseconds; starts from the user's stored value,
     * only ever moves forward, and is persisted when a run succeeds.
     */
    private AtomicLong lastSyncAt = new AtomicLong(0);
    /**
     * True between onConnected and onDisconnected; the retry task does nothing while it is false.
     */
    private AtomicBoolean active = new AtomicBoolean(false);

    public ConversationSyncer(
        ChatClient socketClient,
        UserManager userService,
        ModelMapper conversationMapper,
        Dispatcher<List<Conversation>> conversationSink,
        Dispatcher<List<Message>> messageSink
    ) {
        this.socketClient = socketClient;
        this.userService = userService;
        this.conversationMapper = conversationMapper;
        this.conversationSink = conversationSink;
        this.messageSink = messageSink;
    }

    /**
     * Compared by identity in the atomic compare-and-set calls, which works because each enum
     * constant is a single instance.
     */
    public enum SyncStatus {
        NOT_SYNC, IS_SYNCING, SYNC_SUCCESS, SYNC_FAILED
    }

    @Override
    public void onConnected(User u) {
        Timber.d("onOpened: %s",u);
        // The reset and the start of the sync run on the executor, so they are ordered after any
        // sync step already queued there.
        executor.execute(() -> {
            active.set(true);
            currentUser.set(u);
            // A fresh reference holding NOT_SYNC lets the compare-and-set in syncData start a new
            // run, whatever state the previous connection left behind.
            syncStatus = new AtomicReference<>(SyncStatus.NOT_SYNC);
            syncData();
        });
    }

    @Override
    public void onDisconnected(User u) {
        Timber.d("onClosed: %s", u);
        // Only the flag is cleared: a run in progress carries on, and the retry task skips its
        // attempts until the next connection.
        active.set(false);
    }

    @Override
    public void onFailed(User u, Exception exception) {
        // Only a finished, successful sync is moved to failed, which schedules a retry; an error
        // reported while the status is IS_SYNCING or already failed changes nothing.
        executor.execute(() -> compareAndSetStatus(u, SyncStatus.SYNC_SUCCESS, SyncStatus.SYNC_FAILED));
    }

    @Override
    public void onMessageSent(User u, long updatedAt) {
        Timber.d("onActive(%s, %s)", u, updatedAt);
        executor.execute(() -> {
            // Server activity advances the checkpoint only after a sync has finished. Example:
            // with lastSyncAt 1000, an updatedAt of 1500 is stored and persisted, and a later 1200
            // is ignored.
            if (syncStatus.get() == SyncStatus.SYNC_SUCCESS && lastSyncAt.get() < updatedAt) {
                lastSyncAt.set(updatedAt);
                userService.updateUserLastSyncAt(
                    u.getUid(),
                    new Date(lastSyncAt.get()),
                    status -> Timber.d("setUserlastSyncAt: %s", status)
                );
            }
        });
    }

    /**
     * Starts a run for currentUser. The user record is loaded through userService, and its
     * callback posts back onto the executor before touching any state.
     */
    private void syncData() {
        Timber.d("is going to sync data...");
        User user = currentUser.get();
        userService.getUser(user.getUid(), u -> executor.execute(() -> {
            Timber.d("current status:%s, is going to sync if it's not_sync", syncStatus);
            // The compare-and-set lets only one run start: if a run is in progress, has succeeded
            // or has failed, this call does nothing.
            if (compareAndSetStatus(user, SyncStatus.NOT_SYNC, SyncStatus.IS_SYNCING)) {
                long lastSyncAtValue = u.getLastSyncAt().getTime();
                lastSyncAt.set(lastSyncAtValue);
                // Resets the counter and bumps the round, so responses still arriving from an
                // abandoned run are discarded; the stored time serves as both the first cursor and
                // the fixed lower bound.
                inFlightRequests.set(0);
                syncRound.incrementAndGet();
                loadConversations(user, lastSyncAtValue, lastSyncAtValue);
            }
        }));
    }

    /**
     * Requests one page of conversations updated since from; lastSyncAtValue is the run's fixed
     * starting checkpoint and is passed on to the message requests.
     */
    private void loadConversations(User user, long from, long lastSyncAtValue) {
        Timber.d("loadingConversations(%s, %s, %s)", user, from, lastSyncAtValue);
        // A different current user means a later connection has replaced the account, so this run
        // is marked failed instead of fetching data for the old user.
        if (!currentUser.get()
            .equals(user)) {
            Timber.d("Connection disconnected or User has switched to another account");
            compareAndSetStatus(user, SyncStatus.IS_SYNCING, SyncStatus.SYNC_FAILED);
            return;
        }

        String method = "GET";
        String uri = "/socket/v1/conversations?from=" + from;
        Envelope envelope = Envelope.newBuilder()
            .setType(Envelope.Type.DATA)
            .setMetadata(Metadata.newBuilder()
                .build())
            .build();

        try {
            // Counted before sending, so the counter cannot reach zero between this request and
            // its response.
            inFlightRequests.incrementAndGet();
            final int round = syncRound.get();
            socketClient.connect(method, uri, envelope, com.google.common.collect.Maps.newHashMap())
                .addCallback(
                    new com.google.common.util.concurrent.FutureCallback<android.support.v4.util.Pair<Integer, Envelope>>() {
                        @Override
                        public void onSuccess(android.support.v4.util.Pair<Integer, Envelope> response) {
                            // The callback already runs on the executor; posting again queues the
                            // handling behind any work already waiting there.
                            executor.execute(() -> {
                                if (round != syncRound.get()) return;
                                onConversationUpdated(
                                    user,
                                    lastSyncAtValue,
                                    response.second
                                );
                            });
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            if (round != syncRound.get()) return;
                            compareAndSetStatus(user, SyncStatus.IS_SYNCING, SyncStatus.SYNC_FAILED);
                            Timber.d(e, "Failed to read conversations");
                        }
                    },
                    executor
                );
        } catch (IOException e) {
            // Thrown by connect when no socket is open or the write fails; the run is marked
            // failed, which schedules a retry.
            compareAndSetStatus(user, SyncStatus.IS_SYNCING, SyncStatus.SYNC_FAILED);
            Timber.d(e, "Failed to send /socket/v1/converstions");
        }
    }

    /**
     * Requests one page of messages for a conversation between the run's checkpoint and from. The
     * first call passes -1 as from, and later pages pass the creation time of the last message
     * received.
     */
    private void loadMessages(
        User user,
        long conversationId, String encryptedId,
        long from,
        long lastSyncAtValue
    ) {
        Timber.d(
            "loadingMessages(%s, %s, %s, %s, %s)",
            user,
            conversationId,
            encryptedId,
            from,
            lastSyncAtValue
        );
        if (!currentUser.get()
            .equals(user)) {
            Timber.d("Connection disconnected or User has switched to another account");
            compareAndSetStatus(user, SyncStatus.IS_SYNCING, SyncStatus.SYNC_FAILED);
            return;
        }

        String method = "GET";
        // start is the fixed checkpoint and end is the paging cursor. Example: a checkpoint of
        // 1000 gives /socket/v1/messages/<encryptedId>?start=1000&end=-1 for the first page.
        String uri = String.format(
            "/socket/v1/messages/%s?start=%s&end=%s",
            encryptedId,
            lastSyncAtValue,
            from
        );
        Envelope envelope = Envelope.newBuilder()
            .setType(Envelope.Type.DATA)
            .setMetadata(Metadata.newBuilder()
                .build())
            .build();

        try {
            inFlightRequests.incrementAndGet();
            final int round = syncRound.get();
            socketClient.connect(method, uri, envelope, com.google.common.collect.Maps.newHashMap())
                .addCallback(
                    new com.google.common.util.concurrent.FutureCallback<android.support.v4.util.Pair<Integer, Envelope>>() {
                        @Override
                        public void onSuccess(android.support.v4.util.Pair<Integer, Envelope> response) {
                            executor.execute(() -> {
                                if (round != syncRound.get()) return;
                                onMessageUpdated(
                                    user,
                                    conversationId,
                                    encryptedId,
                                    lastSyncAtValue,
                                    response.second
                                );
                            });
                        }

                        @Override
                        public void onFailure(Throwable e) {
                            if (round != syncRound.get()) return;
                            compareAndSetStatus(user, SyncStatus.IS_SYNCING, SyncStatus.SYNC_FAILED);
                            Timber.d(e, "Failed to read messages");
                        }
                    },
                    executor
                );
        } catch (IOException e) {
            compareAndSetStatus(user, SyncStatus.IS_SYNCING, SyncStatus.SYNC_FAILED);
            Timber.d(e, "Failed to send /socket/v1/messages/%s", encryptedId);
        }
    }

    /**
     * Handles one conversations page. It requests the next page if there is one, starts a message
     * request for each conversation on the page, settles this request's count and then dispatches
     * the page.
     */
    private void onConversationUpdated(
        User user,
        long lastSyncAtValue,
        Envelope envelope
    ) {
        Timber.d("onConversationUpdated(%s, %s)", user, lastSyncAtValue);
        com.google.common.base.Optional<ConversationResource.GetConversations.ResponseBody>
            body = JsonUtils.fromJson(
            envelope.getBody()
                .getJson(),
            ConversationResource.GetConversations.ResponseBody.class
        );
        Timber.i("get conversations from websocket: %s", body);
        if (!body.isPresent()) {
            Timber.d("Parsed wrong");
            compareAndSetStatus(user, SyncStatus.IS_SYNCING, SyncStatus.SYNC_FAILED);
            return;
        }
        final ConversationResource.GetConversations.ResponseBody conversations = body.get();
        List<Conversation> conversationList =
            conversationMapper.toConversations(user, conversations);
        // After sorting by Conversation's own ordering, element 0 serves as the cursor for the
        // next page and as the candidate for the new checkpoint.
        Collections.sort(conversationList);
        // An empty page ends paging even if hasNext is set, because there is no conversation to
        // take the next cursor from.
        if (conversations.isHasNext() && !conversationList.isEmpty()) {
            Timber.d("read more conversations");
            Conversation lastConversation = conversationList.get(0);
            long newFrom = lastConversation.getUpdatedAt()
                .getTime();
            loadConversations(user, newFrom, lastSyncAtValue);
        }
        // Each message request sent here raises the counter before this page's own decrement
        // below, so the run stays open until those messages are handled.
        for (Conversation conversation : conversationList) {
            loadMessages(
                user,
                conversation.getId(),
                conversation.getConversationId(),
                -1,
                lastSyncAtValue
            );
        }
        // decrease one for the conversations request
        int currentRequestCount = inFlightRequests.decrementAndGet();
        // Worked example: the counter is 1 for this request; a page of 3 conversations adds 3
        // message requests (4), the decrement leaves 3, and the last of the three message
        // responses brings it to 0. An empty page with nothing else in flight ends the run here
        // instead.
        if (conversationList.isEmpty()) {
            if (currentRequestCount == 0) {
                compareAndSetStatus(user, SyncStatus.IS_SYNCING, SyncStatus.SYNC_SUCCESS);
            }
        } else {
            Timber.d("Dispatch conversations:%s", conversationList);
            conversationSink.dispatch(user, conversationList);
            Conversation lastMessageConversation = conversationList.get(0);
            // The checkpoint only moves forward here; it is written to storage only when the whole
            // run succeeds.
            if (lastSyncAt.get() < lastMessageConversation.getUpdatedAt()
                .getTime()) {
                lastSyncAt.set(lastMessageConversation.getUpdatedAt()
                    .getTime());
            }
        }
    }

    /**
     * Handles one messages page. It requests a further page when needed, dispatches the messages,
     * and ends the run when this was the last outstanding request.
     */
    private void onMessageUpdated(
        User user,
        long conversationId,
        String encryptedId,
        long lastSyncAtValue,
        Envelope envelope
    ) {
        Timber.d(
            "onMessageUpdated(%s, %s, %s, %s)",
            user,
            conversationId,
            encryptedId,
            lastSyncAtValue
        );
        if (!currentUser.get()
            .equals(user)) {
            Timber.d("User has switched to another account");
            compareAndSetStatus(user, SyncStatus.IS_SYNCING, SyncStatus.SYNC_FAILED);
            return;
        }
        com.google.common.base.Optional<MessageResource.GetMessages.ResponseBody>
            body = JsonUtils.fromJson(
            envelope.getBody()
                .getJson(),
            MessageResource.GetMessages.ResponseBody.class
        );
        if (!body.isPresent()) {
            Timber.d("Parsed wrong");
            compareAndSetStatus(user, SyncStatus.IS_SYNCING, SyncStatus.SYNC_FAILED);
            return;
        }
        final MessageResource.GetMessages.ResponseBody messages = body.get();
        List<Message> messageList =
            conversationMapper.toMessages(user, conversationId, messages);
        Collections.sort(messageList);
        if (messages.isHasNext() && !messageList.isEmpty()) {
            Timber.d("read more messages");
            Message lastMessage = messageList.get(messageList.size() - 1);
            // Paging stops once the page reaches back to the checkpoint. Example: with checkpoint
            // 1000 and a last sorted message created at 1400, the next request uses end=1400; had
            // it been created at 900, no further page would be requested.
            if (lastMessage.getCreatedAt()
                .getTime() > lastSyncAtValue) {
                loadMessages(
                    user,
                    conversationId,
                    encryptedId,
                    lastMessage.getCreatedAt()
                        .getTime(),
                    lastSyncAtValue
                );
            }
        }
        if (!messageList.isEmpty()) {
            Timber.d("check if need update lastSyncAt");
            // Element 0 of the sorted list is the candidate for the new checkpoint.
            Message lastMessage = messageList.get(0);
            if (lastSyncAt.get() < lastMessage.getCreatedAt()
                .getTime()) {
                lastSyncAt.set(lastMessage.getCreatedAt()
                    .getTime());
            }
            Timber.d("Dispatch messages: %s", messageList);
            messageSink.dispatch(conversationId, messageList);
        }

        // A further page requested above was counted before this decrement, so the run cannot
        // finish while that page is outstanding.
        int currentRequestCount = inFlightRequests.decrementAndGet();
        Timber.d("sync request/response count: %s", currentRequestCount);
        if (currentRequestCount == 0) {
            compareAndSetStatus(user, SyncStatus.IS_SYNCING, SyncStatus.SYNC_SUCCESS);
        }
    }

    /**
     * The one place where the status changes. It returns whether the expected status was current,
     * and side effects follow only an actual transition, so repeated failure reports schedule one
     * retry rather than several.
     */
    private boolean compareAndSetStatus(User user, SyncStatus expect, SyncStatus update) {
        Timber.d("compareAndSetStatus(%s, %s)", expect, update);
        boolean synced = syncStatus.compareAndSet(expect, update);
        if (synced && update == SyncStatus.SYNC_FAILED) {
            Timber.d("create a schedule task since it was failed");
            // Cancelling the previous task keeps at most one retry schedule alive.
            ScheduledFuture<?> previousTask = syncTask;
            if (previousTask != null) {
                previousTask.cancel(false);
            }
            // The first retry comes after 90 seconds and then every 90 seconds, until a run
            // succeeds or a later failure replaces the task.
            syncTask = executor.scheduleAtFixedRate(
                new SyncRetryTask(),
                90,
                90,
                TimeUnit.SECONDS
            );
        } else if (synced && update == SyncStatus.SYNC_SUCCESS) {
            Timber.d("cancel this schedule task since it was successful");
            // Persists the checkpoint this run reached; the next run's syncData reads it back as
            // its starting point.
            userService.updateUserLastSyncAt(
                user.getUid(),
                new Date(lastSyncAt.get()),
                status -> Timber.d("setUserlastSyncAt: %s", status)
            );
            ScheduledFuture<?> task = syncTask;
            if (task != null) {
                task.cancel(false);
                syncTask = null;
            }
        }
        return synced;
    }

    /**
     * Scheduled on the sync executor, so each attempt runs in order with the other sync steps.
     */
    private class SyncRetryTask implements Runnable {

        @Override
        public void run() {
            // Moving FAILED back to NOT_SYNC lets the check in syncData start a run. While the
            // socket is disconnected, attempts are skipped but the task keeps firing.
            if (active.get() && syncStatus.compareAndSet(SyncStatus.SYNC_FAILED, SyncStatus.NOT_SYNC)) {
                // Exceptions are caught because an exception escaping a scheduleAtFixedRate task
                // cancels all of its later runs.
                try {
                    syncData();
                } catch (Exception e) {
                    Timber.d(e, "Failed to sync messages from backend");
                }
            }
        }
    }
}
