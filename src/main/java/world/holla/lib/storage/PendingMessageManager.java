package world.holla.lib.storage;

import a.b.i.f.j_2;

import e.j.b.a.e_2;

import java.util.Collection;
import java.util.List;

import k.a.a_2;

import world.holla.lib.Callback2;
import world.holla.lib.model.PendingMessage;
import world.holla.lib.model.User;

public class PendingMessageManager extends AsyncDao {

  private final PendingMessageDao pendingMessageDao;

  public PendingMessageManager(PendingMessageDao pendingMessageDao) {
    this.pendingMessageDao = pendingMessageDao;
  }

  /**
   * Reads one page of at most 50 rows, always from offset 0. The Boolean is true when exactly 50
   * came back. Because the offset never moves, the next call returns the same rows until they are
   * deleted.
   */
  public void getPendingMessages2(User user, Callback2<e_2<j_2<Boolean, List<PendingMessage>>>> callback) {
    a_2.a("getPendingMessages(%s, %s)", user, callback);

    this.runAsync(() -> {
      List<PendingMessage> pendingMessages = this.pendingMessageDao.findPendingMessages(user, 0, 50);
      // a full page means more pending messages may remain
      callback.accept(e_2.e(
              new j_2<>(pendingMessages.size() == 50, pendingMessages)
      ));
    });
  }

  /**
   * No callback: the delete is queued on the single executor. A getPendingMessages2 call made
   * after this one is queued behind it and will not see the deleted rows.
   */
  public void deletePendingMessages(User user, Collection<PendingMessage> pendingMessages) {
    a_2.a("delete(%s, %s)", user, pendingMessages);
    this.runAsync(() -> {
      this.pendingMessageDao.deletePendingMessages(user, e.j.b.b.e_2.a(pendingMessages));
    });
  }

  public void savePendingMessage(User user, PendingMessage pendingMessage, Callback2<Boolean> callback) {
    a_2.a("save(%s, %s, %s)", user, pendingMessage, callback);
    this.runAsync(() -> {
      this.pendingMessageDao.savePendingMessages(user, pendingMessage);
      callback.accept(true);
    });
  }

  /**
   * Varargs convenience. It delegates, so the delete is still asynchronous.
   */
  public void deletePendingMessageArray(User user, PendingMessage... pendingMessages) {
    a_2.a("delete(%s, %s)", user, pendingMessages);
    this.deletePendingMessages(user, e.j.b.b.e_2.a(pendingMessages));
  }

}
