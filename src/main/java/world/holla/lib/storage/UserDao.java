/*
 * Finds and saves User rows in ObjectBox synchronously; UserManager wraps these calls in executor
 * tasks.
 */
package world.holla.lib.storage;

import com.google.common.base.Optional;

import io.objectbox.BoxStore;
import io.objectbox.query.Query;
import io.objectbox.query.QueryBuilder;

import timber.log.Timber;

import world.holla.lib.model.User;
import world.holla.lib.model.User_;

public class UserDao extends EntityDao {
  UserDao(BoxStore boxStore) {
    super(boxStore);
  }

  /**
   * Matches on uid and closes the query in finally; absent when no row has this uid.
   */
  Optional<User> findUser(String uid) {
    Timber.d("getUser(%s)", uid);
    QueryBuilder<User> queryBuilder = getBox(User.class).query();
    queryBuilder.equal(User_.uid, uid);
    Query<User> query = queryBuilder.build();
    try {
      return Optional.fromNullable(query.findUnique());
    } finally {
      query.close();
    }
  }

  /**
   * One put inserts or updates every given user.
   */
  void saveUsers(User... users) {
    getBox(User.class).put(users);
  }
}
