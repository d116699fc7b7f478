/*
 * Server-initiated request decoded by MessageCodec: an id plus its protobuf envelope.
 */
package world.holla.lib.chat;

public interface RequestMessage {
  long getId();

  proto.Envelope getMessage();
}
