/*
 * Base for the DAOs: holds one BoxStore and returns the typed Box for an entity class on each
 * getBox call.
 */
package world.holla.lib.storage;

import io.objectbox.Box;
import io.objectbox.BoxStore;

abstract class EntityDao {

  private final BoxStore boxStore;

  EntityDao(BoxStore boxStore) {
    this.boxStore = boxStore;
  }

  protected <T> Box<T> getBox(Class<T> clazz) {
    return boxStore.boxFor(clazz);
  }
}
