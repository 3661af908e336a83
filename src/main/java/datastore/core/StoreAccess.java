/*
 * Untyped getters for a store's data store, coordinator and logger.
 */
package datastore.core;

public interface StoreAccess<T> {

    Object getDataStore();

    Object getCoordinator();

    Object getLogger();
}
