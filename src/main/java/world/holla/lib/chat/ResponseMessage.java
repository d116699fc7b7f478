/*
 * Server reply to a request id, carrying a status code and a protobuf envelope.
 */
package world.holla.lib.chat;

public interface ResponseMessage {
  long getId();

  int getStatusCode();

  proto.Envelope getMessage();
}
