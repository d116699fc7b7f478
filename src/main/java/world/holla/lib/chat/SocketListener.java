/*
 * Callbacks that ChatSocket forwards its socket events to; onClose also receives the client's own
 * close, with code 2001.
 */
package world.holla.lib.chat;

public interface SocketListener {
  public void onOpen(org.java_websocket.handshake.ServerHandshake handshake);

  public void onRequest(RequestMessage request);

  public void onResponse(ResponseMessage response);

  public void onClose(int code, String reason, boolean remote);

  public void onError(Exception ex);
}
