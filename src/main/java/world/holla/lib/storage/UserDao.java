package world.holla.lib.storage;

import e.j.b.a.e_2;

import io.objectbox.BoxStore;
import io.objectbox.query.QueryBuilder;

import k.a.a_2;

import world.holla.lib.model.User;
import world.holla.lib.model.User_;

public class UserDao extends EntityDao {
  UserDao(BoxStore boxStore) {
    super(boxStore);
  }

  e_2<User> findUser(String uid) {
    a_2.a("getUser(%s)", uid);
    QueryBuilder<User> queryBuilder = getBox(User.class).f();
    queryBuilder.a(User_.uid, uid);
    return e_2.d(queryBuilder.a().d());
  }

  /**
   * Users are saved as given. Unlike the other DAOs, no currentUid is stamped on them.
   */
  void saveUsers(User... users) {
    getBox(User.class).a(users);
  }
}
