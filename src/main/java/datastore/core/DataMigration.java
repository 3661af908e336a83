package datastore.core;

import kotlin.coroutines.Continuation;

import datastore.core.g_2;

public interface DataMigration<T> {

    /**
     * Suspending call. When it does not finish at once, the result is delivered through the
     * continuation.
     */
    Object migrate(g_2 api, Continuation continuation);
}
