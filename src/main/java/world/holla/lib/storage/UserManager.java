/*
 * Fetches and updates users as tasks on the shared executor, creating a User for an unknown uid
 * rather than reporting it missing.
 */
package world.holla.lib.storage;

import com.google.common.base.Optional;

import java.util.Date;

import timber.log.Timber;

import world.holla.lib.Callback;
import world.holla.lib.model.User;

public class UserManager extends AsyncDao {

  private final UserDao userDao;

  public UserManager(UserDao userDao) {
    this.userDao = userDao;
  }

  /**
   * Never reports absence: an unknown uid gets a new User, saved before the callback receives it.
   */
  public void getUser(String uid, Callback<User> callback) {
    Timber.d("getUser(%s, %s)", uid, callback);
    this.runAsync(() -> {
      Optional<User> result = this.userDao.findUser(uid);
      if (result.isPresent()) {
        callback.accept(result.get());
      } else {
        User newUser = User.create(uid);
        this.userDao.saveUsers(newUser);
        callback.accept(newUser);
      }
    });
  }

  public void updateUserLastSyncAt(String uid, Date lastSyncAt, Callback<Boolean> callback) {
    Timber.d("setUserLastSyncAt(%s, %s, %s)", uid, lastSyncAt, callback);
    this.runAsync(() -> {
      User user = this.userDao.findUser(uid).orNull();
      if (user == null) {
        user = User.create(uid);
      }

      // lastSyncAt only moves forward; for example, stored 10:00 and a new 09:00 leaves it
      // unchanged and saves nothing, yet true is still reported. A user created just above is
      // saved only when this test passes.
      if (user.getLastSyncAt().before(lastSyncAt)) {
        // only update if new time is later
        user.setLastSyncAt(lastSyncAt);
        this.userDao.saveUsers(user);
      }

      callback.accept(true);
    });
  }
}
