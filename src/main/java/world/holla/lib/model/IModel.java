/*
 * Common contract for persisted models: each exposes a long id.
 */
package world.holla.lib.model;

public interface IModel {
    long getId();
}
