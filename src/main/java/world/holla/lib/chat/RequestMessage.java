package world.holla.lib.chat;

/**
 * Handed to SocketListener.onRequest for REQUEST_MESSAGE frames.
 */
public interface RequestMessage {
  long getId();

  l.a.a.a.a.j_2 getMessage();
}
