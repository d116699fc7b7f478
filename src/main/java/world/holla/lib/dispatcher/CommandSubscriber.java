/*
 * Handles Command messages taken from a Dispatcher and routes each by its type. For a
 * ConversationCreation command, the JSON content is parsed into a conversation resource and mapped
 * to a Conversation for the User given as the channel. That conversation is then re-dispatched as
 * a one-element list on the conversation dispatcher. A ProjectCustomized command's content goes
 * unparsed to the StringCallback.
 */
package world.holla.lib.dispatcher;

import com.google.common.base.Optional;

import java.util.List;

import timber.log.Timber;

import world.holla.lib.StringCallback;
import world.holla.lib.chat.ModelMapper;
import world.holla.lib.model.Command;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.User;
import world.holla.lib.socket.resource.ConversationResource;
import world.holla.lib.util.JsonUtils;

public class CommandSubscriber implements Subscriber<Command> {

    private final Dispatcher<List<Conversation>> conversationDispatcher;
    private final StringCallback projectHandler;
    private final ModelMapper conversationCreator;

    public CommandSubscriber(Dispatcher<List<Conversation>> conversationDispatcher, StringCallback projectHandler,
                             ModelMapper conversationCreator) {
        this.conversationDispatcher = conversationDispatcher;
        this.projectHandler = projectHandler;
        this.conversationCreator = conversationCreator;
    }

    @Override
    public void onSubscribed() {
        Timber.d("onSubscribed()");
    }

    @Override
    public void onDispatchMessage(Object channel, Command message) {
        Timber.d("onDispatchMessage(%s, %s)", channel, message);

        // UnknownCommand, or any type not listed, falls to default and is dropped without logging.
        switch (message.getType()) {
            case ConversationCreation:
                // fromJson returns an absent Optional for content that can't be parsed, and the
                // else branch logs it instead of throwing.
                Optional<ConversationResource.Conversation> result = JsonUtils
                        .fromJson(message.getContent(), ConversationResource.Conversation.class);

                if (result.isPresent()) {
                    // The channel must be the User the command arrived for; any other object makes
                    // this cast throw ClassCastException on the dispatcher's executor thread.
                    Conversation t = this.conversationCreator.toConversation((User) channel, result.get());

                    // The same channel object is passed on, so a subscriber that casts the channel
                    // to User, such as ConversationListSubscriber, gets the user the command came
                    // for.
                    this.conversationDispatcher.dispatch(channel,
                            com.google.common.collect.Lists.newArrayList(new Conversation[]{ t }));
                } else {
                    Timber.d("Can not parse ConversationCreation command: %s", message.getContent());
                }

                break;
            case ProjectCustomized:
                this.projectHandler.onResult(message.getContent());
                break;
            default:
                break;
        }
    }

    @Override
    public void onUnsubscribed() {
        Timber.d("onUnsubscribed()");
    }
}
