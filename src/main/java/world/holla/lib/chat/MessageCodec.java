/*
 * Builds outgoing ServerMessage frames for requests and chat messages, and decodes incoming bytes.
 * Undecodable input is signalled with WrappedException. ChatSocket calls parse on every binary
 * frame it receives.
 */
package world.holla.lib.chat;

import java.util.List;

import world.holla.lib.exception.WrappedException;

public interface MessageCodec {
  public ServerMessage createRequest(long requestId, int type, String refreshToken, List<String> order, com.google.common.base.Optional<byte[]> serializer);

  public ServerMessage createMessage(long requestId, String conversationId, String message, List<String> order, com.google.common.base.Optional<byte[]> serializer);

  public ServerMessage parse(byte[] bytes) throws WrappedException;
}
