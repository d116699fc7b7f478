package world.holla.lib.storage;

import e.j.b.a.e_2;

import java.util.Date;

import k.a.a_2;

import world.holla.lib.Callback2;
import world.holla.lib.model.User;

public class UserManager extends AsyncDao {

  private final UserDao userDao;

  public UserManager(UserDao userDao) {
    this.userDao = userDao;
  }

  /**
   * The callback always receives a User. When the lookup comes back empty, a new User is created
   * for uid, saved, and passed on.
   */
  public void getUser2(String uid, Callback2<User> callback) {
    a_2.a("getUser(%s, %s)", uid, callback);
    this.runAsync(() -> {
      e_2<User> result = this.userDao.findUser(uid);
      if (result.b()) {
        callback.accept(result.a());
      } else {
        User newUser = User.create(uid);
        this.userDao.saveUsers(newUser);
        callback.accept(newUser);
      }
    });
  }

  /**
   * A missing user is created first. lastSyncAt only ever moves forward, and the callback gets
   * true even when nothing was saved.
   */
  public void updateUserLastSyncAt(String uid, Date lastSyncAt, Callback2<Boolean> callback) {
    a_2.a("setUserLastSyncAt(%s, %s, %s)", uid, lastSyncAt, callback);
    this.runAsync(() -> {
      User user = this.userDao.findUser(uid).c();
      if (user == null) {
        user = User.create(uid);
      }

      if (user.getLastSyncAt().before(lastSyncAt)) {
        // only update if new time is later
        user.setLastSyncAt(lastSyncAt);
        this.userDao.saveUsers(user);
      }

      callback.accept(true);
    });
  }
}
