/*
 * Builds the four Dispatcher kinds the injection factories in this package request, one per
 * payload type: Command, conversation list, message list and PendingMessage. Each method returns a
 * new Dispatcher on every call.
 */
package world.holla.lib.dispatcher;

import java.util.List;

import world.holla.lib.model.Command;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.Message;
import world.holla.lib.model.PendingMessage;

public class DispatcherModule {

    public Dispatcher<Command> commandDispatcher() {
        return new Dispatcher<Command>();
    }

    public Dispatcher<List<Conversation>> conversationDispatcher() {
        return new Dispatcher<List<Conversation>>();
    }

    public Dispatcher<List<Message>> messageDispatcher() {
        return new Dispatcher<List<Message>>();
    }

    public Dispatcher<PendingMessage> pendingMessageDispatcher() {
        return new Dispatcher<PendingMessage>();
    }
}
