/*
 * Contract for a chat connection tied to a user. connect returns a Guava FluentFuture of a pair
 * holding an integer and an envelope, and awaitResponse blocks on a request id. Listeners
 * registered through addListener are told of connects, sends, failures and disconnects, along with
 * the user involved.
 */
package world.holla.lib.chat;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import world.holla.lib.Refreshable;
import world.holla.lib.model.User;

public interface ChatClient {
  com.google.common.util.concurrent.FluentFuture<android.support.v4.util.Pair<Integer, proto.Envelope>> connect(
      String url,
      String refreshToken,
      proto.Envelope message,
      Map<String, String> messageHeaders
  ) throws IOException;

  void awaitResponse(long requestId) throws IOException, TimeoutException, AssertionError;

  void setConfig(Refreshable config);

  void setUser(User user);

  void addListener(ChatClientListener listener);

  void close();

  boolean isOpen();
  
  interface ChatClientListener {
    void onConnected(User user);

    void onMessageSent(User user, long requestId);

    void onFailed(User user, Exception exception);

    void onDisconnected(User user);
  }
}
