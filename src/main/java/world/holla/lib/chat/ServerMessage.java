/*
 * A decoded frame; getType decides whether getRequest or getResponse holds the payload.
 */
package world.holla.lib.chat;

public interface ServerMessage {
  enum MessageType {
    UNKNOWN_MESSAGE,
    REQUEST_MESSAGE,
    RESPONSE_MESSAGE
  }

  MessageType getType();

  RequestMessage getRequest();

  ResponseMessage getResponse();

  byte[] getBytes();
}
