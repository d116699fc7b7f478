/*
 * WebSocket connection used by the chat layer. It builds the endpoint URI with the access token as
 * a query parameter and decodes binary frames with a MessageCodec. It forwards opens, requests,
 * responses, errors and closes to a single SocketListener. A closed flag set by close() makes the
 * socket report a client-requested close itself and drop any close callback the library delivers
 * afterwards.
 */
package world.holla.lib.chat;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.security.Security;
import java.util.concurrent.atomic.AtomicBoolean;

import org.conscrypt.Conscrypt;

import world.holla.lib.exception.WrappedException;
import world.holla.lib.util.ConversationIdValidator;

public class ChatSocket extends org.java_websocket.client.WebSocketClient {
  static {
    // Runs once, at class load, placing Conscrypt first among the process's JCA security providers
    // so later TLS and crypto lookups prefer it.
    Security.insertProviderAt(Conscrypt.newProvider(), 1);
  }

  private AtomicBoolean closed = new AtomicBoolean(false);

  private final MessageCodec parser;
  private final SocketListener listener;

  public ChatSocket(String socketEndpoint, String accessToken, MessageCodec parser, SocketListener listener)
      throws URISyntaxException {
    // The query string is appended after normalize; a token with characters that are illegal in a
    // URI makes this constructor throw URISyntaxException.
    super(new URI(ConversationIdValidator.normalize(socketEndpoint, '/') + "?accessToken=" + accessToken + "&platform=android&version=1.2.25"));

    this.parser = parser;
    this.listener = listener;

    // Turns on the library's lost-connection detection with a 15-second interval.
    setConnectionLostTimeout(15);
  }

  @Override
  public void onOpen(org.java_websocket.handshake.ServerHandshake handshake) {
    listener.onOpen(handshake);
  }

  @Override
  public void close() {
    closed.set(true);
    // The listener hears code 2001 before the socket shuts down, and the flag set just above stops
    // onClose from reporting the same close again.
    listener.onClose(2001, "Requested to close by client", false);
    super.close();
  }

  @Override
  public void onMessage(String s) {
    timber.log.Timber.d("onMessage(%s)", s);
  }

  @Override
  public void onMessage(ByteBuffer bytes) {
    try {
      ServerMessage message = parser.parse(bytes.array());

      switch (message.getType()) {
      case REQUEST_MESSAGE:
        listener.onRequest(message.getRequest());
        break;
      case RESPONSE_MESSAGE:
        listener.onResponse(message.getResponse());
        break;
      default:
        timber.log.Timber.e("Wrong message type.");
        break;
      }
    } catch (WrappedException e) {
      // Undecodable frames are logged and dropped; the listener is not told about them.
      timber.log.Timber.d(e, "Failed to parse message");
    }
  }

  @Override
  public void onClose(int code, String reason, boolean remote) {
    if (closed.get()) {
      timber.log.Timber.d("No need to notify close");
    } else {
      listener.onClose(code, reason, remote);
    }
  }

  @Override
  public void onError(Exception ex) {
    listener.onError(ex);
  }
}
