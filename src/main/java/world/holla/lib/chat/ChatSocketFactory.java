/*
 * Builds an unconnected ChatSocket and returns it typed as the java-websocket client.
 */
package world.holla.lib.chat;

import java.net.URISyntaxException;

public class ChatSocketFactory {
  public org.java_websocket.client.WebSocketClient create(String socketEndpoint, String accessToken, MessageCodec parser, SocketListener listener)
      throws URISyntaxException {
    return new ChatSocket(socketEndpoint, accessToken, parser, listener);
  }
}
