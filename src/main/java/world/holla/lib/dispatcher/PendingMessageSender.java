/*
 * Sends pending private messages and commands over the chat socket and retries stored ones.
 * onSubscribed starts a one-thread scheduled executor that, every 15 seconds while
 * ChatStateMonitor reports connected, loads the user's pending messages and resends each.
 * onDispatchMessage queues one immediate send on that executor, and onUnsubscribed shuts it down.
 * Each send PUTs a JSON Envelope through ChatClient; success deletes the stored message, and
 * failure raises its retry count or deletes it once the count is at 3. onSubscribed must run
 * before onDispatchMessage, because the executor is created there.
 */
package world.holla.lib.dispatcher;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

import proto.JsonBody;
import proto.Envelope;

import world.holla.lib.chat.ChatClient;
import world.holla.lib.connection.ChatStateMonitor;
import world.holla.lib.connection.ConnectivityListener;
import world.holla.lib.model.PendingMessage;
import world.holla.lib.model.User;
import world.holla.lib.socket.resource.CommandResource;
import world.holla.lib.socket.resource.MessageResource;
import world.holla.lib.storage.PendingMessageManager;
import world.holla.lib.util.JsonUtils;

/**
 * This message handler sends the pending messages
 */

public class PendingMessageSender implements Subscriber<PendingMessage>,
        ConnectivityListener {

    /**
     * Pending message repository to save/delete pending message array or a pending message
     */
    private final PendingMessageManager pendingMessageRepository;

    /**
     * The client that sends the pending messages as socket requests
     */
    private final ChatClient requestSender;

    /**
     * User whose stored pending messages the periodic task loads; dispatched messages instead use
     * the User passed as the channel.
     */
    private User currentUser;

    /**
     * Monitor of the WebSocket connectivity status
     */
    private ChatStateMonitor socketRequirement;

    // the executor that periodically resends the stored pending messages and runs the sending tasks
    private ScheduledExecutorService executor;


    public PendingMessageSender(User currentUser,
                                ChatClient requestSender,
                                PendingMessageManager pendingMessageRepository,
                                ChatStateMonitor socketRequirement) {
        this.currentUser = currentUser;
        this.requestSender = requestSender;
        this.pendingMessageRepository = pendingMessageRepository;
        this.socketRequirement = socketRequirement;
        // onChanged only logs, so after reconnecting, the 15-second timer, not this listener,
        // triggers resends.
        socketRequirement.addListener(this);
    }

    @Override
    public synchronized void onSubscribed() {
        Timber.d("onSubscribed()");

        // A fresh executor per subscription. ChatClient response callbacks also run on it (see
        // sendRequest), so sends, retries and outcome handling here all run one at a time.
        executor = Executors.newScheduledThreadPool(1);

        Runnable retrieve = () -> {

            // When disconnected, this tick does nothing and the next runs 15 seconds later.
            boolean connected = socketRequirement.isConnected();

            if (!connected) {
                Timber.d("WebSocket is disconnected");
                return;
            }

            // Only the pair's second element, the list of pending messages, is read here.
            pendingMessageRepository.getPendingMessages(currentUser, result -> {
                if (result.isPresent() && !result.get().second.isEmpty()) {
                    // An exception from any resend ends the loop for this batch; it is logged, and
                    // the remaining messages wait for the next tick.
                    try {
                        for (PendingMessage pendingMessage : result.get().second) {
                            resend(currentUser, pendingMessage);
                        }
                    }catch (Exception e){
                        Timber.d(e, "This executor may have already shutdown");
                    }
                } else {
                    Timber.d("no pending messages");
                }
            });
        };

        // The first run is immediate (delay 0), then a run every 15 seconds; an overrunning run
        // delays the next rather than overlapping it.
        executor.scheduleAtFixedRate(retrieve, 0, 15, TimeUnit.SECONDS);
    }

    @Override
    public void onChanged() {
        Timber.d("onRequirementStatusChanged: %s", socketRequirement.isConnected());
    }

    @Override
    public synchronized void onDispatchMessage(Object channel, PendingMessage message) {
        Timber.d("onDispatchMessage(%s, %s)", channel, message);

        // Moves the send off the dispatchers' shared thread onto this sender's own executor.
        executor.execute(() -> {
            // The channel must be a User; any other object throws ClassCastException inside the
            // task.
            sendPendingMessage((User)channel, message);
        });
    }

    private void sendPendingMessage(User user, PendingMessage pendingMessage) {
        // Setting retries to 3 first makes onFailure delete the message instead of saving it for
        // another try.
        if (!pendingMessage.isValid()) {
            pendingMessage.setRetries(3);
            new PendingMessageCallback(pendingMessage, user).onFailure
                    (new Throwable("Invalid pending message"));
            return;
        }

        // Only PrivateMessage and CommandMessage build a request. Other types fall to default,
        // where nothing is sent and the stored message is left unchanged.
        switch (pendingMessage.getType()) {
            case PrivateMessage:
                MessageResource.PutPrivateMessage.Message pm =
                        new MessageResource.PutPrivateMessage.Message();
                pm.setContent(pendingMessage.getMessage().getContent());
                pm.setMessageId(pendingMessage.getMessage().getMessageId());
                pm.setType(pendingMessage.getMessage().getType());
                pm.setExtras(pendingMessage.getMessage().getExtras());


                // Optional.get throws IllegalStateException if serialization gives an absent
                // result. That exception is not an IOException, so sendRequest's catch never sees
                // it.
                Envelope requestForPrivateMessage = Envelope
                        .newBuilder()
                        .setType(Envelope.Type.DATA)
                        .setBody(JsonBody
                                .newBuilder()
                                .setJson(JsonUtils.toJson(pm).get())
                                .build())
                        .build();

                // Only the first recipient uid goes into the path, e.g. "u1" gives
                // /socket/v1/messages/private/u1. An empty recipient list throws
                // IndexOutOfBoundsException.
                String path = "/socket/v1/messages/private/"
                        + pendingMessage.getRecipientUids().get(0);

                sendRequest(user, pendingMessage, requestForPrivateMessage,
                        "PUT", path);
                break;

            case CommandMessage:
                CommandResource.PutCommand.Command c = new CommandResource.PutCommand.Command();
                c.setContent(pendingMessage.getCommand().getContent());
                // A command carries its whole recipient list in the body and always goes to one
                // fixed path.
                c.setRecipientIds(pendingMessage.getRecipientUids());

                Envelope requestForCommand = Envelope
                        .newBuilder()
                        .setType(Envelope.Type.DATA)
                        .setBody(JsonBody
                                .newBuilder()
                                .setJson(JsonUtils.toJson(c).get())
                                .build())
                        .build();

                sendRequest(user, pendingMessage, requestForCommand,
                        "PUT", "/socket/v1/messages/command");

                break;
            default:
                break;
        }
    }

    @Override
    public synchronized void onUnsubscribed() {
        Timber.d("onUnsubscribed()");

        // shutdown stops the 15-second schedule and rejects new tasks; a later onSubscribed
        // creates a new executor.
        executor.shutdown();
    }

    private void sendRequest(User user, PendingMessage pendingMessage, Envelope request,
                             String method, String path) {
        // One callback per attempt; it holds this PendingMessage instance, so the retry count it
        // updates and saves is on that object.
        PendingMessageCallback callback = new PendingMessageCallback(pendingMessage, user);

        try {
            // The callback is registered to run on this sender's executor. An IOException thrown
            // right away goes to the same onFailure path and so counts as a retry.
            requestSender.connect(method, path, request, new HashMap<>())
                    .addCallback(callback, executor);
        } catch (IOException e) {
            callback.onFailure(e);
            Timber.d(e, "Failed to send message");
        }
    }

    /**
     * Outcome handler for one send. Example: a message starting at retries 0 fails three sends and
     * is saved at 1, 2 and then 3; the next tick's resend sees 3 and deletes it without sending
     * again.
     */
    private class PendingMessageCallback implements com.google.common.util.concurrent.FutureCallback<android.support.v4.util.Pair<Integer, Envelope>> {

        private final PendingMessage pendingMessage;
        private final User user;

        public PendingMessageCallback(PendingMessage pendingMessage, User user) {
            this.pendingMessage = pendingMessage;
            this.user = user;
        }

        @Override
        public void onSuccess(android.support.v4.util.Pair<Integer, Envelope> response) {
            // Any response that completes the request counts as success; its status and body
            // aren't inspected.
            pendingMessageRepository.deletePendingMessageArray(this.user, pendingMessage);
        }

        @Override
        public void onFailure(Throwable failure) {

            int retries = pendingMessage.getRetries();

            if (retries >= 3) { // this pending message reaches max retries, we are
                // going to delete it
                Timber.d("It reached max retries. We are going to delete it");
                pendingMessageRepository.deletePendingMessageArray(this.user, pendingMessage);
                return;
            }

            pendingMessage.setRetries(retries + 1);
            // The raised count is saved asynchronously; a later tick reads it back through
            // getPendingMessages.
            pendingMessageRepository.savePendingMessage(this.user, pendingMessage, result -> {
                Timber.d("save pending messages with result:%s", result);
            });
        }
    }

    private void resend(User user, PendingMessage pendingMessage) {
        Timber.d("Resend %s, %s", user, pendingMessage);
        // Checked before sending, so a message at the limit is deleted without one more attempt.
        if (pendingMessage.getRetries() >= 3) { // this pending message reaches max retries, we are
            // going to delete it
            Timber.d("It reached max retries. We are going to delete it");
            pendingMessageRepository.deletePendingMessageArray(user, pendingMessage);
            return;
        }

        sendPendingMessage(user, pendingMessage);
    }
}
