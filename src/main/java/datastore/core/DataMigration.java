/*
 * Single suspend migration step that receives an InitializerApi and a continuation.
 */
package datastore.core;

import androidx.datastore.core.InitializerApi;

import kotlin.coroutines.Continuation;

public interface DataMigration<T> {

    Object migrate(InitializerApi api, Continuation continuation);
}
