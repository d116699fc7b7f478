/*
 * Adapts a protobuf WireMessage to the ServerMessage interface, built either by parsing raw bytes
 * or from a message parsed elsewhere. The request and response accessors both wrap views of the
 * same stored message, and getBytes serializes it again for sending.
 */
package world.holla.lib.socket;

import proto.WireMessage;

import world.holla.lib.chat.RequestMessage;
import world.holla.lib.chat.ResponseMessage;
import world.holla.lib.chat.ServerMessage;
import world.holla.lib.exception.WrappedException;

/**
 * ServerMessage backed by a WireMessage.
 */
public class ProtoSocketMessage implements ServerMessage {

    /**
     * Parse failures are rethrown as WrappedException.
     */
    public ProtoSocketMessage(byte[] bytes) throws WrappedException {
        try {
            rawMessage = WireMessage.parse(bytes);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw new WrappedException(e);
        }
    }

    /**
     * Final and assigned exactly once, by whichever constructor runs.
     */
    private final WireMessage rawMessage;

    /**
     * Package-private, so only code in this package can skip the parse step.
     */
    ProtoSocketMessage(WireMessage rawMessage) {
        this.rawMessage = rawMessage;
    }

    @Override
    public RequestMessage getRequest() {
        // No type check happens here, so callers consult getType to know which side actually holds
        // data.
        return new RequestWrapper(rawMessage.getRequest());
    }

    @Override
    public ResponseMessage getResponse() {
        return new ResponseWrapper(rawMessage.getResponse());
    }

    @Override
    public byte[] getBytes() {
        return rawMessage.toByteArray();
    }

    /**
     * Request only when case 1 has a request set, response only when case 2 has a response set.
     * Anything else is UNKNOWN_MESSAGE.
     */
    @Override
    public MessageType getType() {
        if (rawMessage.getMessageCase()
            .getNumber() == 1 && rawMessage.hasRequest()) {
            return MessageType.REQUEST_MESSAGE;
        } else if (rawMessage.getMessageCase()
            .getNumber() == 2 && rawMessage.hasResponse()) {
            return MessageType.RESPONSE_MESSAGE;
        } else {
            return MessageType.UNKNOWN_MESSAGE;
        }
    }
}
